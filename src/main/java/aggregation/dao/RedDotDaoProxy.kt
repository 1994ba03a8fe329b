/*
 * Keeps stored red-dot rows in step with saved daily reports and exposes them as RedDotItem lists.
 * Range reads first map the caller's range to day starts through TimeRangeHelper.getDayRange, then
 * purge red dots whose day has no report, and only then count or query. Both DAOs are looked up
 * from ProjectSummaryDatabase.instance on every access rather than held in a field. Query results
 * come back as a flow that converts each emitted entity list and runs its upstream on
 * Dispatchers.IO.
 */
package aggregation.dao

import app.log.FitnessLog
import cloud.RedDotEntity
import com.mi.fitness.aggregation.db.ProjectSummaryDatabase
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.RedDotItem
import com.mi.fitness.data.export.data.item.canDeleteData
import com.mi.fitness.data.export.data.item.needSaveDailyReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

object RedDotDaoProxy {
    val summaryDao: DailyReportDao
        get() = ProjectSummaryDatabase.instance.getDailyDao()

    val redDotDao: SyncItemDao
        get() = ProjectSummaryDatabase.instance.getStatDao()


    // 删除没有对应日报的红点记录
    fun deleteStaleReports(type: HomeDataType, startTime: Long, endTime: Long) {
        // Both checks must pass; for any other type, red dots are left alone even when no report
        // exists for their day.
        if (
            type.canDeleteData()
            && type.needSaveDailyReport()
        ) {
            val redDots = redDotDao.queryItems(type, startTime, endTime)
            val reports = summaryDao.queryReports(type, startTime, endTime)
            // Matching is by timeInZero alone. Example: reports on days A and B and red dots on A,
            // B and C give deleteTimes [C]. Repeated red-dot times are not merged, so a time can
            // appear twice in the list.
            val timeSet = reports.mapTo(mutableSetOf()) { it.timeInZero }
            val redDotTimeSet = redDots.map { it.timeInZero }
            val deleteTimes = redDotTimeSet.filter { it !in timeSet }
            deleteByTimes(type, deleteTimes)
        }
    }

    fun deleteAllDailyReports(
        dataType: HomeDataType,
        maxDayTimestamp: Long,
    ) {
        var totalDeleteCount = 0
        // 分批删除，每批最多 10000 条
        do {
            val list = queryEntities(
                upperTime = maxDayTimestamp,
                limit = 10000,
                dataType = dataType,
                desc = true
            )
            if (list.isNotEmpty()) {
                redDotDao.deleteItems(*list.toTypedArray())
                totalDeleteCount += list.size
            }
        } while (list.isNotEmpty())
        FitnessLog.verbose("redDotDao", "deletedAllDailyReport: ${dataType} finished, count = $totalDeleteCount")
    }


    fun toRedDotItems(entityList: List<RedDotEntity>): List<RedDotItem> {
        return entityList.map { it.toRedDotItem() }
    }

    fun deleteEntities(entityList: List<RedDotEntity>) {
        redDotDao.deleteItems(*entityList.toTypedArray())
    }

    fun removeInRange(
        dataType: HomeDataType,
        startTime: Long,
        endTime: Long,
    ): Int {
        // Returns how many items remain in the day range after the stale purge, not how many were
        // removed.
        val (actualStartTime, actualEndTime) = TimeRangeHelper.getDayRange(startTime, endTime)
        deleteStaleReports(dataType, actualStartTime, actualEndTime)
        return redDotDao.countItems(dataType, actualStartTime, actualEndTime)
    }

    fun queryRedDotList(
        dataType: HomeDataType,
        startTime: Long,
        endTime: Long,
    ): Flow<List<RedDotItem>> {
        val (actualStartTime, actualEndTime) = TimeRangeHelper.getDayRange(startTime, endTime)
        // The purge runs at once on the calling thread; flowOn below moves only the later
        // collection to IO.
        deleteStaleReports(dataType, actualStartTime, actualEndTime)
        val dbFlow = redDotDao.queryItemsFlow(dataType, actualStartTime, actualEndTime)
        val flow = RedDotListFlow(dbFlow)
        return flow.flowOn(Dispatchers.IO)
    }


    fun queryEntities(
        upperTime: Long,
        limit: Int,
        dataType: HomeDataType,
        desc: Boolean = true,
    ): List<RedDotEntity> {
        // Only dataType, upperTime and limit reach the DAO.
        return redDotDao.queryItemsBefore(dataType, upperTime, limit)
    }

    fun deleteByTimes(
        dataType: HomeDataType,
        timeList: List<Long>,
    ) {
        redDotDao.deleteByTimeList(dataType, timeList)
    }

    class RedDotListFlow(
        private val flow: Flow<List<RedDotEntity>>,
    ) : Flow<List<RedDotItem>> {
        /**
         * Each collection wraps the downstream collector in a new converter.
         */
        override suspend fun collect(collector: FlowCollector<List<RedDotItem>>) {
            val redDotCollector = RedDotListCollector<List<RedDotEntity>>(collector)
            flow.collect(redDotCollector)
        }

        class RedDotListCollector<T>(
            private val collector: FlowCollector<List<RedDotItem>>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // T is always List<RedDotEntity> here, because collect is the only place that
                // builds this collector.
                val list = value as List<RedDotEntity>
                val newList = RedDotDaoProxy.toRedDotItems(list)
                collector.emit(newList)
            }
        }
    }
}
