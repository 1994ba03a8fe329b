/*
 * Builds the one-day DailyBelvaViaReport for a timestamp from item lists keyed by record type.
 * Detail segments are merged through BelvaViaAggregateUtils and reduced to daily figures by
 * DayBelvaViaReportUtils. The evaluation is picked by matching the local date. When there are no
 * detail segments, the report only receives the first sleep-cycle record.
 */
package sleep.report

import app.log.AppLogger
import app.log.FitnessLog
import app.util2.DateUtils
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport
import datasource.ReportGrouper

class DailySleepReportSplitter : ReportGrouper<DailyBelvaViaReport>() {
    
    override fun buildReport(
        sid: String?,
        timestamp: Long,
        itemMap: Map<String, List<DailyRecordItem>>
    ): DailyBelvaViaReport {
        val dayReport = DailyBelvaViaReport(timestamp,"days")
        // An empty map yields a report that carries only the timestamp and the "days" tag.
        if (itemMap.isEmpty()) {
            FitnessLog.verbose(tag, "itemMap == null")
            return dayReport
        }
        /*取出睡眠明细*/
        val belvaViaOriginReportList =
            itemMap["sleep_diary_detail"]?.filterIsInstance<BelvaViaReport>()
        AppLogger.logVerbose(tag,"睡眠报告按天的明细列表: $belvaViaOriginReportList")
        val sleepCycleReports = itemMap["sleep_evaluation_circle"]?.filterIsInstance<SleepCycleRecord>()
        if (belvaViaOriginReportList.isNullOrEmpty()){
            FitnessLog.verbose(tag, "belvaViaOriginReportList == null")
            // This is the only path that sets lastSleepCycleRecord, so a day that has detail
            // segments never carries a cycle record.
            if (!sleepCycleReports.isNullOrEmpty()){
                /*取第一个睡眠周期记录*/
                dayReport.lastSleepCycleRecord = sleepCycleReports.first()
            }
            return dayReport
        }
        /*取出睡眠综合评价*/
        var sleepEvaluate:SleepEvaluate?=null
        val sleepEvaluates = itemMap["sleep_diary_evaluation"]?.filterIsInstance<SleepEvaluate>()
    
        // When several evaluations fall on the same local date as timestamp, the last one in list
        // order is kept.
        sleepEvaluates?.forEach { evaluate ->
            /*判断同一天的综合评价*/
            if (DateUtils.toLocalDate(timestamp) == DateUtils.toLocalDate(evaluate.time)){
                sleepEvaluate = evaluate
            }
        }

        belvaViaOriginReportList?.let { reportList ->
            // 合并睡眠,包含了睡眠段落筛选
            val mergedList = BelvaViaAggregateUtils.mergeOverlappingSegments(reportList)
            DayBelvaViaReportUtils.fillDailyAverages(mergedList, dayReport)
            dayReport.sleepEvaluate = sleepEvaluate
        } ?: {
            FitnessLog.verbose(tag, "belvaViaOriginReportList == null")
        }
        // Holds every raw segment, not the merged subset that the daily figures were computed
        // from.
        dayReport.belvaViaReports = belvaViaOriginReportList
        AppLogger.logVerbose(tag,"聚合结果splitDailyReport: $dayReport")
        return dayReport
    }

    companion object
}
