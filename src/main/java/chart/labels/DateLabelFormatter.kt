package chart.labels

import app.model.TimedChartEntry
import app.util2.DateUtils
import chart.formatter.ValueFormatter

class DateLabelFormatter : ValueFormatter() {
    override fun format(barEntry: TimedChartEntry): String {
        // Throws if the entry has no date, whatever its type.
        val curDate = barEntry.date!!
        return DateUtils.formatDate(curDate)
    }
}
