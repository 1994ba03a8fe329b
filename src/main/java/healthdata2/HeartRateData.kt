/*
 * Holds one heart-rate measurement, its status code and value, and derives the list's status
 * label, explanation text and a styled reading from them. statusText and descText switch on the
 * same heartRateStatus, so a label and its explanation always belong to the same status.
 */
package healthdata2

import healthres.ColorIds
import healthres.StringIds
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.process.getApplication
import app.process.getFormattedString
import app.process.getString2
import app.util2.ColorUtil
import app.util2.ScreenUtils
import com.mi.research.health.bean.ProjectItem
import java.util.regex.Pattern

data class HeartRateData(
    val heartRateStatus: Int,
    val hr: Int,
    val measureTime: Long,
    val desc: Int,
) : ProjectItem(4, 101) {
    /**
     * Codes 0 to 4 have labels, and any other code shows the not-collected label.
     */
    val statusText
        get() = when (heartRateStatus) {
            0 -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_LOW)
            1 -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_ABNORMAL)
            2 -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_NORMAL)
            3 -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_DEX)
            4 -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_TACHY)
            else -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_NO_COLLECTED)
        }

    /**
     * Styles the formatted reading in two passes. Each single non-digit character first gets 12sp
     * and the accent colour, then each digit run gets 14sp bold, so for 85 with a unit the number
     * stands out and the unit stays small.
     */
    fun buildHrSpannable() = SpannableString(getFormattedString(StringIds.HEART_RATE_INIT_LIST_HR_TEXT, hr.toString())).also { spanString ->
        val unitMatcher = Pattern.compile("\\D").matcher(spanString)
        while (unitMatcher.find()) {
            spanString.setSpan(
                AbsoluteSizeSpan(ScreenUtils.spToPx(getApplication(), 12f)),
                unitMatcher.start(),
                unitMatcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                ForegroundColorSpan(ColorUtil.getColorRes(ColorIds.COLORACCENT)),
                unitMatcher.start(),
                unitMatcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Runs after the unit pass, and the two passes never overlap because a digit run never
        // shares characters with a \\D match.
        val matcher = Pattern.compile("\\d+").matcher(spanString)
        while (matcher.find()) {
            spanString.setSpan(
                AbsoluteSizeSpan(ScreenUtils.spToPx(getApplication(), 14f)),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                StyleSpan(Typeface.BOLD),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Any code outside 0 to 4 shows the error text here, while statusText shows not collected for
     * the same codes.
     */
    val descText
        get() = when (heartRateStatus) {
            0 -> getString2(StringIds.HEART_RATE_INIT_LIST_TEXT_LOW)
            1 -> getString2(StringIds.HEART_RATE_INIT_LIST_TEXT_ABNORMAL)
            2 -> getString2(StringIds.HEART_RATE_INIT_LIST_TEXT_NORMAL)
            3 -> getString2(StringIds.HEART_RATE_INIT_LIST_TEXT_DEX)
            4 -> getString2(StringIds.HEART_RATE_INIT_LIST_TEXT_TACHY)
            else -> getString2(StringIds.HEART_RATE_INIT_LIST_TEXT_ERROR)
        }

}
