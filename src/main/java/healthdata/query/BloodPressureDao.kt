/*
 * Extends the daily report contract with blood pressure queries and a paging source over dynamic
 * schedules, so one implementation serves both report lists and paged schedule lists. Reports for
 * one schedule, or the latest before a time, come back as LiveData holding a nullable report. The
 * day-grouped reads are suspend functions returning maps keyed by a Long.
 */
package healthdata.query

import androidx.lifecycle.LiveData

import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule

interface BloodPressureDao : ReportDao<DailyBloodPressureReport>, RecordPagingFactory<DynamicBloodPressureSchedule> {

    fun getDynamicReportFor(schedule: DynamicBloodPressureSchedule): LiveData<DailyDynamicBloodPressureReport?>
    fun getDynamicReportBefore(beforeTimeSec: Long): LiveData<DailyDynamicBloodPressureReport?>
    /**
     * reverse defaults to true, so a call that passes only the range and limit gets the reversed
     * ordering.
     */
    suspend fun getDynamicBloodPressureByDayGroup(
        startTime: Long,
        endTime: Long,
        limit: Int,
        reverse: Boolean = true
    ): Map<Long, List<DynamicBloodPressureItem>>

    fun getAmbulatoryReports(
        viewTag: String?,
        beginInSecond: Long,
        leftOffset: Int,
        rightOffset: Int
    ): LiveData<List<DailyAmbulatoryBloodPressureReport>>
    fun getAmbulatoryCheckBefore(beforeTimeSec: Long): AmbulatoryBloodPressureCheckItem?
    suspend fun getBloodPressureByDayGroup(
        dynamicTypeEndTime: Long,
        adjustTypeEndTime: Long,
        limit: Int
    ): Map<Long, List<BloodPressureItem>>

    fun hasCheckItem(
        checkTime: Long,
        projectId: Long,
        sid: String?
    ): Boolean

    fun getScheduleBefore(beforeTimeSec: Long): DynamicBloodPressureSchedule?
}
