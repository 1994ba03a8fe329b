/*
 * Holds one sleep report over a cycle of days. The primary constructor sets only the day count and
 * the optional list of invalid evaluation times. Every other field is a mutable property that
 * stays null until a caller assigns it. Because those properties sit in the class body, the
 * data-class equals, hashCode and copy only compare or carry validDays and
 * invalidSleepEvaluateTimeList. toString reads all of them back into a readable summary.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import com.mi.fitness.data.export.data.item.SleepCycleRecord

/**
 * @Description: 睡眠报告
 */
data class SleepHealthCycleReport(
    //生成周报的天数
    val validDays: Int,

    //无效睡眠评价时间
    val invalidSleepEvaluateTimeList: List<Long>? = null,
) {
    /**
     * Builds a 7-day report with no invalid evaluation times, then attaches the given cycle after
     * delegation. copy() on the result drops sleepCycleRecord, since it is a body property.
     */
    constructor(sleepCycleRecord: SleepCycleRecord) : this(
        validDays = 7
    ) {
        this.sleepCycleRecord = sleepCycleRecord

    }

    // 有长睡眠的日期 ts :当日0点
    var hasLongSleepDays: List<Long>? = null

    //统计的有评分的天
    var hasSleepEvalueDays: List<Long>? = null

    var lastSleepCycleRecord: SleepCycleRecord? = null//最近一个周期
    var sleepCycleRecord: SleepCycleRecord? = null//当前周期

    var belvaViaReportList: List<DailyBelvaViaReport>? = null//当前周期
    /**
     * A nested report of the same type; toString reads only its belvaViaReportList size from it.
     */
    var lastSleepHealthReport: SleepHealthCycleReport? = null//剩余的上一周期数据

    //准备入睡时间
    var avePrepareBedTime: Long? = null

    //设备入睡时间
    var aveDeviceBedTime: Long? = null

    //设备出睡时间
    var aveDeviceWakeupTime: Long? = null

    //入睡时长
    var aveBedTimeDuration: Long? = null

    //夜间清醒次数
    var aveNightAwakeCount: Int? = null

    //清醒时长
    var aveNightAwakeDuration: Int? = null

    //睡眠时长
    var aveSleepDuration: Int? = null

    //睡眠次数
    var aveSleepCount: Int? = null

    //卧床时长
    var bedTimeReport: Map<Long /*睡眠周期 时间戳毫秒数 00:00%*/, List<SleepBedTimeReport>>? =
        null
    var sleepTimeReport: Map<Long /*睡眠周期 时间戳毫秒数 00:00%*/, List<SleepWakeTimeReport>>? =
        null

    var lightValueList: Map<Long /*睡眠周期 时间戳毫秒数 00:00%*/, List<LightSensitivityRecord>>? =
        null
    var bodyMomentumList: Map<Long /*睡眠周期 时间戳毫秒数 00:00%*/, List<BodyMovementRecord>>? =
        null


    /**
     * Prints list lengths rather than contents for the daily reports; a missing list shows as
     * null.
     */
    override fun toString(): String {

        val belvaViaReportListLenth = belvaViaReportList?.size
        // Both safe calls yield null if either the nested report or its list is absent.
        val lastBelvaViaReportListLenth = lastSleepHealthReport?.belvaViaReportList?.size
        // trimIndent removes the shared leading indentation so each label starts at column zero.
        return """
            生成SleepHealthCycleReport
            有效天数:$validDays
            有长睡眠的日期hasLongSleepDays: $hasLongSleepDays
            无效睡眠评价时间戳列表 invalidSleepEvaluateTimeList:$invalidSleepEvaluateTimeList
            有评价的天hasSleepEvalueDays: $hasSleepEvalueDays
            最新一个保存的睡眠周期:$lastSleepCycleRecord
            当前周期:$sleepCycleRecord
            当前周期天数:$belvaViaReportListLenth
            上一个周期天数:$lastBelvaViaReportListLenth
            平均准备入睡时间:$avePrepareBedTime
            平均入睡时间:$aveDeviceBedTime
            平均出睡时间:$aveDeviceWakeupTime
            平均入睡时长:$aveBedTimeDuration
            平均夜间清醒次数:$aveNightAwakeCount
            平均清醒时长:$aveNightAwakeDuration
            平均睡眠时长:$aveSleepDuration
            平均睡眠次数:$aveSleepCount
            卧床时间:$bedTimeReport
            睡眠时间:$sleepTimeReport
        """.trimIndent()

    }
}
