/*
 * Builds the label for a half-hour SleepDayEntry bar as "min-max@unit&start-end". The start is the
 * entry's timestamp and the end is 1800 later, the slot step SleepReportEntryBuilder uses. Invalid
 * entries and other entry types get an empty string. With minValue 92, maxValue 97 and a 23:00
 * slot, the label is "92-97@", the marker unit, then "&23:00-23:30".
 */
package sleep.chart

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.process.getString2
import app.sleep.SleepStrings
import app.util2.AppUtil
import app.util2.DateUtils

class SleepMarkerFormatter : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is SleepDayEntry) {
            if (!barEntry.isValid()) {
                return ""
            }
            val value = barEntry.maxValue
            val value2 = barEntry.minValue
            val time = DateUtils.format(barEntry.timestamp, "HH:mm")
            val time2 = DateUtils.format(barEntry.timestamp + 1800L, "HH:mm")
            // In right-to-left layouts the two times swap, so a 23:00 slot reads "23:30-23:00".
            val interval = if (AppUtil.isRtl) {
                "$time2-$time"
            } else {
                "$time-$time2"
            }
            val valueText = "$value2-$value"
            return String.format("%s@%s", valueText, getString2(SleepStrings.markerUnit)) + "&" + interval
        }
        return ""
    }
}
