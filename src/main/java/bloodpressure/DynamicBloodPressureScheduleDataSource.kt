/*
 * Data source that reads ambulatory blood pressure plan records for a time range and keeps only
 * the DynamicBloodPressureSchedule ones. It moves each record's start and end from its stored zone
 * offset to the current one, then sorts the records in the requested direction. Records whose time
 * equals the previous record's time are dropped, and the result is cut to pageSize.
 */
package bloodpressure

import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import app.server.request.DailyRecordDaoUtils
import app.util2.DayStartUtils
import datasource.BaseDataSource
import healthdata.query.DataSourceParams

class DynamicBloodPressureScheduleDataSource(params: DataSourceParams) :
    BaseDataSource<DynamicBloodPressureSchedule>(params) {
    override val logTag = "DynamicBloodPressureScheduleDataSource"

    override suspend fun fetchItems(
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        pageSize: Int,
        reverse: Boolean
    ): List<DynamicBloodPressureSchedule> {
        val daoRecords = DailyRecordDaoUtils.getLimitedDataRecord(
            "ambulatory_blood_pressure_plan",
            sid = null,
            startTime = startTime,
            endTime = endTime,
            zoneOffsetInSec = zoneOffsetInSec,
            limit = pageSize,
            reverse = reverse
        )

        val schedules = daoRecords.filterIsInstance<DynamicBloodPressureSchedule>()
        val processedSchedules = schedules.map { schedule ->
            val upZoneOffset = (schedule.dbZoneOffsetInSec ?: 0) - DayStartUtils.getCurrentZoneOffsetSeconds()
            schedule.startTime = (schedule.startTime + upZoneOffset)
            schedule.endTime = (schedule.endTime + upZoneOffset)
            schedule
        }.toMutableList()

        // 按时间排序
        if (reverse) {
            // Sorting first puts equal times next to each other, which the duplicate pass relies
            // on.
            processedSchedules.sortWith(DescendingTimeComparator)
        } else {
            processedSchedules.sortWith(AscendingTimeComparator)
        }

        // 去重处理
        val uniqueSchedules = processedSchedules.map {
            // 创建一个临时时间，用于去重
            it to it.time
        }
        var lastTime: Long = 0
        uniqueSchedules.forEach {
            if (lastTime != it.second) {
                lastTime = it.second
            } else {
                processedSchedules.remove(it.first)
            }
        }

        // 应用pageSize限制
        return if (processedSchedules.size > pageSize) {
            processedSchedules.subList(0, pageSize)
        } else {
            processedSchedules
        }
    }

    companion object {
        private object DescendingTimeComparator :
            Comparator<DynamicBloodPressureSchedule> {
            override fun compare(o1: DynamicBloodPressureSchedule, o2: DynamicBloodPressureSchedule): Int {
                // 降序：o2.time - o1.time，时间大的排在前面
                return (o2.time - o1.time).toInt()
            }
        }

        /**
         * Ascending order, used when reverse is false.
         */
        private object AscendingTimeComparator : Comparator<DynamicBloodPressureSchedule> {
            override fun compare(o1: DynamicBloodPressureSchedule, o2: DynamicBloodPressureSchedule): Int {
                // 升序：o1.time - o2.time，时间小的排在前面
                return (o1.time - o2.time).toInt()
            }
        }
    }
}
