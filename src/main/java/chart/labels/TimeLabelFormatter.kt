/*
 * Gives a bar an HH:mm label chosen by entry type: 2 and 4 format the timestamp itself, 5 and 6 a
 * date-derived value, others nothing.
 */
package chart.labels

import app.model.TimedChartEntry
import app.util2.DateUtils
import app.chart.ValueFormatter

class TimeLabelFormatter : ValueFormatter() {
    override fun getBarLabel(barEntry: TimedChartEntry): String {

        val curTime = barEntry.timestamp
        return when(barEntry.type) {
            2, 4 -> {
                DateUtils.formatTime(curTime, "HH:mm")
            }
            5, 6 -> {
                // Converting to a date drops the time of day, so the label shows what
                // DateUtils.toMillis gives for that date.
                val curDate = DateUtils.toLocalDate(curTime)
                val time = DateUtils.toMillis(curDate)
                DateUtils.formatTime(time, "HH:mm")
            }
            else -> ""
        }
    }
}
