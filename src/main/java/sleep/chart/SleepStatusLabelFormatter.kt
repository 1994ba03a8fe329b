/*
 * Labels a sleep segment bar with a status text chosen by its max value, then "@", "&" and the
 * formatted date. Non-segment entries and segments without a positive range get an empty string.
 */
package sleep.chart

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.process.getString2
import app.sleep.R
import app.util2.DateUtils

class SleepStatusLabelFormatter : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String? {
        if (barEntry is SleepSegmentEntry) {
            val entry = barEntry.hasPositiveRange()
            if (!entry) return ""
            val endVal = barEntry.maxValue
            val dateStr = barEntry.date?.let { DateUtils.formatDate(it) }
            var value = ""
            // Only max values of exactly 70, 50, 30 or 10 select a text. Any other value leaves it
            // empty, so the result becomes "@&date".
            when {
                endVal == 70 -> value = getString2(R.string.sleep_status_label_70)
                endVal == 50 -> value = getString2(R.string.sleep_status_label_50)
                endVal == 30 -> value = getString2(R.string.sleep_status_label_30)
                endVal == 10 -> value = getString2(R.string.sleep_axis_label_20)
            }
            val valueStr = java.lang.String.format("%s@", value)
            return "$valueStr&$dateStr"
        }
        return ""
    }
}
