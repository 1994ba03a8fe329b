/*
 * Turns epoch-second timestamps or LocalDateTime values into Chinese-style date text, converting
 * timestamps in the system default zone. The object holds no state and builds a new formatter on
 * every call.
 */
package app.heart2

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

object DateRangeFormatter {
  /**
   * 将时间戳（秒）转换为“x年M月d日-x年M月d日”格式的周范围字符串 如果开始和结束在同一年，则结束日期只显示月日
   *
   * @param timestamp 时间戳，单位为秒
   * @return 格式化的周范围字符串
   */
  fun formatWeekRange(timestamp: Long): String {
    // 将秒时间戳转换为LocalDateTime
    val dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())

    // 获取该周的周一和周日
    val monday = dateTime.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    // previousOrSame and nextOrSame keep a Monday or Sunday input inside its own week, so the
    // range is always Monday to Sunday. For example, a Sunday input yields the Monday six days
    // earlier.
    val sunday = dateTime.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))

    // 定义完整的日期格式化模式
    val fullDateFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日", Locale.getDefault())

    // 定义结束时间的格式化模式（当开始和结束在同一年时）
    val endDateFormatter = DateTimeFormatter.ofPattern("M月d日", Locale.getDefault())

    // 判断周一和周日是否在同一年
    val isSameYear = monday.year == sunday.year

    // 格式化开始日期
    val startStr = fullDateFormatter.format(monday)

    // 根据是否在同一年格式化结束日期
    val endStr = if (isSameYear) {
      endDateFormatter.format(sunday)
    } else {
      fullDateFormatter.format(sunday)
    }

    return "$startStr-$endStr"
  }

  fun formatMonthTitle(timestamp: Long): String {
    // 将秒时间戳转换为LocalDateTime
    val dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())

    // Only the year and month are printed, so the time of day kept by withDayOfMonth has no effect
    // on the result.
    val monthStart = dateTime.withDayOfMonth(1)

    // 定义完整的日期格式化模式
    val fullDateFormatter = DateTimeFormatter.ofPattern("yyyy年M月", Locale.getDefault())

    return fullDateFormatter.format(monthStart)
  }

  /**
   * Unlike the range and month methods, these formatters are built without an explicit locale and
   * pad the month and day to two digits.
   */
  fun formatTime(now: LocalDateTime) = DateTimeFormatter.ofPattern("HH:mm").format(now)

  fun formatDate(now: LocalDateTime) = DateTimeFormatter.ofPattern("yyyy年MM月dd日").format(now)

  fun formatDateTime(timestamp: Long) = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"))
}
