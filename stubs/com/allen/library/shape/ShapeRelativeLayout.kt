// Stands in for ShapeView's com.allen.library.shape.ShapeRelativeLayout (not served on Maven
// Central): a plain RelativeLayout; the shape attributes are not drawn.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

open class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
