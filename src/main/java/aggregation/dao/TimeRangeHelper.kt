/*
 * Converts timestamps to day starts with DayStartUtils. getDayRange moves both ends from the
 * current zone offset to offset 0.
 */
package aggregation.dao

import app.util2.DayStartUtils
import java.util.TimeZone

object TimeRangeHelper {
    fun toTimeZone(timeZoneOffsetInSecond: Int?): TimeZone {
        // A null offset falls back to the JVM default zone.
        return timeZoneOffsetInSecond?.let {
            DayStartUtils.createTimeZoneForOffset(it)
        } ?: TimeZone.getDefault()
    }

    fun getZeroTime(
        timestamp: Long,
    ): Long {
        // Uses the offset in force at the timestamp itself, not the current one.
        return DayStartUtils.getDayStartSeconds(timestamp, DayStartUtils.getZoneOffsetSeconds(timestamp).toInt())
    }


    fun getDayRange(
        startTime: Long,
        endTime: Long,
    ): Pair<Long, Long> {
        // Both ends use today's offset, even if either end falls under a different offset.
        val fromZone = DayStartUtils.getCurrentZoneOffsetSeconds()
        val start = DayStartUtils.convertDayStartBetweenZones(startTime, fromZone, 0)
        val end = DayStartUtils.convertDayStartBetweenZones(endTime, fromZone, 0)
        return start to end
    }


}
