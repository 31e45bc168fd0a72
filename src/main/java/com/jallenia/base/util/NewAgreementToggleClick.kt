/*
 * Click handler that inverts the SmoothCheckBox's checked state, calling setChecked with true as
 * the second argument.
 */
package com.jallenia.base.util

import android.view.View
import com.jallenia.base.view.SmoothCheckBox

internal class NewAgreementToggleClick(
    private val smoothCheckBox: SmoothCheckBox
) : (View) -> Unit {

    override fun invoke(it: View) {
        smoothCheckBox.setChecked(!smoothCheckBox.isChecked, true)
    }
}
