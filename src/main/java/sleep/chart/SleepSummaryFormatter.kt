/*
 * Builds the same "min-max@unit&start-end" label as SleepMarkerFormatter, using the summary unit
 * string instead. With minValue 55, maxValue 68 and a 01:00 slot, it gives "55-68@", the unit,
 * then "&01:00-01:30". Invalid entries and other entry types get an empty string.
 */
package sleep.chart

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.process.getString2
import app.sleep.SleepStrings
import app.util2.AppUtil
import app.util2.DateUtils

class SleepSummaryFormatter : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is SleepDayEntry) {
            if (!barEntry.isValid()) {
                return ""
            }
            val value = barEntry.maxValue
            val value2 = barEntry.minValue
            val value3 = "$value2-$value"
            val valueFormat = String.format("%s@%s", value3, getString2(SleepStrings.summaryUnit))
            val time = DateUtils.format(barEntry.timestamp, "HH:mm")
            val time2 = DateUtils.format(barEntry.timestamp + 1800L, "HH:mm")
            // In right-to-left layouts the end time comes first, so that slot reads "01:30-01:00".
            val interval = if (AppUtil.isRtl) {
                "$time2-$time"
            } else {
                "$time-$time2"
            }
            return valueFormat + "&" + interval
        }
        return ""
    }
}
