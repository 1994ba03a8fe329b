/*
 * Holds an ambulatory blood pressure list item's abnormal count and a time, and turns them into
 * display text: a styled count sentence and a date label.
 */
package healthdata2

import healthres.StringIds
import healthres.StyleIds
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import app.process.getApplication
import app.process.getFormattedString
import app.util2.DateUtils
import com.mi.research.health.bean.ProjectItem
import java.util.regex.Pattern

data class AmbulatoryBloodPressureData(
    var sumAbnormalCount: Int,
    var seconds: Long,
) : ProjectItem(2, 102) {
    /**
     * Every run of digits in the formatted sentence gets the normal style, coloured red when the
     * count is above zero and black otherwise. With a count of 3 the 3 turns red, and with 0 it
     * stays black. Digits that are part of the template text are styled in the same way.
     */
    fun buildSumSpannable() = SpannableString(getFormattedString(StringIds.AMBULATORY_SCHEDULE_LIST_AMBULATORY_ABNORMAL_COUNT, sumAbnormalCount)).also { spanString ->
        val matcher = Pattern.compile("\\d+").matcher(spanString)
        val typefaceSpan = TextAppearanceSpan(getApplication(), StyleIds.STYLE_NORMAL)
        while (matcher.find()) {
            spanString.setSpan(typefaceSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val foregroundColorSpan = ForegroundColorSpan(if (sumAbnormalCount > 0) Color.RED else Color.BLACK)
            spanString.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    val dateText
        get() = getFormattedString(StringIds.AMBULATORY_SCHEDULE_LIST_DATE_TEXT, DateUtils.format(seconds, "MM/dd"))

}
