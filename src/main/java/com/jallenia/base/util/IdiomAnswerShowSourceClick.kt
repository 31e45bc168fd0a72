/*
 * Click handler that hides the detail view and shows the source view in its place; nothing here
 * switches them back.
 */
package com.jallenia.base.util

import android.view.View
import android.widget.TextView

internal class IdiomAnswerShowSourceClick(
    private val tvSeeDetail: TextView,
    private val tvSource: TextView
) : (View) -> Unit {

    override fun invoke(it: View) {
        tvSeeDetail.visibility = View.GONE
        tvSource.visibility = View.VISIBLE
    }
}
