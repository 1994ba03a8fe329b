/*
 * Labels every bar with its entry's date formatted by DateUtils; an entry without a date throws.
 */
package chart.labels

import app.model.TimedChartEntry
import app.util2.DateUtils
import app.chart.ValueFormatter

class DateLabelFormatter : ValueFormatter() {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        val curDate = barEntry.date!!
        return DateUtils.formatDate(curDate)
    }
}
