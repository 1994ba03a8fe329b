/*
 * Collects one day's blood pressure result for a time and tag. It holds summary values for
 * systolic pressure, diastolic pressure and pulse, time series for charts, the latest item of each
 * kind and an optional ambulatory day report. The IBloodPressureData overrides fill it:
 * updateMaxMinAvg sets the nine summary numbers and updateChartHelpList sets the three series.
 * These two calls touch separate fields, so either order gives the same state. Equality, hashing
 * and emptiness each read only part of that state.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.aggregation.record.IBloodPressureData
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem

//天清单 日聚合结果，可以用于封装最大最小平均数，也可以用于封装数据列表统计图
data class DailyBloodPressureReport(
    override var time: Long,
    override val tag: String,
) : DailyBasicReport(), IBloodPressureData {
    override var sid: String = "default"

    var latestBloodPressureItem: BloodPressureItem? = null


    var avgHighPressure: Int = 0
    var maxHighPressure: Int = 0
    var minHighPressure: Int = 0

    var avgLowPressure: Int = 0
    var maxLowPressure: Int = 0
    var minLowPressure: Int = 0

    var avgPulse: Int = 0
    var maxPulse: Int = 0
    var minPulse: Int = 0

    /**
     * 辅助绘制统计图使用
     */
    var highPressureRecords: List<TimesDataRecordInt> = mutableListOf()
    var lowPressureRecords: List<TimesDataRecordInt> = mutableListOf()
    var pulseRecords: List<TimesDataRecordInt> = mutableListOf()


    var dailyAmbulatoryBloodPressureReport: com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport? = null

    /**
     * Overwrites all nine summary fields exactly as given, with no check that min, avg and max are
     * in order.
     */
    override fun updateMaxMinAvg(
        avgHighPressure: Int,
        maxHighPressure: Int,
        minHighPressure: Int,
        avgLowPressure: Int,
        maxLowPressure: Int,
        minLowPressure: Int,
        avgPulse: Int,
        maxPulse: Int,
        minPulse: Int,
    ) {
        this.avgHighPressure = avgHighPressure
        this.maxHighPressure = maxHighPressure
        this.minHighPressure = minHighPressure
        this.avgLowPressure = avgLowPressure
        this.maxLowPressure = maxLowPressure
        this.minLowPressure = minLowPressure
        this.avgPulse = avgPulse
        this.maxPulse = maxPulse
        this.minPulse = minPulse
    }

    /**
     * Replaces the three chart series with the caller's lists by reference, without copying, so
     * later changes to a mutable list passed in show through here.
     */
    override fun updateChartHelpList(
        highTimesList: List<TimesDataRecordInt>,
        lowTimesList: List<TimesDataRecordInt>,
        pulseTimesList: List<TimesDataRecordInt>,
    ) {
        this.highPressureRecords = highTimesList
        this.lowPressureRecords = lowTimesList
        this.pulseRecords = pulseTimesList
    }

    /**
     * Two reports with the same time and tag are equal even when their values differ, so a set or
     * map of reports keeps one per day and tag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyBloodPressureReport) return false

        if (time != other.time) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Hashes only what equals compares: for time 0 the result is 31 * 0 + tag.hashCode(), which is
     * just the tag's hash.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }


    var latestAmbulatoryBloodPressureItem: AmbulatoryBloodPressureItem? = null

    var latestDynamicBloodPressureItem: DynamicBloodPressureItem? = null


    /**
     * True only when all three chart series are empty and no ambulatory report is attached.
     * Summary values and latest items are not read, so a report that only received updateMaxMinAvg
     * still counts as empty.
     */
    override fun isEmpty(): Boolean {
        return highPressureRecords.isEmpty() && lowPressureRecords.isEmpty() && pulseRecords.isEmpty() && dailyAmbulatoryBloodPressureReport == null
    }

    override fun toString(): String {
        return "DailyBloodPressureReport(time=$time, tag='$tag', sid=$sid, avgHighPressure=$avgHighPressure, maxHighPressure=$maxHighPressure, minHighPressure=$minHighPressure, avgLowPressure=$avgLowPressure, maxLowPressure=$maxLowPressure, minLowPressure=$minLowPressure, avgPulse=$avgPulse, maxPulse=$maxPulse, minPulse=$minPulse, highPressureRecords=$highPressureRecords, lowPressureRecords=$lowPressureRecords, pulseRecords=$pulseRecords, dailyAmbulatoryBloodPressureReport=$dailyAmbulatoryBloodPressureReport, latestBloodPressureItem=$latestBloodPressureItem" + "latestAmbulatoryBloodPressureItem=$latestAmbulatoryBloodPressureItem"
    }

}
