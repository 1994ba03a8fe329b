/*
 * Holds one day's ambulatory blood pressure summary for a time and tag. It carries abnormal and
 * normal counts, statistic items, a single report and a list of reports. Equality and hashing look
 * only at time and tag, and emptiness looks only at the two counts.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.DailyBasicReport

data class DailyAmbulatoryBloodPressureReport(
    override var time: Long, override val tag: String
) : DailyBasicReport() {
    override var sid: String = "default"

    /**
     * 正常异常个数
     */
    var sumAbnormalCount: Int = 0
    var sumNormalCount: Int = 0

    /**
     * 统计参数
     */
    var ambulatoryStatItemList: List<AmbulatoryStatItem>? = null

    var ambulatoryBloodPressureReport: AmbulatoryBloodPressureReport? = null

    /**
     * Kotlin's Transient marks the backing field transient, so serializers that honor that
     * modifier skip this list but keep the single report above.
     */
    @Transient
    var ambulatoryBloodPressureReportList: List<AmbulatoryBloodPressureReport>? = null

    override fun toString(): String {
        return "DailyAmbulatoryBloodPressureReport(time=$time, tag='$tag', sid=$sid, sumAbnormalCount=$sumAbnormalCount, sumNormalCount=$sumNormalCount, ambulatoryStatItemList=$ambulatoryStatItemList, ambulatoryBloodPressureReport=$ambulatoryBloodPressureReport, ambulatoryBloodPressureReportList=$ambulatoryBloodPressureReportList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyAmbulatoryBloodPressureReport) return false

        if (time != other.time) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Both counts at zero make the report empty, even when statistic items or reports are set.
     */
    override fun isEmpty(): Boolean {
        return sumAbnormalCount == 0 && sumNormalCount == 0
    }

}
