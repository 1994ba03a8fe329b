package chart.labels

import app.model.TimedChartEntry
import app.util2.DateUtils
import chart.formatter.ValueFormatter

class MonthDayLabelFormatter : ValueFormatter() {
    override fun format(barEntry: TimedChartEntry): String {
        val curDate = barEntry.date

        return when(barEntry.type) {
            4, 2 -> {
                // Types 2 and 4 require date to be non-null. Other types never read it.
                DateUtils.formatMonthDay(curDate!!)
            }
            else -> ""
        }
    }
}
