/*
 * Holds one day's heart-rate health summary: a status value, normal, abnormal and other counts
 * overall and per ppg and ecg source, the per-reading status records, stat items and the latest
 * record. Emptiness is judged by the record list alone, while equals and hashCode rest only on
 * time and tag. Two reports with the same time and tag therefore act as the same key in sets and
 * maps, whatever their counts or records.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.item.DailyBasicReport
import app.log.AppLogger
/**
 * 描述: 一天的心率健康报告
 */
data class DailyHrHealthReport(
    override var time: Long,
    override val tag: String
) : DailyBasicReport() {
    /**
     * This and the properties below sit outside the primary constructor, so copy() does not carry
     * them and a copied report starts with these defaults.
     */
    override var sid: String = "default"
    var hrHealthStatus: Int = 0

    // 心率的正常数量
    var sumNormalCount: Int = 0

    // 心率的异常数量
    var sumAbnormalCount: Int = 0

    // 心率的其他数量
    var sumOtherCount: Int = 0

    // ppg正常的数量
    var ppgNormalCount: Int = 0

    // ppg异常的数量
    var ppgAbnormalCount: Int = 0

    // ppg其他的数量
    var ppgOtherCount: Int = 0

    // ecg正常的数量
    var ecgNormalCount: Int = 0

    // ecg异常的数量
    var ecgAbnormalCount: Int = 0

    // ecg其他的数量
    var ecgOtherCount: Int = 0

    // 心率状态记录
    var hrStatusRecords: MutableList<HeartHealthValueItem>? = null

    // 心率健康记录
    var heartHealthStatItemList: MutableList<HeartHealthStatItem>? = null

    // 心率最后一条记录
    var lastHrRecord: HeartHealthValueItem? = null

    // 异常 比率
    var sumAbnormalRadio: Float = 0F

    /**
     * Empty means hrStatusRecords is null or has no items; the summed counts only go into the
     * verbose log, so a report with nonzero counts but no records still counts as empty.
     */
    override fun isEmpty(): Boolean {
        if (hrStatusRecords.isNullOrEmpty()) {
            AppLogger.logVerbose(
                "DailyHrHealthReport", "DailyHrHealthReport is empty $time count " +
                        "${sumNormalCount + sumAbnormalCount + sumOtherCount}"
            )
        }
        return hrStatusRecords.isNullOrEmpty()
    }

    /**
     * Only time and tag are compared, so counts, records and sid are ignored and differing reports
     * for the same time and tag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyHrHealthReport) return false

        if (time != other.time) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Mixes the same two fields as equals so equal reports hash alike; for example, time=1 gives
     * 1, then 31*1 + tag.hashCode().
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Prints every field including the whole record and stat lists, so the string grows with their
     * size.
     */
    override fun toString(): String {
        return "DailyHrHealthReport(" +
                "time=$time, " +
                "tag='$tag', " +
                "hrHealthStatus=$hrHealthStatus, " +
                "sumAbnormalCount=$sumAbnormalCount, " +
                "sumNormalCount=$sumNormalCount, " +
                "sumOtherCount=$sumOtherCount, " +
                "ppgAbnormalCount=$ppgAbnormalCount, " +
                "ppgNormalCount=$ppgNormalCount, " +
                "ppgOtherCount=$ppgOtherCount, " +
                "ecgAbnormalCount=$ecgAbnormalCount, " +
                "ecgNormalCount=$ecgNormalCount, " +
                "ecgOtherCount=$ecgOtherCount, " +
                "hrStatusRecords=$hrStatusRecords, " +
                "heartHealthStatItemList=$heartHealthStatItemList, " +
                "lastHrRecord=$lastHrRecord, " +
                "sumAbnormalRadio=$sumAbnormalRadio, " +
                "sid=$sid" +
                ")"
    }


}
