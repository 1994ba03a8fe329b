/*
 * Holds one day's dynamic blood pressure data for a time and tag. It has an optional schedule, a
 * measurement count and three chart series, which updateChartHelpList fills. Equality and hashing
 * use only time and tag, so reports for the same day and tag match whatever data they carry.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.aggregation.record.IBloodPressureData
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule

data class DailyDynamicBloodPressureReport(
    override var time: Long,
    override val tag: String,
) : DailyBasicReport(), IBloodPressureData {
    override var sid: String = "default"

    var schedule: DynamicBloodPressureSchedule? = null

    var measureCount: Int = 0

    /**
     * Stores the caller's lists by reference in place of the current series, with no copy and no
     * check that the three lists line up.
     */
    override fun updateChartHelpList(
        highTimesList: List<TimesDataRecordInt>,
        lowTimesList: List<TimesDataRecordInt>,
        pulseTimesList: List<TimesDataRecordInt>
    ) {
        this.highPressureRecords = highTimesList
        this.lowPressureRecords = lowTimesList
        this.pulseRecords = pulseTimesList
    }

    /**
     * 辅助绘制统计图使用
     */
    var highPressureRecords: List<TimesDataRecordInt> = mutableListOf()
    var lowPressureRecords: List<TimesDataRecordInt> = mutableListOf()
    var pulseRecords: List<TimesDataRecordInt> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyDynamicBloodPressureReport) return false

        if (time != other.time) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Combines the fields as 31 * time.hashCode() + tag.hashCode(), which keeps hashing consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Empty only when there is no schedule and all three series are empty. measureCount is
     * ignored, so a nonzero count on its own still leaves the report empty.
     */
    override fun isEmpty(): Boolean {
        return schedule == null && highPressureRecords.isEmpty() && pulseRecords.isEmpty() && lowPressureRecords.isEmpty()
    }

    override fun toString(): String {
        return "DailyDynamicBloodPressureReport(time=$time, tag='$tag', sid=$sid, schedule=$schedule, measureCount=$measureCount, highPressureRecords=$highPressureRecords, lowPressureRecords=$lowPressureRecords, pulseRecords=$pulseRecords)"
    }


}
