/*
 * Holds one night's sleep summary (breathing-pause code, average heart rate and blood oxygen, bed
 * and wake times) and builds its display text. The two spannable builders format a number into a
 * string resource and then style it in two passes. The first pass marks each non-digit character
 * as a small accent-coloured unit, and the second marks each digit run as larger bold text.
 * breathPauseText maps the pause code to a severity label.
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

data class DailySleepData(
    var breathPauseStatus: Int,
    var avgHr: Int,
    var avgSpo2: Int,
    var bedTime: Long,
    var wakeTime: Long,
) : ProjectItem(1, 103) {
    /**
     * Formats avgHr with the heart-rate list's string resource.
     */
    fun buildHrSpannable() = SpannableString(getFormattedString(StringIds.HEART_RATE_INIT_LIST_HR_TEXT, avgHr.toString())).also { spanString ->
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
        // This second pass runs over the same text. For a result such as 72 followed by a unit,
        // the whole 72 becomes one 14sp bold run, while the unit keeps its 12sp accent look from
        // the first pass.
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
     * Uses the same two-pass styling as buildHrSpannable, fed with avgSpo2 and the oxygen string
     * resource.
     */
    fun buildSpo2Spannable() = SpannableString(getFormattedString(StringIds.DAILY_SLEEP_LIST_AVG_SPO2_TEXT, avgSpo2.toString())).also { spanString ->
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
     * 0 is normal, 1 mild and 2 middle, while 3 and every other value, negatives included, read as
     * severe.
     */
    val breathPauseText
        get() = if (breathPauseStatus == 0) getString2(StringIds.DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_NORMAL)
        else if (breathPauseStatus == 1) getString2(StringIds.DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_MILD)
        else if (breathPauseStatus == 2) getString2(StringIds.DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_MIDDLE)
        else getString2(StringIds.DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_SEVERE)
}
