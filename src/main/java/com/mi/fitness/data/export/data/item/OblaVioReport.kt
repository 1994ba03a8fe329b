/*
 * Holds one report of a given type that starts at time and spans cycleDay days. It exposes time as
 * the ITimeData timestamp and derives end times in seconds from it.
 */
package com.mi.fitness.data.export.data.item

import com.mi.fitness.data.export.data.ITimeData
import com.mi.fitness.data.export.data.annotation.OblaVioType

import java.io.Serializable
import java.util.concurrent.TimeUnit

data class OblaVioReport(
    @OblaVioType var type: Int,
    var cycleDay: Int,
    val time: Long,
) : ITimeData, Serializable {

    var dbTime: Long? = null

    var dbZoneOffset: Int? = null

    var sid: String? = null

    override var timestamp: Long
        get() {
        return time

    }

        set(value) {
        TODO("Not yet implemented")
    }

    // Equality only considers type and start time, not cycleDay
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }

        if (!(obj is OblaVioReport)) {
            return false
        }

        if (this === obj) {
            return true
        }

        return type == obj.type && time == obj.time
    }

    /**
     * Hashes the same two fields that equals compares, so equal reports hash alike even when their
     * cycleDay differs.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + time.hashCode()
        return result
    }

    /**
     * Counts the start day itself, so cycleDay 5 gives time plus 4 × 86400 = 345600 seconds.
     */
    fun getEndTime() : Long {
        return time + TimeUnit.DAYS.toSeconds(cycleDay - 1L)
    }

    /**
     * Uses dbTime when it is set and adds the full cycleDay days, so from the same start it ends
     * one day after getEndTime.
     */
    fun getDBEndTime() : Long {
        return (dbTime ?: time) + TimeUnit.DAYS.toSeconds(cycleDay.toLong())
    }
    override fun toString(): String {
        return "OblaVioReport{type=$type, cycleDay=$cycleDay, time = $time , endTime = ${getEndTime()}}"
    }
}
