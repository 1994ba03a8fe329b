package sync.history

import java.util.concurrent.TimeUnit

/**
 * Values are in milliseconds: 300000 for five minutes and 86400000 for one day.
 */
object SyncIntervals {
    val fiveMinutesMillis = TimeUnit.MINUTES.toMillis(5L) // 5分钟
    val oneDayMillis = TimeUnit.HOURS.toMillis(24L) // 一天
    private val oneHourMillis = TimeUnit.HOURS.toMillis(1L) // 一个小时

    // Least time between two syncs started in the foreground, and in the background.
    val fgSyncInterval = fiveMinutesMillis
    val bgSyncInterval = oneHourMillis
}
