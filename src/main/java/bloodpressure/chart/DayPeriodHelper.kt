/*
 * Tests timestamps against fixed hours of the current day, using the default Calendar: night is
 * 20:00 to midnight, morning is 07:00 to noon, and the whole day is midnight to midnight. The
 * three range checks compare their argument directly with millisecond bounds. isSameDayAsNow
 * instead multiplies its argument by 1000 before comparing calendar days.
 */
package bloodpressure.chart

import java.util.Calendar

/**
 *  夜晚时间 20:00 - 凌晨00:00 为夜间
 *  早晨 7:00-12:00 为早间
 */
object DayPeriodHelper {

    /**
     * 获取指定时间的时间戳（毫秒）
     */
    fun getTimeOfDayMillis(hourOfDay: Int): Long {
        // Calendar is lenient by default, so hour 24 rolls over to midnight at the start of the
        // next day.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * 判断时间戳是否在20:00-23:59之间
     */
    fun isNightTime(timestampSeconds: Long): Boolean {
        val start = getTimeOfDayMillis(20)  // 20:00:00
        val end = getTimeOfDayMillis(24)      // 次日00:00:00

        // until makes the upper bound exclusive, so midnight itself is not counted as night.
        return timestampSeconds in start until end
    }

    /**
     * 判断时间戳是否在7:00-11:59之间
     */
    fun isMorningTime(timestampSeconds: Long): Boolean {
        val start = getTimeOfDayMillis(7)   // 07:00:00
        val end = getTimeOfDayMillis(12)    // 12:00:00（不包含12点）

        return timestampSeconds in start until end
    }
    /**
     * 判断时间戳是否在今天
     */
    fun isInToday(timestampSeconds: Long): Boolean {
        val start = getTimeOfDayMillis(0)  //今天0点
        val end = getTimeOfDayMillis(24)      //次日0点

        return timestampSeconds in start until end
    }


    /**
     * 判断时间戳是否是今天同一天
     *
     * @param timestampBySecond 时间戳（秒）
     */
    fun isSameDayAsNow(timestampBySecond: Long): Boolean {
        // 当前日历
        val calendarNow = Calendar.getInstance()
        val currentDayOfYear = calendarNow.get(Calendar.DAY_OF_YEAR)
        val currentYear = calendarNow.get(Calendar.YEAR)

        // 给定时间戳日历
        val calendarGiven = Calendar.getInstance().apply {
            timeInMillis = timestampBySecond * 1000
        }
        // Day of year and year are compared together, so the same date in a different year does
        // not match.
        val givenDayOfYear = calendarGiven.get(Calendar.DAY_OF_YEAR)
        val givenYear = calendarGiven.get(Calendar.YEAR)

        // 判断是否是同一天
        return givenDayOfYear == currentDayOfYear && givenYear == currentYear
    }
}
