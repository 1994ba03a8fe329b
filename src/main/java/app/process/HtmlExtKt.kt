/*
 * Turns an HTML string into text whose links become bold, underlined clickable spans.
 * fromHtmlWithLinks parses the HTML, collects every URLSpan and hands each one to setClickableSpan
 * with the title at the same index, if titles were given. On click the listener gets that title,
 * or the link's visible text when the title is null or empty, plus the URL.
 */
package app.process

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorRes
import app.log.AppLogger
import app.util2.DimenUtils.getColor

fun String.fromHtmlWithLinks(
    titles: Array<String>? = null,
    @ColorRes highColorId: Int = -1,
    textSize: Int = -1,
    onClickListener: ((String, String) -> Unit)? = null
): CharSequence {

    val originSequence: Spanned = Html.fromHtml(this)

    val spannedSequence = SpannableStringBuilder(originSequence)

    val urlSpans = spannedSequence.getSpans(
        0, originSequence.length,
        (URLSpan::class.java)
    )

    // Advances once per link, pairing the n-th link with titles[n]; titles, when given, needs an
    // entry for every link or get throws.
    var index = 0

    urlSpans?.let { urls ->
        urls.forEach { span: URLSpan? ->
            setClickableSpan(spannedSequence, span, titles?.get(index++), highColorId, onClickListener)
        }
    }

    return spannedSequence
}

private fun setClickableSpan(
    spannedSequence: SpannableStringBuilder,
    urlSpan: URLSpan?,
    title: String?,
    color: Int, listener: ((String, String) -> Unit)?
) {
    val start = spannedSequence.getSpanStart(urlSpan)
    val end = spannedSequence.getSpanEnd(urlSpan)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (urlSpan?.url.isNullOrEmpty()) AppLogger.logVerboseDefault("url is empty or null") else {
                val finalTitle = if (title.isNullOrEmpty())
                    spannedSequence
                        .subSequence(start, end).toString()
                else title
                listener?.invoke(finalTitle, urlSpan!!.url)
            }
        }

        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            // -1 means no colour was given, so the colour set by super stays.
            if (color != -1) paint.color = getColor(color)
            paint.isUnderlineText = true
        }
    }
    val styleSpan = StyleSpan(Typeface.BOLD)
    // Both new spans cover exactly the URLSpan's range, and the URLSpan itself is left in place.
    spannedSequence.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannedSequence.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
