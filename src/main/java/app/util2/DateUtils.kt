package app.util2

import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Days are Joda LocalDates in the default zone. A day is stored as the epoch second at which it
 * starts; a pattern always formats a time in seconds, a plain formatDate/formatTime/formatDateTime
 * takes milliseconds.
 */
object DateUtils {

    const val SECONDS_PER_HOUR = 3600L

    private const val DATE_PATTERN = "M月d日"

    private const val TIME_PATTERN = "HH:mm"

    private const val DATE_TIME_PATTERN = "M月d日 HH:mm"

    /**
     * The epoch second at which the day starts.
     */
    @JvmStatic
    fun toMillis(date: LocalDate): Long = date.toDateTimeAtStartOfDay().millis / 1000

    @JvmStatic
    fun toLocalDate(timeInSec: Long): LocalDate = LocalDate(timeInSec * 1000)

    @JvmStatic
    fun startOfDay(timeInMillis: Long): Long = LocalDate(timeInMillis).toDateTimeAtStartOfDay().millis

    @JvmStatic
    fun getWeekMonday(date: LocalDate): LocalDate = date.withDayOfWeek(DateTimeConstants.MONDAY)

    @JvmStatic
    fun firstDayOfMonth(date: LocalDate): LocalDate = date.withDayOfMonth(1)

    @JvmStatic
    fun isOtherYear(date: LocalDate): Boolean = date.year != LocalDate.now().year

    /**
     * A marked day is the first day of its week.
     */
    @JvmStatic
    fun isMarkedDay(date: LocalDate): Boolean = date.dayOfWeek == DateTimeConstants.MONDAY

    @JvmStatic
    fun isStartOfWeek(timeInSec: Long): Boolean = timeInSec == toMillis(getWeekMonday(toLocalDate(timeInSec)))

    /**
     * The hour of the day for a time on a whole hour, else -1 (no axis tick).
     */
    @JvmStatic
    fun toDayIndex(timeInSec: Long): Int {
        val offset = timeInSec - toMillis(toLocalDate(timeInSec))
        return if (offset % SECONDS_PER_HOUR == 0L) (offset / SECONDS_PER_HOUR).toInt() else -1
    }

    @JvmStatic
    fun isSameMonth(first: LocalDate, second: LocalDate): Boolean =
        first.year == second.year && first.monthOfYear == second.monthOfYear

    @JvmStatic
    @JvmOverloads
    fun format(timeInSec: Long, pattern: String, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(pattern, locale).format(Date(timeInSec * 1000))

    @JvmStatic
    fun formatDate(date: LocalDate): String = date.toString(DATE_PATTERN, Locale.getDefault())

    @JvmStatic
    fun formatDate(date: LocalDate, pattern: String, locale: Locale): String = date.toString(pattern, locale)

    @JvmStatic
    fun formatDate(timeInMillis: Long): String = format(timeInMillis / 1000, DATE_PATTERN)

    @JvmStatic
    fun formatTime(timeInMillis: Long): String = format(timeInMillis / 1000, TIME_PATTERN)

    @JvmStatic
    fun formatTime(timeInSec: Long, pattern: String): String = format(timeInSec, pattern)

    @JvmStatic
    fun formatDateTime(timeInMillis: Long): String = format(timeInMillis / 1000, DATE_TIME_PATTERN)

    /**
     * Title of a day page, e.g. "2024年5月6日".
     */
    @JvmStatic
    fun formatDayTitle(date: LocalDate): String = date.toString("yyyy年M月d日", Locale.getDefault())

    /**
     * Title of a month page, e.g. "2024年5月".
     */
    @JvmStatic
    fun formatMonthTitle(date: LocalDate): String = date.toString("yyyy年M月", Locale.getDefault())

    /**
     * Title of a range of days (a week page), both ends inclusive, e.g. "5月6日-5月12日".
     */
    @JvmStatic
    fun formatRange(start: LocalDate, end: LocalDate): String = formatDate(start) + "-" + formatDate(end)
}
