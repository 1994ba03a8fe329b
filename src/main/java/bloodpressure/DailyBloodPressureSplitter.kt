/*
 * Builds one day's DailyBloodPressureReport from grouped record items, as the buildReport step of
 * ReportGrouper. buildReport takes three item kinds out of itemMap by key and shifts each
 * ambulatory report's times with applyZoneOffset. It then merges dynamic readings with the
 * reports' morning and evening adjusted readings into one list and hands it to
 * BloodPressureStatsUpdater. It also attaches an ambulatory summary, with a report picked by
 * pickRepresentativeReport and hourly counts from addStatItems. applyZoneOffset changes the report
 * objects themselves, so the same objects held in itemMap carry the shifted times afterwards.
 */
package bloodpressure

import com.mi.fitness.data.export.data.aggregation.AmbulatoryStatItem
import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import datasource.ReportGrouper
import datasource.TimeGrouper
import app.log.AppLogger
import java.util.concurrent.TimeUnit

class DailyBloodPressureSplitter : ReportGrouper<DailyBloodPressureReport>() {

    /**
     * Adds dbZoneOffsetInSec (0 when null) to the start time, end time and every adjustTime.
     * Because the target offset is fixed at 0, the shift equals the stored offset: offset 28800
     * and start 1000 give 29800. The report is changed in place and returned, so applying it twice
     * shifts twice.
     */
    fun applyZoneOffset(report: AmbulatoryBloodPressureReport): AmbulatoryBloodPressureReport {
        // 按 dbZoneOffsetInSec 偏移时间
        val dbOffsetInSec = report.dbZoneOffsetInSec ?: 0
        val targetOffsetInSec = 0
        val offsetMs = (dbOffsetInSec - targetOffsetInSec)

        if (offsetMs != 0) {
            // 对起止与每条调整都加上该偏移
            report.bpRhythmStartTime?.let { report.bpRhythmStartTime = it + offsetMs }
            report.bpRhythmEndTime?.let { report.bpRhythmEndTime = it + offsetMs }

            // 遍历列表并修改列表项对象的属性
            report.morningAdjustBPList?.forEach { it.adjustTime = it.adjustTime + offsetMs }
            report.eveningAdjustBPList?.forEach { it.adjustTime = it.adjustTime + offsetMs }
        }
        return report
    }

    /**
     * Takes the first non-empty status group in the order 2, 1, 3; status 0, null or any other
     * value is never chosen. Within that group it returns the report with the earliest positive
     * start time. If reports have status 1 with start 300 and status 2 with start 0, group 2 wins
     * and the result is null, even though group 1 holds a valid report.
     */
    fun pickRepresentativeReport(reportList: MutableList<AmbulatoryBloodPressureReport>?): AmbulatoryBloodPressureReport? {
        if (reportList.isNullOrEmpty()) return null

        // 按 bpRhythmStatus 分组，缺省为 0
        val grouped = reportList.groupBy { it.bpRhythmStatus ?: 0 }

        // 优先级 status==2 -> 1 -> 3 -> null
        val prioritized = grouped[2]?.takeIf { it.isNotEmpty() }
            ?: grouped[1]?.takeIf { it.isNotEmpty() }
            ?: grouped[3]?.takeIf { it.isNotEmpty() }
            ?: return null // 都没有则直接返回空

        // 在该组内选择 bpRhythmStartTime 大于 0 且最早的一条, 若无则返回空
        return prioritized.filter { (it.bpRhythmStartTime ?: 0L) > 0 }
            .minByOrNull { it.bpRhythmStartTime!! }
    }


    override fun buildReport(
        sid: String?,
        timeStamp: Long,
        itemMap: Map<String, List<DailyRecordItem>>
    ): DailyBloodPressureReport {
        val dailyBPReport = DailyBloodPressureReport(timeStamp, "days")
        // An empty map returns the report with no statistics, chart lists, latest items or
        // ambulatory summary.
        if (itemMap.isEmpty()) return dailyBPReport
        val bpList = mutableListOf<BloodPressureItem>()
        // Items under each key that are not of the expected type are dropped by filterIsInstance.
        val dynamicList = itemMap.get("ambulatory_blood_pressure")?.filterIsInstance<DynamicBloodPressureItem>()
        val ambulatoryDataList = itemMap.get("no_sense_blood_pressure")?.filterIsInstance<AmbulatoryBloodPressureItem>()
        // 对 ambulatoryReportList 应用时区偏移
        val ambulatoryReportList = itemMap.get("no_sense_blood_pressure_report")
            ?.filterIsInstance<AmbulatoryBloodPressureReport>()?.map {
                applyZoneOffset(it)
            }?.toMutableList()
        AppLogger.logVerbose(tag,
        "splitDailyReport timeStamp $timeStamp;dynamicListSize:${dynamicList?.size};ambulatoryDataSize:${ambulatoryDataList?.size};ambulatoryReportSize:${ambulatoryReportList?.size};")

        // Dynamic readings are tagged origin 0 and the reports' adjusted readings origin 1, and
        // both go into one list used for all statistics and charts.
        bpList.addAll(dynamicList?.map { BloodPressureItem(it.time, it.highPressure, it.lowPressure, it.plus, 0) }.orEmpty())
        ambulatoryReportList?.forEach {
            bpList.addAll(it.morningAdjustBPList?.map {
                BloodPressureItem(
                    time = it.adjustTime,
                    highPressure = it.adjustHighPressure,
                    lowPressure = it.adjustLowPressure,
                    pulse =  it.adjustHr,
                    origin = 1
                )
            }
                .orEmpty())
            bpList.addAll(it.eveningAdjustBPList?.map {
                BloodPressureItem(
                    time = it.adjustTime,
                    highPressure = it.adjustHighPressure,
                    lowPressure = it.adjustLowPressure,
                    pulse =  it.adjustHr,
                    origin = 1
                )
            }
                .orEmpty())
        }

        BloodPressureStatsUpdater.computeStats(dailyBPReport, bpList)
        // Chart buckets are 300 seconds (5 minutes) wide, starting at the day timestamp.
        BloodPressureStatsUpdater.updateChartLists(dailyBPReport, bpList, timeStamp, TimeUnit.MINUTES.toSeconds(5))
        // This is the latest reading across both origins, and null when the merged list is empty.
        dailyBPReport.latestBloodPressureItem = bpList.maxByOrNull { it.time }
        // These latest-item fields are left unset when their source list is absent, but set to
        // null when the list is present and empty.
        ambulatoryDataList?.let { dailyBPReport.latestAmbulatoryBloodPressureItem = it.maxByOrNull { it.measureTime } }
        dynamicList?.let { dailyBPReport.latestDynamicBloodPressureItem = it.maxByOrNull { it.time } }

        dailyBPReport.dailyAmbulatoryBloodPressureReport = DailyAmbulatoryBloodPressureReport(timeStamp,
            "days").apply{
            ambulatoryBloodPressureReport = pickRepresentativeReport(ambulatoryReportList)
            // Status 2 counts as abnormal and 1 as normal; items with any other status fall in
            // neither count.
            sumAbnormalCount = ambulatoryDataList?.count { it.measurementStatus == 2 } ?: 0
            sumNormalCount = ambulatoryDataList?.count { it.measurementStatus == 1 } ?: 0
            // With no ambulatory items, an empty list is passed rather than skipping the call.
            addStatItems(timeStamp, this, ambulatoryDataList.orEmpty())
        }
        AppLogger.logVerbose(tag, "splitDailyReport result:$dailyBPReport")
        return dailyBPReport
    }

    /**
     * Groups items into hourly (3600-second) buckets from timeStamp and emits one
     * AmbulatoryStatItem per bucket with its abnormal (status 2) and normal (status 1) counts. It
     * replaces the report's stat list instead of appending to it.
     */
    fun addStatItems(timeStamp: Long, report: DailyAmbulatoryBloodPressureReport, sourceList: List<AmbulatoryBloodPressureItem>) {
        val itemList = mutableListOf<AmbulatoryStatItem>()
        TimeGrouper.groupByTime(timeStamp, TimeUnit.MINUTES.toSeconds(60), sourceList).forEach{ group ->
            val itemTimeStamp = group.key.toLong()
            val bpList = group.value
            val abnormal = bpList.count { it.measurementStatus == 2 }
            val normal = bpList.count { it.measurementStatus == 1 }
            itemList.add(AmbulatoryStatItem(itemTimeStamp, abnormal, normal))
        }
        report.ambulatoryStatItemList = itemList
    }

    /**
     * This tag is used by both log calls in buildReport.
     */
    override val tag = "BloodPressureBiz"
}
