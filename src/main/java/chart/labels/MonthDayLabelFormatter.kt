/*
 * Gives a bar its formatted date only for entry types 2 and 4, which then must carry a date; other
 * types get an empty label.
 */
package chart.labels

import app.model.TimedChartEntry
import app.util2.DateUtils
import app.chart.ValueFormatter

class MonthDayLabelFormatter : ValueFormatter() {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        val curDate = barEntry.date

        return when(barEntry.type) {
            4, 2 -> {
                DateUtils.formatDate(curDate!!)
            }
            else -> ""
        }
    }
}
