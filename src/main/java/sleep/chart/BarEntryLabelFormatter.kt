/*
 * Builds a bar's label text as "min-max@unit&date", where unit is the range_unit string. An entry
 * with minValue 3 and maxValue 7 gives "3-7@unit&date", with nothing after & when the entry has no
 * date.
 */
package sleep.chart

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.process.getString2
import app.sleep.SleepStrings
import app.util2.DateUtils

class BarEntryLabelFormatter : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is SleepSegmentEntry) {
            // Segments without a positive range, and entries of any other type, get an empty
            // label.
            if (!barEntry.hasPositiveRange()) {
                return ""
            }
            val maxValue: Int = barEntry.maxValue
            val minValue: Int = barEntry.minValue
            val timeStr: String? = barEntry.date?.let { DateUtils.formatDate(it) }
            var maxStr: String = "$minValue-$maxValue"
            maxStr = String.format("%s@%s", maxStr, getString2(SleepStrings.range_unit))
            return "$maxStr&${timeStr ?: ""}"
        }

        return ""
    }
}
