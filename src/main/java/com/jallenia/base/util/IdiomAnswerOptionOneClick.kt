/*
 * Click handler for the first of two options: it selects the first TextView, deselects the second,
 * and fills the description and source views from the first idiom's fields.
 */
package com.jallenia.base.util

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.SubmitAnswer

internal class IdiomAnswerOptionOneClick(
    private val tvText1: TextView,
    private val tvText2: TextView,
    private val tvDes: TextView,
    private val answer: SubmitAnswer,
    private val tvSource: TextView
) : (View) -> Unit {

    override fun invoke(it: View) {
        tvText1.isSelected = true
        tvText2.isSelected = false
        // Each click overwrites the text outright, so switching options needs no clearing.
        tvDes.text = Html.fromHtml("<b><font>释义：</font></b>" + answer.idiomOneDesc)
        tvSource.text = Html.fromHtml("<b><font>出处：</font></b>" + answer.idiomOneSource)
    }
}
