/*
 * Holds time constants, a shared mutable map from Int keys to TimeZone, and helpers that format
 * timestamps given in seconds using the default locale and time zone.
 */
package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtils {

    // Seconds in 1 day.
    @JvmField
    val SECONDS_PER_DAY: Long = TimeUnit.DAYS.toSeconds(1)

    @JvmField
    val QUARTER_HOUR_MILLIS: Long = TimeUnit.MINUTES.toMillis(15L)


    @JvmField
    val timeZones = mutableMapOf<Int, TimeZone>()

    /**
     * Multiplies by 1000 because Date takes milliseconds, and builds a new formatter on each call.
     */
    fun formatTimestamp(tsInSec: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(tsInSec * 1000))

    @JvmStatic
    fun formatDefault(tsInSec: Long): String = formatTimestamp(tsInSec, "yyyy-MM-dd-HH-mm-ss")
}
