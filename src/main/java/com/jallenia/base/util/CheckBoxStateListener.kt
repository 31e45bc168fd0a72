/*
 * Copies each SmoothCheckBox change into a BooleanHolder, so code such as
 * AgreementConfirmClickListener can read the current state later.
 */
package com.jallenia.base.util

import com.jallenia.base.view.SmoothCheckBox
import unnamed.BooleanHolder

class CheckBoxStateListener(
    private val isCheck: BooleanHolder
) : SmoothCheckBox.OnCheckedChangeListener {
    override fun onCheckedAnimatorEnd() {
    }

    override fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean) {
        isCheck.value = isChecked
    }
}
