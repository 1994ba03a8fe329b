/*
 * Pairs each chart page position with a label formatter (0 time, 1 date, 2 month-day, anything
 * else null) and gives the last date of that page's range: a month-length span for position 2 and
 * a week otherwise.
 */
package app.calendar

import app.util2.DateUtils
import app.chart.ValueFormatter
import chart.labels.DateLabelFormatter
import chart.labels.MonthDayLabelFormatter
import chart.labels.TimeLabelFormatter
import java.util.Calendar
import org.joda.time.LocalDate

object CalendarPageFactory {

    fun createPage(position: Int): ValueFormatter? {
        return when (position) {
            0 -> TimeLabelFormatter()
            1 -> DateLabelFormatter()
            2 -> MonthDayLabelFormatter()
            else -> null
        }
    }

    fun getEndDate(position: Int, start: LocalDate): LocalDate {
        return if (position == 2) {
            val seconds: Long =
                DateUtils.toMillis(start)
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = seconds * 1000
            // getActualMaximum gives the day count of the Calendar's month, so a 31-day month
            // yields start plus 30.
            start.plusDays(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)
        } else {
            // Seven inclusive days: start and the six after it.
            start.plusDays(6)
        }
    }
}
