/*
 * Builds styled text piece by piece: span starts a SpannableStringBuilder, and each spanText
 * appends its text, lets a fresh TextSpanStyle take its settings, then covers just the new text
 * with the spans that style yields.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

/** How [spanText] draws its text: a colour, a typeface style, a click. */
class TextSpanStyle {
    var textStyle: Int = Typeface.NORMAL
    var textColor: Int? = null
    private var onClick: (() -> Unit)? = null

    fun setColor(color: Int) {
        textColor = color
    }

    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    internal fun spans(): List<Any> {
        val spans = ArrayList<Any>()
        if (textStyle != Typeface.NORMAL) spans.add(StyleSpan(textStyle))
        textColor?.let { spans.add(ForegroundColorSpan(it)) }
        onClick?.let { click ->
            spans.add(object : ClickableSpan() {
                override fun onClick(widget: View) = click()
                // Not calling super skips ClickableSpan's link colour and underline, so clickable
                // text keeps the set colour, or the paint's own colour when none is set.
                override fun updateDrawState(ds: TextPaint) {
                    textColor?.let { ds.color = it }
                }
            })
        }
        return spans
    }
}

/** Builds styled text: `span { spanText("a") { textColor = … }; spanText("b") }`. */
fun span(block: SpannableStringBuilder.() -> Unit): CharSequence = SpannableStringBuilder().apply(block)

fun SpannableStringBuilder.spanText(text: String, style: TextSpanStyle.() -> Unit = {}): SpannableStringBuilder {
    // This is the length before appending, so the spans cover only this piece: after "ab",
    // spanText("cd") spans 2 to 4, and EXCLUSIVE_EXCLUSIVE keeps later appends out of it.
    val start = length
    append(text)
    TextSpanStyle().apply(style).spans().forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}
