/*
 * Serves heart-health data for the HR home card on top of BaseRepository, using
 * HrHealthReportBuilder for the per-day reports. buildReport rolls daily reports up into longer
 * periods. getHeartHealthValueLive exposes the local source's stream as LiveData through
 * FilteredFlow. The other two methods query local PPG and ECG records before a given time, and all
 * reads go through localSource from the base class.
 */
package fitness.hr.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthStatItem
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.HomeDataType
import datasource.BaseRepository
import datasource.ReportGrouper
import kotlinx.coroutines.Dispatchers
import healthdata.query.HeartHealthDao
import app.util2.DayStartUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.log.AppLogger
/**
 * 心率仓库类，本类同时实现了[HeartHealthDao]
 */
class HrHealthRepository : BaseRepository<DailyHrHealthReport>(),
    HeartHealthDao {

    override val reportBuilder: ReportGrouper<DailyHrHealthReport> = HrHealthReportBuilder()

    override val homeDataType: HomeDataType = HomeDataType.HR

    /**
     * 自己封装报表日、周、月返回接口
     *
     * @return report
     */
    override fun buildReport(
        sid: String?,
        viewTag: String,
        startTimestamp: Long,
        srcReportList: List<DailyHrHealthReport>
    ): DailyHrHealthReport {
        // No source reports gives an empty report for the requested period, and a "days" request
        // returns the first daily report unchanged.
        if (srcReportList.isEmpty()) {
            return DailyHrHealthReport(startTimestamp, viewTag)
        }
        if (viewTag == "days") {
            return srcReportList.first()
        }
        var sumNormalCount = 0
        var sumOtherCount = 0
        var sumAbnormalCount = 0
        val statItemList = arrayListOf<HeartHealthStatItem>()

        var ppgNormalCount = 0
        var ppgOtherCount = 0
        var ppgAbnormalCount = 0

        var ecgNormalCount = 0
        var ecgOtherCount = 0
        var ecgAbnormalCount = 0
        // Each daily report adds to the period totals and adds one stat item with its own time and
        // counts, so the list has one entry per source report.
        srcReportList.forEach { it ->
            sumNormalCount += it.sumNormalCount
            sumOtherCount += it.sumOtherCount
            sumAbnormalCount += it.sumAbnormalCount
            ppgAbnormalCount += it.ppgAbnormalCount
            ppgNormalCount += it.ppgNormalCount
            ppgOtherCount += it.ppgOtherCount
            ecgAbnormalCount += it.ecgAbnormalCount
            ecgNormalCount += it.ecgNormalCount
            ecgOtherCount += it.ecgOtherCount

            statItemList.add(
                HeartHealthStatItem(
                    it.time,
                    it.sumAbnormalCount,
                    it.sumNormalCount,
                    it.sumOtherCount
                )
            )
        }
        // Only the counts, the ratio and the stat list are set here; the aggregated report carries
        // no record list or latest record.
        val report = DailyHrHealthReport(startTimestamp, viewTag)

        val totalCount = sumNormalCount + sumAbnormalCount + sumOtherCount
        // Abnormal share as a percentage of all results, or 0 when there are none; for example 6
        // normal, 2 other and 2 abnormal give 2 * 100 / 10 = 20.0.
        var sumAbnormalRadio = if (totalCount > 0) {
            sumAbnormalCount * 100F / totalCount
        } else {
            0F
        }
        report.sumAbnormalRadio = sumAbnormalRadio
        report.sumOtherCount = sumOtherCount
        report.sumAbnormalCount = sumAbnormalCount
        report.sumNormalCount = sumNormalCount
        report.ecgAbnormalCount = ecgAbnormalCount
        report.ecgOtherCount = ecgOtherCount
        report.ecgNormalCount = ecgNormalCount

        report.ppgAbnormalCount = ppgAbnormalCount
        report.ppgOtherCount = ppgOtherCount
        report.ppgNormalCount = ppgNormalCount
        report.heartHealthStatItemList = statItemList
        return report
    }

    override fun getHeartHealthValueLive(
        beforeTimeSec: Long,
        isAuto: Boolean
    ): LiveData<List<HeartHealthValueItem>> {
        // asLiveData collects on Dispatchers.Main, and FilteredFlow passes on only the list
        // emissions from the source stream.
        val cursor = localSource.getHeartHealthSource(beforeTimeSec, isAuto)
        return FilteredFlow(cursor)
            .asLiveData(Dispatchers.Main)
    }

    override fun hasRecordBefore(beforeTimeSec: Long): Boolean {
        // The ECG query runs only when no PPG record is found before the given time.
        return localSource.getRecentOneData("ppg", beforeTimeSec) != null
                || localSource.getRecentOneData("ecg", beforeTimeSec) != null
    }

    override suspend fun getHeartHealthByDayGroup(
        beforeTimeSec: Long,
        isAuto: Boolean,
        limit: Int
    ): Map<Long, List<HeartHealthValueItem>> {
        val dataType = HomeDataType.HR
        // Current zone offset in seconds, passed to the local query together with a start of 0 and
        // the limit.
        val manual = DayStartUtils.getCurrentZoneOffsetSeconds()
        val itemList: List<HeartHealthValueItem> =
            localSource.getHeartHealthList(dataType, null, isAuto, 0, beforeTimeSec, manual, limit)
        AppLogger.logVerbose(
            repoTag,
            "getHrHealthByMonthGroup beforeTimeSec:${beforeTimeSec} ;itemList:${itemList.size}"
        )
        val outList = arrayListOf<HeartHealthValueItem>()
        outList.addAll(itemList)
        // 按时间倒序排列
        outList.sortWith { o1, o2 -> (o2.time - o1.time).toInt() }
        // Keeps the newest limit items; with limit 3 and five items sorted newest first, the first
        // three remain.
        val finalList: List<HeartHealthValueItem> = if (outList.size > limit) {
            outList.subList(0, limit)
        } else {
            outList
        }
        // The trimmed list is passed to the report builder's groupByMonth to form the returned
        // map.
        return reportBuilder.groupByMonth(finalList)
    }


    /**
     * 只把 List 类型的数据传给下游
     */
    class FilteredFlow(
        private val sourceFlow: Flow<Any?>
    ) : Flow<List<HeartHealthValueItem>> {

        /**
         * Each collect wraps the downstream collector, so the filtering applies to every
         * collection of the source flow.
         */
        override suspend fun collect(collector: FlowCollector<List<HeartHealthValueItem>>) {
            val filteringCollector = FilteringCollector(collector)
            sourceFlow.collect(filteringCollector)
        }

        private class FilteringCollector(
            private val downstream: FlowCollector<List<HeartHealthValueItem>>
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // Only the outer type is checked, so elements are cast to HeartHealthValueItem
                // without inspection, and values that are not lists are dropped silently.
                if (value is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    downstream.emit(value as List<HeartHealthValueItem>)
                }
            }
        }
    }
}
