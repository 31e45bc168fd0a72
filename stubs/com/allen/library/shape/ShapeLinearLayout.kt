// Stands in for ShapeView's com.allen.library.shape.ShapeLinearLayout (not served on Maven
// Central): a plain LinearLayout; the shape attributes are not drawn.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
