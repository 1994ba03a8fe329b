/*
 * Groups maps of sleep-time, bed-time, body-momentum and light-value lists, each keyed by Long,
 * under one report time. That time is exposed as the ITimeData timestamp.
 */
package com.mi.fitness.data.export.data.item

import com.mi.fitness.data.export.data.ITimeData
import java.io.Serializable

data class SleepProjectReport (val time: Long): ITimeData, Serializable {

    var dbTime: Long? = null

    var sleepTimeReport: Map<Long, List<SleepWakeTimeReport>>? = null

    var bodyMomentumList: Map<Long, List<BodyMomentumItem>>? = null

    var lightValueList: Map<Long, List<LightValueItem>>? = null

    var bedTimeReport: Map<Long, List<SleepBedTimeReport>>? = null

    override var timestamp: Long
        get() = time
        set(value) {
            TODO("Not yet implemented")
        }

    /**
     * Equality and hashCode use only time, so reports with the same time are equal even when their
     * maps differ, and they collapse into one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is SleepProjectReport) {
            return false
        }
        if (this === other) return true
        return time == other.time
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

    override fun toString(): String {
        return "SleepProjectReport{" +
                "time=" + time +
                ", lightValueList=" + lightValueList +
                '}'
    }
}
