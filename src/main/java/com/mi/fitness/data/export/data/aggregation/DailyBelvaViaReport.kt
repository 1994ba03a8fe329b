/*
 * Holds sleep figures aggregated for one time and tag as a DailyBasicReport: average values, an
 * evaluation, the latest cycle record, nested day reports and a list of BelvaViaReport items. Only
 * the BelvaViaReport list decides emptiness and feeds the three stage totals, so the averages can
 * be filled while the report still counts as empty. Each total walks that list and treats a
 * missing list or missing item value as zero.
 */
package com.mi.fitness.data.export.data.aggregation

import app.util2.DateUtils
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport

/**
 * Only time and tag are constructor properties, so generated equals, hashCode and copy use just
 * these two; two reports with the same time and tag compare equal whatever their lists hold.
 */
data class DailyBelvaViaReport(override var time: Long, override val tag: String) :
    DailyBasicReport() {
    /**
     * Stays "default" until a caller assigns an id.
     */
    override var sid: String = "default"
    var avePrepareBedTime: Long? = null //入睡时间
    var aveDeviceBedTime: Long? = null  //上床时间
    var aveDeviceWakeupTime: Long? = null  // 起床时间
    var aveBedTimeDuration: Long? = null //日均时长
    var aveNightAwakeCount: Int? = null  //周月视图 日均 夜醒次数
    var aveNightAwakeDuration: Int? = null  //周月视图 日均 夜醒总时长
    var aveSleepDuration: Int? = null  // 周月视图   日均 睡眠时长
    var aveSleepCount: Int? = null  // 周月视图   日均 入睡次数

    var sleepEvaluate: SleepEvaluate? = null  //睡眠评估
    var lastSleepCycleRecord: SleepCycleRecord? = null  //最新一条睡眠报告


    /**
     * Marked transient, so serializers that honour the JVM transient modifier skip this nested
     * list.
     */
    @Transient
    var dayReportList: List<DailyBelvaViaReport>? = null //本周 本月详细数据 日维度的

    /**
     * Source list for isEmpty and all three totals below.
     */
    var belvaViaReports: List<BelvaViaReport>? = null  //具体日详细睡眠数据


    override fun isEmpty(): Boolean {
        // True for both a null and an empty list, even when averages or sleepEvaluate are set.
        return belvaViaReports == null || belvaViaReports!!.isEmpty()
    }

    override fun toString(): String {
        // Prints both nested lists in full, so the string grows with every contained report.
        return "DailyBelvaViaReport(time=${time},${DateUtils.format(time, "yyyy-MM-dd HH:mm:ss")}" +
                " , tag='$tag', sid=$sid, avePrepareBedTime=$avePrepareBedTime, aveDeviceBedTime=$aveDeviceBedTime, " +
                "aveDeviceWakeupTime=$aveDeviceWakeupTime, aveBedTimeDuration=$aveBedTimeDuration, " +
                "aveNightAwakeCount=$aveNightAwakeCount, aveNightAwakeDuration=$aveNightAwakeDuration, " +
                "aveSleepDuration=$aveSleepDuration, aveSleepCount=$aveSleepCount, sleepEvaluate=${sleepEvaluate}, lastSleepCycleRecord=${lastSleepCycleRecord})" +
                "周,月视图明细数据:${dayReportList}" +
                "每日睡眠数据详情 ${belvaViaReports}"
    }

    //总深睡
    fun totaldeepsleep(): Long {
        // Returns 0 when belvaViaReports is null; for items returning 3600, null and 1800 the sum
        // is 5400.
        var totalDurationDeep: Long = 0

        this@DailyBelvaViaReport.belvaViaReports?.forEach {
            totalDurationDeep += it.gettotaldeepsleep() ?: 0L
        }
        return totalDurationDeep

    }

    //总浅睡
    fun totallightsleep(): Long {
        var totalDurationLight: Long = 0
        // Same accumulation as the deep total, using each item's light value.
        this@DailyBelvaViaReport.belvaViaReports?.forEach {
            totalDurationLight += it.totallightsleep() ?: 0L
        }
        return totalDurationLight

    }

    //总REM
    fun totalrapideyemovement(): Long {
        var totalRapideyemovement: Long = 0
        // Same accumulation again, using each item's REM value.
        this@DailyBelvaViaReport.belvaViaReports?.forEach {
            totalRapideyemovement += it.totalrapideyemovement() ?: 0L
        }
        return totalRapideyemovement

    }


}
