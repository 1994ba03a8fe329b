/*
 * Serves blood pressure data for the BLOOD_PRESSURE home type. It builds aggregated multi-day
 * reports, daily dynamic reports from a schedule plus its measurements, and month-grouped lists
 * that merge dynamic and adjust readings. Data is read through localSource, syncSource and
 * DailyRecordDaoUtils. Stored schedules and adjust readings carry the zone offset they were saved
 * under, and several paths shift their times by the difference from the current offset before use.
 * Each schedule that leaves this class passes through mergeScheduleAverages, which may overwrite
 * its awake, sleep and result items with averages.
 */
package bloodpressure

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import app.log.AppLogger
import app.server.request.DailyRecordDaoUtils
import app.util2.DayStartUtils

import com.mi.fitness.data.export.data.aggregation.AmbulatoryStatItem
import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import com.mi.fitness.data.export.data.item.AdjustBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.DynamicScheduleItem
import com.mi.fitness.data.export.data.item.HomeDataType

import datasource.BaseRepository
import datasource.ReportGrouper

import kotlinx.coroutines.Dispatchers

import healthdata.query.BloodPressureDao
import healthdata.query.DataSourceParams

import androidx.paging.PagingSource

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class BloodPressureRepository : BaseRepository<DailyBloodPressureReport>(), BloodPressureDao {

    /**
     * Identifies which home data type this repository serves.
     */
    override val homeDataType: HomeDataType
        get() = HomeDataType.BLOOD_PRESSURE

    /**
     * Each call creates a new paging source for schedules with the given params.
     */
    override fun createScheduleDataSource(params: DataSourceParams): PagingSource<Long, DynamicBloodPressureSchedule> {
        return DynamicBloodPressureScheduleDataSource(params)
    }

    /**
     * Logs the request, then returns the Boolean from syncSource.removeCheckRecord under the
     * current zone offset; sid must be non-null or the !! throws NullPointerException.
     */
    override fun hasCheckItem(checkTime: Long, projectId: Long, sid: String?): Boolean {
        AppLogger.logVerbose(
            repoTag,
            "recordAmbulatoryBloodPressureCheckItem , checkTime:" + checkTime + " , projectId:" + projectId + " , sid:" + sid
        )
        return syncSource.removeCheckRecord(
            sid!!,
            DayStartUtils.getCurrentZoneOffsetSeconds(),
            projectId,
            checkTime
        )
    }

    /**
     * Looks up the schedules tied to this schedule's end time and, when there are several,
     * replaces its three items with per-slot averages; the same object is mutated and returned.
     */
    private fun mergeScheduleAverages(dynamicSchedule: DynamicBloodPressureSchedule): DynamicBloodPressureSchedule {
        // The lookup key is dbTime when it is set, otherwise time.
        val endTime = dynamicSchedule.dbTime ?: dynamicSchedule.time
        val scheduleList = localSource.getScheduleList(endTime)
        // With zero or one schedule in the list, the input is returned unchanged; only two or more
        // trigger averaging.
        if (scheduleList.size > 1) {
            val awakeList = mutableListOf<DynamicScheduleItem?>()
            val sleepList = mutableListOf<DynamicScheduleItem?>()
            val resultList = mutableListOf<DynamicScheduleItem?>()

            // Null items are kept in the per-slot lists so that averageScheduleItem can skip them
            // while still logging them.
            scheduleList.forEach {
                awakeList.add(it.awakeItem)
                sleepList.add(it.sleepItem)
                resultList.add(it.resultItem)
                AppLogger.logVerboseDefault("computeAvgDynamicSchedule schedule item $it")
            }

            val avgAwakeItem = awakeList.averageScheduleItem()
            val avgSleepItem = sleepList.averageScheduleItem()
            val avgResultItem = resultList.averageScheduleItem()

            // A slot with no valid entries gets null here, which clears any item the schedule had
            // before.
            dynamicSchedule.awakeItem = avgAwakeItem
            dynamicSchedule.sleepItem = avgSleepItem
            dynamicSchedule.resultItem = avgResultItem
        }

        return dynamicSchedule
    }

    /**
     * Averages the high, low and pulse values of the non-null items that pass valid(); the !!
     * reads happen only for those items.
     */
    private fun List<DynamicScheduleItem?>.averageScheduleItem(): DynamicScheduleItem? {
        var avgItem: DynamicScheduleItem? = null
        var count = 0
        var sumHigh = 0
        var sumLow = 0
        var sumPlus = 0

        this.forEach {
            if (it != null && it.valid()) {
                sumHigh += it.scheduleHighPressure!!
                sumLow += it.scheduleLowPressure!!
                sumPlus += it.schedulePlus!!
                count++
                AppLogger.logVerboseDefault("computeAvgDynamicSchedule valid item $it")
            } else {
                AppLogger.logVerboseDefault("computeAvgDynamicSchedule no valid item $it")
            }
        }
        AppLogger.logVerboseDefault("computeAvgDynamicSchedule valid sumValue $count $sumHigh $sumLow $sumPlus")
        // With no valid items the result stays null. Integer division truncates: highs 120 and 131
        // give 251 / 2 = 125.
        if (count != 0) {
            avgItem = DynamicScheduleItem(
                schedulePlus = sumPlus / count,
                scheduleHighPressure = sumHigh / count,
                scheduleLowPressure = sumLow / count
            )
        }
        return avgItem
    }

    /**
     * Returns null when no schedule exists before the time; otherwise it returns the latest one
     * after averaging.
     */
    override fun getScheduleBefore(beforeTimeSec: Long): DynamicBloodPressureSchedule? {
        val dynamicSchedule = localSource.getLatestScheduleBefore(beforeTimeSec)
        if (dynamicSchedule != null) {
            return mergeScheduleAverages(dynamicSchedule = dynamicSchedule)
        }
        return null
    }

    /**
     * Collects the adjust readings stored inside ambulatory reports, shifts them to the current
     * zone, trims them to endTime, sorts them and caps them at count.
     */
    private suspend fun getAdjustBloodPressureItemList(
        startTime: Long,
        endTime: Long,
        count: Int,
        order: Boolean
    ): List<AdjustBloodPressureItem> {

        val zoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
        var modifyEndTime = endTime
        // A positive endTime is pushed to the start of the following day so that whole-day reports
        // are fetched, e.g. a midday endTime queries up to the next midnight; endTime <= 0 is
        // passed through as no upper bound.
        if (modifyEndTime > 0) {
            val dayStart = DayStartUtils.getDayStartAtOffset(modifyEndTime, zoneOffset)
            modifyEndTime = dayStart + TimeUnit.DAYS.toSeconds(1)
        }
        val reportQueryList =
            DailyRecordDaoUtils.getLimitedDataRecord(
                "no_sense_blood_pressure_report",
                null, startTime,
                modifyEndTime,
                zoneOffset,
                count,
                order
            )

        val bloodPressureReportList = mutableListOf<AmbulatoryBloodPressureReport>()
        reportQueryList.forEach {
            // Only AmbulatoryBloodPressureReport records are kept; other record types in the
            // result are dropped.
            if (it is AmbulatoryBloodPressureReport) {
                bloodPressureReportList.add(it)
            }
        }

        val bpList = mutableListOf<AdjustBloodPressureItem>()
        bloodPressureReportList.forEach {
            // Shift stored adjust times from the record's zone offset to the current one
            val adjustZoneOffset = it.dbZoneOffsetInSec ?: 0
            // Worked example: stored offset 28800 and current offset 0 give a diff of 28800, which
            // is added to each adjustTime.
            val zoneOffsetDiff = adjustZoneOffset - zoneOffset

            val pressureList = mutableListOf<AdjustBloodPressureItem>()
            // apply writes the shifted time into each item itself. Evening items are added before
            // morning ones, but the later sort decides the final order.
            pressureList.addAll(it.eveningAdjustBPList?.map { item ->
                item.apply {
                    adjustTime = item.adjustTime + zoneOffsetDiff
                }
            } ?: mutableListOf())

            pressureList.addAll(it.morningAdjustBPList?.map { item ->
                item.apply {
                    adjustTime = item.adjustTime + zoneOffsetDiff
                }
            } ?: mutableListOf())
            bpList.addAll(pressureList)
        }
        val queryBpList = mutableListOf<AdjustBloodPressureItem>()
        bpList.forEach {
            // Filters against the original endTime, not the day-rounded one, which trims the
            // day-wide query back to the requested bound; endTime <= 0 keeps everything.
            if (it.adjustTime < endTime || endTime <= 0) {
                queryBpList.add(it)
            }
        }

        val results = mutableListOf<AdjustBloodPressureItem>()
        results.addAll(queryBpList)
        // true sorts newest first by adjustTime, false oldest first.
        if (order) {
            results.sortWith { pre, next ->
                (next.adjustTime - pre.adjustTime).toInt()
            }
        } else {
            results.sortWith { pre, next ->
                (pre.adjustTime - next.adjustTime).toInt()
            }
        }
        // The query limit counts reports, and each report can hold many items, so the list is
        // capped again to count items.
        return if (results.size > count) {
            results.subList(0, count)
        } else {
            results
        }
    }

    /**
     * Wraps the single-report flow for this schedule as LiveData collected on the main dispatcher.
     */
    override fun getDynamicReportFor(schedule: DynamicBloodPressureSchedule): LiveData<DailyDynamicBloodPressureReport?> {
        return getDailyDynamicReportFlow(schedule).asLiveData<DailyDynamicBloodPressureReport?>(Dispatchers.Main)
    }

    /**
     * Finds the latest plan record up to beforeTimeSec and turns it into a dynamic report, or into
     * null when none exists.
     */
    override fun getDynamicReportBefore(beforeTimeSec: Long): LiveData<DailyDynamicBloodPressureReport?> {
        return localSource.getRecordSource(
            "ambulatory_blood_pressure_plan",
            null,
            0L,
            beforeTimeSec,
            DayStartUtils.getCurrentZoneOffsetSeconds(),
            1,
            true
        )
        .flatMapLatest {
            // Takes the last schedule among the emitted records; with none the LiveData receives
            // null.
            val bloodPressureSchedule = it.filterIsInstance<DynamicBloodPressureSchedule>().lastOrNull()
            if (bloodPressureSchedule != null) {
                // Shift the schedule from its stored zone offset to the current one
                val currentZoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
                val dbZoneOffset = bloodPressureSchedule.dbZoneOffsetInSec ?: 0
                // Uses the same sign as the adjust-time shift: stored offset minus current offset
                // is added to both ends of the schedule, which mutates the emitted object.
                val zoneOffsetDiff = dbZoneOffset - currentZoneOffset
                if (dbZoneOffset != currentZoneOffset)  {
                    bloodPressureSchedule.endTime += zoneOffsetDiff
                    bloodPressureSchedule.startTime += zoneOffsetDiff
                }
                // flatMapLatest drops the previous report flow whenever the plan source emits
                // again.
                getDailyDynamicReportFlow(bloodPressureSchedule)
            } else {
                return@flatMapLatest flowOf(null)
            }
        }
            .asLiveData(Dispatchers.Main)
    }

    /**
     * Reads the schedule's measurements, averages the schedule, and builds the report
     * synchronously before wrapping it.
     */
    private fun getDailyDynamicReportFlow(schedule: DynamicBloodPressureSchedule): Flow<DailyDynamicBloodPressureReport> {
        val recordMap = localSource.getRecordMapByKeys(
            null,
            schedule.startTime,
            schedule.endTime,
            DayStartUtils.getCurrentZoneOffsetSeconds(),
            "ambulatory_blood_pressure"
        )
        val scheduleNew = mergeScheduleAverages(dynamicSchedule = schedule)
        // A missing key yields an empty list, and entries of other types are dropped, so the
        // report can be built with zero measurements.
        val recordList: List<DynamicBloodPressureItem> = recordMap["ambulatory_blood_pressure"]?.filterIsInstance<DynamicBloodPressureItem>()  ?: listOf<DynamicBloodPressureItem>()
        val dailyReport = buildDailyDynamicReport(recordList,  scheduleNew)

        // The flow emits this one report and does not re-query when data changes later.
        return flowOf(dailyReport)
    }

    /**
     * Converts dynamic items to plain readings, fills the charts and stats, and attaches the count
     * and the schedule.
     */
    private fun buildDailyDynamicReport(
        dynamicBloodPressureItemList: List<DynamicBloodPressureItem>,
        schedule: DynamicBloodPressureSchedule
    ): DailyDynamicBloodPressureReport {

        // The report is stamped at the schedule's end time with the "days" view tag.
        val report = DailyDynamicBloodPressureReport(schedule.endTime, "days")

        val bloodPressureItemList = mutableListOf<BloodPressureItem>()
        dynamicBloodPressureItemList.forEach {
            bloodPressureItemList.add(
                BloodPressureItem(
                    time = it.time,
                    highPressure = it.highPressure,
                    lowPressure = it.lowPressure,
                    pulse = it.plus
                )
            )
        }

        // Chart buckets start at the schedule start and are 1800 seconds wide.
        BloodPressureStatsUpdater.updateChartLists(
            bpData = report,
            bloodPressureList = bloodPressureItemList,
            dayStart = schedule.startTime,
            timestampInc = TimeUnit.MINUTES.toSeconds(30)
        )

        BloodPressureStatsUpdater.computeStats(
            bpData = report,
            bloodPressureList = bloodPressureItemList
        )
        // measureCount counts every converted item, whether or not the stats updater used it.
        report.measureCount = bloodPressureItemList.size
        report.schedule = schedule
        return report
    }

    /**
     * Returns only the ambulatory sub-reports from the grouped report list, so days without one
     * are skipped.
     */
    override fun getAmbulatoryReports(
        viewTag: String?,
        beginInSecond: Long,
        leftOffset: Int,
        rightOffset: Int
    ): LiveData<List<DailyAmbulatoryBloodPressureReport>>  {
        // viewTag must be non-null or the !! throws NullPointerException.
        return getReportList(null, viewTag!!, beginInSecond, leftOffset, rightOffset, true)
            .map { dataList ->
            dataList.mapNotNull {
                it.dailyAmbulatoryBloodPressureReport
            }
        }
    }

    /**
     * Logs the request and passes it straight to the local source.
     */
    override fun getAmbulatoryCheckBefore(beforeTimeSec: Long): AmbulatoryBloodPressureCheckItem? {
        AppLogger.logVerbose(repoTag , "queryLatestAmbulatoryBloodPressureCheckItem , beforeTimeSec:" + beforeTimeSec)
        return localSource.getAmbulatoryCheckAt(beforeTimeSec)
    }

    /**
     * Combines the ambulatory sub-reports of a group into one report for the given timestamp and
     * view tag.
     */
    private fun buildDailyAmbulatoryReport(
        timeStamp: Long,
        viewTag: String,
        groupReportList: List<DailyBloodPressureReport>
    ): DailyAmbulatoryBloodPressureReport {
        // A source report without a sub-report counts as 0, e.g. counts 2 and null sum to 2.
        var sumAbnormalCount: Int = groupReportList.sumOf {
            it.dailyAmbulatoryBloodPressureReport?.sumAbnormalCount ?: 0
        }
        var sumNormalCount: Int = groupReportList.sumOf {
            it.dailyAmbulatoryBloodPressureReport?.sumNormalCount ?: 0
        }

        val dailyReportNew = DailyAmbulatoryBloodPressureReport(timeStamp, viewTag)

        dailyReportNew.sumAbnormalCount = sumAbnormalCount
        dailyReportNew.sumNormalCount = sumNormalCount

        // update Ambulatory report list
        dailyReportNew.ambulatoryBloodPressureReportList = groupReportList.mapNotNull {
                                                                it.dailyAmbulatoryBloodPressureReport?.ambulatoryBloodPressureReport
                                                            }.toMutableList()

        // One stat item is added per source report, including reports without a sub-report (as
        // zeros), so this list can be longer than the report list above.
        dailyReportNew.ambulatoryStatItemList = groupReportList.map {
                    AmbulatoryStatItem(
                        it.time,
                        it.dailyAmbulatoryBloodPressureReport?.sumAbnormalCount ?: 0,
                        it.dailyAmbulatoryBloodPressureReport?.sumNormalCount ?: 0,
                    )
                }.toMutableList()

        return dailyReportNew
    }

    /**
     * Aggregates the daily reports of a period into one report for startTimestamp and viewTag.
     */
    override fun buildReport(
        sid: String?,
        viewTag: String,
        startTimestamp: Long,
        srcReportList: List<DailyBloodPressureReport>
    ): DailyBloodPressureReport {
        // An empty source list gives a blank report for the requested start.
        if (srcReportList.isEmpty()) {
            return DailyBloodPressureReport(startTimestamp, viewTag)
        }
        // For "days", the last source report is returned as is, and the other reports and
        // startTimestamp are ignored.
        if(viewTag == "days") {
            return srcReportList.last()
        }

        // For every min tracker, 0 means not set yet, so the first contributing day always
        // replaces it.
        var sumAvgHighPressure = 0
        var maxHighPressure = 0
        var minHighPressure = 0
        var around_high_pressure_num = 0

        var sumAvgLowPressure = 0
        var maxLowPressure = 0
        var minLowPressure = 0
        var around_low_pressure_num = 0

        var sumAvgPulse = 0
        var maxPulse = 0
        var minPulse = 0
        var around_pulse_num = 0

        val highPressureChartList = mutableListOf<TimesDataRecordInt>()
        val lowPressureChartList = mutableListOf<TimesDataRecordInt>()
        var pulseChartList = mutableListOf<TimesDataRecordInt>()

        srcReportList.forEach { item ->
            val itemAvgPulse = item.avgPulse
            val itemAvgHigh = item.avgHighPressure
            val itemAvgLow = item.avgLowPressure
            // Pulse is gated apart from pressure, so a day with pulse data but no pressure still
            // counts toward the pulse stats.
            if (itemAvgPulse > 0) {
                sumAvgPulse += itemAvgPulse
                around_pulse_num += 1
                maxPulse = item.maxPulse.coerceAtLeast(maxPulse)
                if (minPulse == 0 || item.minPulse < minPulse) {
                    minPulse = item.minPulse
                }
            }
            // Both averages must be positive, so the high and low counters always move together.
            if (itemAvgHigh > 0 && itemAvgLow > 0) {
                sumAvgHighPressure += itemAvgHigh
                sumAvgLowPressure += itemAvgLow
                around_high_pressure_num += 1
                around_low_pressure_num += 1
                maxHighPressure = item.maxHighPressure.coerceAtLeast(maxHighPressure)
                if (minHighPressure == 0 || item.minHighPressure < minHighPressure) {
                    minHighPressure = item.minHighPressure
                }

                maxLowPressure = item.maxLowPressure.coerceAtLeast(maxLowPressure)
                if (minLowPressure == 0 || item.minLowPressure < minLowPressure) {
                    minLowPressure = item.minLowPressure
                }
            }

            // for chart
            val itemHighPressureList: List<Int> = item.highPressureRecords.flatMap { it.valueList.orEmpty() }.toList()
            val itemLowPressureList: List<Int> =  item.lowPressureRecords.flatMap { it.valueList.orEmpty() }.toList()
            val itemPulseList = item.pulseRecords.flatMap { it.valueList.orEmpty() }.toList()
            // Each source report adds one chart entry at its own time, even when its value lists
            // are empty, so all three chart lists match the source list in length.
            highPressureChartList.add(
                TimesDataRecordInt(
                    item.time,
                    itemHighPressureList
                )
            )
            lowPressureChartList.add(
                TimesDataRecordInt(
                    item.time,
                    itemLowPressureList
                )
            )
            pulseChartList.add(
                TimesDataRecordInt(
                    item.time,
                    itemPulseList
                )
            )
        }

        var avgHighPressure = 0
        var avgLowPressure = 0

        // This is an unweighted mean of daily averages: days averaging 120 and 131 give 251 / 2 =
        // 125, whatever their measurement counts.
        if (around_high_pressure_num > 0 && around_low_pressure_num > 0) {
            avgHighPressure  = sumAvgHighPressure / around_high_pressure_num
            avgLowPressure  = sumAvgLowPressure / around_low_pressure_num
        }

        var avgPulse = 0
        if (around_pulse_num > 0) {
            avgPulse = sumAvgPulse / around_pulse_num
        }

        val report = DailyBloodPressureReport(startTimestamp, viewTag)

        report.updateMaxMinAvg(avgHighPressure, maxHighPressure, minHighPressure,
            avgLowPressure, maxLowPressure, minLowPressure,  avgPulse, maxPulse, minPulse)
        report.updateChartHelpList(highPressureChartList, lowPressureChartList, pulseChartList)

        // The ambulatory part is built from the same full source list, including days that had no
        // pressure data.
        val dailyAmbulatoryBloodPressureReport = buildDailyAmbulatoryReport(startTimestamp, viewTag, srcReportList)
        report.dailyAmbulatoryBloodPressureReport = dailyAmbulatoryBloodPressureReport

        return report
    }

    /**
     * Fetches dynamic readings between the times, keeps only DynamicBloodPressureItem, sorts them
     * and caps them at count; unlike the adjust path, endTime is not rounded to a day boundary.
     */
    private suspend fun getDynamicBloodPressureItemList(
        startTime: Long,
        endTime: Long,
        count: Int,
        order: Boolean
    ): List<DynamicBloodPressureItem> {
        val zoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
        val reportQueryList =
            DailyRecordDaoUtils.getLimitedDataRecord(
                "ambulatory_blood_pressure",
                null, startTime,
                endTime,
                zoneOffset,
                count,
                order
            )

        val bpList = mutableListOf<DynamicBloodPressureItem>()
        reportQueryList.forEach {
            if (it is DynamicBloodPressureItem) {
                bpList.add(it)
            }
        }

        val results = mutableListOf<DynamicBloodPressureItem>()
        results.addAll(bpList)
        // true sorts newest first by time, false oldest first.
        if (order) {
            results.sortWith { pre, next ->
                (next.time - pre.time).toInt()
            }
        } else {
            results.sortWith { pre, next ->
                (pre.time - next.time).toInt()
            }
        }
        return if (results.size > count) {
            results.subList(0, count)
        } else {
            results
        }
    }

    /**
     * limit and reverse are passed on as count and order before grouping through reportBuilder.
     */
    override suspend fun getDynamicBloodPressureByDayGroup(startTime: Long, endTime: Long, limit: Int, reverse: Boolean): Map<Long, List<DynamicBloodPressureItem>> {
        val dynamicList = getDynamicBloodPressureItemList(startTime, endTime, limit, reverse)
        return reportBuilder.groupByMonth(dynamicList)
    }

    /**
     * Merges dynamic and adjust readings into one newest-first list of at most limit items,
     * grouped through reportBuilder.
     */
    override suspend fun getBloodPressureByDayGroup(
        dynamicTypeEndTime: Long,
        adjustTypeEndTime: Long,
        limit: Int
    ): Map<Long, List<BloodPressureItem>> {
        // Both kinds are fetched from time 0, newest first, each up to limit, and each has its own
        // end time.
        val dynamicBloodPressureItemList = getDynamicBloodPressureItemList(0, dynamicTypeEndTime, limit, true)
        val dynamicList = mutableListOf<BloodPressureItem>()
        dynamicBloodPressureItemList.forEach {
            // The last argument tags the source: 0 for dynamic readings and 1 for adjust readings
            // (set below), which carry a null pulse.
            dynamicList.add(BloodPressureItem(it.time, it.highPressure, it.lowPressure, it.plus, 0))
        }

        val adjustBloodPressureItemList = getAdjustBloodPressureItemList(0, adjustTypeEndTime, limit, true)
        val adjustQueryBpList = mutableListOf<AdjustBloodPressureItem>()
        adjustBloodPressureItemList.forEach {
            // This applies the same end-time filter that getAdjustBloodPressureItemList already
            // ran on its results.
            if (it.adjustTime < adjustTypeEndTime || adjustTypeEndTime <= 0) {
                adjustQueryBpList.add(it)
            }
        }
        val adjustList = mutableListOf<BloodPressureItem>()
        adjustQueryBpList.forEach {
            adjustList.add(BloodPressureItem(it.adjustTime, it.adjustHighPressure, it.adjustLowPressure, null, 1))
        }

        AppLogger.logVerbose(repoTag , "getBloodPressureByMonthGroup dynamicTypeEndTime:" + dynamicTypeEndTime
        + " adjustTypeEndTime:" + adjustTypeEndTime + ";dynamicListSize:" + dynamicList.size + ";adjustListSize:" + adjustList.size)

        val result = mutableListOf<BloodPressureItem>().apply {
            addAll(dynamicList)
            addAll(adjustList)
            // The merged list is sorted newest first and then cut to limit; e.g. limit 10 with 10
            // of each kind keeps the 10 newest across both kinds.
            sortWith { pre, next ->
                (next.time - pre.time).toInt()
            }
        }
        val data = if (result.size > limit) {
            result.subList(0, limit)
        } else {
            result
        }
        return reportBuilder.groupByMonth(data)
    }

    /**
     * Supplies groupByMonth for both day-group methods and serves as this repository's report
     * grouper.
     */
    override val reportBuilder: ReportGrouper<DailyBloodPressureReport> = DailyBloodPressureSplitter()

    companion object
}
