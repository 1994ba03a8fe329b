/*
 * Computes the start of a calendar day, in epoch seconds, for fixed UTC offsets given in seconds
 * or for the device's default zone. Offset-based methods get a Calendar through
 * getCalendarForOffset, which builds a GMT±h:mm TimeZone once per offset and keeps it in
 * zoneCache. The day-start methods then zero the hour, minute and second fields and divide the
 * milliseconds by 1000.
 */
package app.util2

import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

object DayStartUtils {
    /**
     * Keyed by offset in seconds, it grows by one entry for each distinct offset requested.
     */
    val zoneCache: MutableMap<Int, TimeZone> = LinkedHashMap()
    val SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1)
    val FIFTEEN_MINUTES_IN_MILLIS = TimeUnit.MINUTES.toMillis(15)

    @JvmStatic
    fun convertDayStartBetweenZones(originTime: Long, originTzInSec: Int, destTzInSec: Int): Long {
        val originCal = getCalendarForOffset(originTzInSec)
        originCal.setTimeInMillis(originTime * 1000)
        val destCal = getCalendarForOffset(destTzInSec)
        // Copies the origin zone's calendar date into the destination zone at 00:00:00. For time 0
        // with origin offset 28800 the date is 1970-01-01, and a destination offset of -3600 then
        // returns 3600.
        destCal[originCal[Calendar.YEAR], originCal[Calendar.MONTH], originCal[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        return destCal.timeInMillis / 1000
    }

    fun getDayStartAtOffset(timeInSec: Long, zoneOffsetInSec: Int): Long {
        val c =
            getCalendarForOffset(0) // The offset is already added to the time, so keep in GMT.
        // Shifting by the offset and then reading in GMT floors to the local day, but the offset
        // is not subtracted back. Time 72000 with offset 28800 becomes 100800, which returns
        // 86400.
        c.timeInMillis = (timeInSec + zoneOffsetInSec) * 1000
        return toDayStartSeconds(c)
    }

    @Suppress("unused")
    fun convertDayStartToDefaultZone(originTime: Long, originTzInSec: Int): Long {
        val originCal = getCalendarForOffset(originTzInSec)
        originCal.setTimeInMillis(originTime * 1000)
        val destCal = Calendar.getInstance()
        destCal[originCal[Calendar.YEAR], originCal[Calendar.MONTH], originCal[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        return destCal.timeInMillis / 1000
    }

    /**
     * Mutates the passed Calendar. Milliseconds are left as they are and only drop out through the
     * integer division.
     */
    fun toDayStartSeconds(c: Calendar): Long {
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        return c.timeInMillis / 1000
    }

    fun getLocalDayStartSeconds(timeInSec: Long): Long {
        val c = Calendar.getInstance()
        c.setTimeInMillis(timeInSec * 1000)
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        return c.timeInMillis / 1000
    }

    fun getDayStartSeconds(timeInSec: Long, tzOffsetInSec: Int): Long {
        val c = getCalendarForOffset(tzOffsetInSec)
        c.setTimeInMillis(timeInSec * 1000)
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        return c.timeInMillis / 1000
    }

    fun getCalendarForOffset(tzOffsetInSec: Int): Calendar {
        return Calendar.getInstance(getTimeZoneForOffset(tzOffsetInSec))
    }

    fun getTimeZoneForOffset(tzOffsetInSec: Int): TimeZone {
        val result = zoneCache[tzOffsetInSec]
        if (result != null) {
            return result
        }
        val created = createTimeZoneForOffset(tzOffsetInSec)
        zoneCache[tzOffsetInSec] = created
        return created
    }

    fun createTimeZoneForOffset(zoneOffsetInSec: Int): TimeZone {
        val direction = if (zoneOffsetInSec >= 0) "+" else "-"
        // Any part of the offset smaller than a minute is truncated. -19800 gives "GMT-5:30" and
        // 3600 gives "GMT+1:00".
        val offsetMins =
            TimeUnit.SECONDS.toMinutes(zoneOffsetInSec.absoluteValue.toLong()).toInt()
        val hours = offsetMins / 60
        val mins = offsetMins % 60
        val zoneId =
            "GMT" + direction + hours + ":" + (if (mins < 10) "0$mins" else mins.toString())
        return TimeZone.getTimeZone(zoneId)
    }

    @JvmStatic
    fun getCurrentZoneOffsetSeconds(): Int = getZoneOffsetSeconds(System.currentTimeMillis() / 1000).toInt()

    @JvmStatic
    val defaultZoneId: String
        get() = TimeZone.getDefault().id

    @JvmStatic
    fun getDefaultZoneOffsetMillis(timeInMilli: Long): Long {
        return TimeZone.getDefault().getOffset(timeInMilli).toLong()
    }

    val secondsPerDay: Long
        get() = SECONDS_PER_DAY

    fun getZoneOffsetSeconds(timeInSec: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(getDefaultZoneOffsetMillis(timeInSec * 1000))
    }

    fun getCurrentDayStartSeconds(): Long {
        val c = Calendar.getInstance()
        return toDayStartSeconds(c)
    }
}
