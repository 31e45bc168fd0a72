/*
 * Mirror of IdiomAnswerOptionOneClick for the second option: it selects the second TextView,
 * deselects the first, and loads the second idiom's description and source.
 */
package com.jallenia.base.util

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.SubmitAnswer

internal class IdiomAnswerOptionTwoClick(
    private val tvText1: TextView,
    private val tvText2: TextView,
    private val tvDes: TextView,
    private val answer: SubmitAnswer,
    private val tvSource: TextView
) : (View) -> Unit {

    override fun invoke(it: View) {
        tvText1.isSelected = false
        tvText2.isSelected = true
        // Html.fromHtml bolds the label and leaves the field text plain after it.
        tvDes.text = Html.fromHtml("<b><font>释义：</font></b>" + answer.idiomTwoDesc)
        tvSource.text = Html.fromHtml("<b><font>出处：</font></b>" + answer.idiomTwoSource)
    }
}
