/*
 * Checkbox listener that ignores checked changes and acts when the check animation ends: it saves
 * acceptance, runs the ok callback, then dismisses the dialog.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.view.SmoothCheckBox

class NewAgreementCheckListener(
    private val activity: Activity,
    private val onOk: () -> Unit,
    private val dialog: Dialog
): SmoothCheckBox.OnCheckedChangeListener {
    override fun onCheckedChanged(
        checkBox: SmoothCheckBox?,
        isChecked: Boolean
    ) {

    }

    override fun onCheckedAnimatorEnd() {
        // Both stores are written before onOk runs, so the callback can already read the accepted
        // state.
        MMKVUtil.save("is_accept_agreement", true)
        CacheUtil.updateSharedPreferences(activity, "policy:agree", "agree")
        onOk.invoke()
        dialog.dismiss()
    }
}
