/*
 * Turns a sleep segment bar into a label: the min value, "-", the max value, "@" and the range
 * unit text, then "&" and the formatted date. Any other entry type, or a segment without a
 * positive range, gets an empty label.
 */
package sleep.chart

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.process.getString2
import app.sleep.R
import app.util2.DateUtils

class SleepDayLabelFormatter : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String? {
        if (barEntry is SleepSegmentEntry) {
            val entry = barEntry.hasPositiveRange()
            if (!entry) return ""
            val endVal = barEntry.maxValue
            val startVal = barEntry.minValue
            val dateStr = barEntry.date?.let { DateUtils.formatDate(it) }
            val dur = startVal.toString() + "-" + endVal
            val durStr = java.lang.String.format("%s@%s", dur, getString2(R.string.sleep_range_unit))
            // A null date is written into the template as the literal text null after the
            // ampersand.
            return "$durStr&$dateStr"
        }
        return ""
    }
}
