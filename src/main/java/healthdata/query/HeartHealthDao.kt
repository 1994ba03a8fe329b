/*
 * Adds heart health value reads to the daily report contract: a LiveData list, a suspend read
 * grouped by day and a blocking existence check, each bounded by a time in seconds.
 */
package healthdata.query

import androidx.lifecycle.LiveData

import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem

interface HeartHealthDao : ReportDao<DailyHrHealthReport> {
    fun getHeartHealthValueLive(beforeTimeSec: Long, isAuto: Boolean): LiveData<List<HeartHealthValueItem>>
    suspend fun getHeartHealthByDayGroup(
        beforeTimeSec: Long,
        isAuto: Boolean,
        limit: Int
    ): Map<Long, List<HeartHealthValueItem>>

    fun hasRecordBefore(beforeTimeSec: Long): Boolean
}
