/*
 * Builds a stacked bar's label as "&"-separated parts: three counts, each followed by the count
 * unit, then three level names, then the formatted timestamp. Entries that are not BarChartData
 * give an empty string.
 */
package app.chart

import android.content.Context
import app.heart2.DateRangeFormatter
import app.model.BarChartData
import app.model.TimedChartEntry
import app.process.getString2
import app.chart.ChartFormatter
import res.StringRes

/**
 * 拼接堆叠柱各段数值、标签与时间的文本
 */

class SleepSummaryFormatter(val context: Context) : ChartFormatter(0) {
    override
    fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is BarChartData) {
            // Segments hold running totals, and the bar needs at least three of them. With values
            // 10, 6, 2 the parts are 2, then value2 = 4, then value1 = 4, in that order.
            var value: String = barEntry.getSegments().get(2).value.toString()
            var value1: String = (barEntry.getSegments().get(0).value - barEntry.getSegments().get(1).value).toString()
            var value2: String =(barEntry.getSegments().get(1).value - barEntry.getSegments().get(2).value).toString()
            var weekDayHmS: String = DateRangeFormatter.formatDateTime(barEntry.timestamp)
            return value + "&" + getString2(StringRes.countUnitText) + "&" + value2 + "&" + getString2(
                StringRes.countUnitText
            ) + "&" + value1 + "&" + getString2(StringRes.countUnitText) + "&" + context.getString(
                StringRes.levelType1Text
            ) + "&" + context.getString(StringRes.levelType2Text) + "&" + context.getString(StringRes.thirdBarText) + "&" + weekDayHmS
        } else {
            return ""
        }
    }
}
