/*
 * Holds one sleep diary entry: a time, exposed through ITimeData as timestamp, plus optional
 * answers about naps, wake and getting-up times, sleep quality, time to fall asleep, awakenings
 * and medication, all null until set. Equality and hashing look only at dbTime, so two entries
 * with different answers but the same dbTime count as the same, and any two entries whose dbTime
 * is null are equal.
 */
package com.mi.fitness.data.export.data.item

import com.mi.fitness.data.export.data.ITimeData
import java.io.Serializable

data class SleepDiaryReport(
    var time: Long
) : ITimeData, Serializable {

    var sid: String? = null

    var napSituation: List<SleepNapSituation>? = null

    var morningWakeUpTime: Long? = null

    var morningGettingUpTime: Long? = null

    var preSleepRoutineTime: Long? = null

    var sleepQuality: Int? = null

    var fallAsleepDuration: Int? = null

    var fallAsleepAgainDuration: List<Int>? = null

    var insomniaDifficulty: Int? = null

    var awakeCount: Int? = null

    var medicationBeforeBedtime: List<SleepMedicationDetail>? = null

    var lastMedicationBeforeBedtime: List<SleepMedicationDetail>? = null

    var dbTime: Long? = null
    var dbZoneOffset:Int?=null

    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    override fun equals(other: Any?): Boolean {
        var isEqual = false
        if (other == null) {
            return isEqual
        }
        if (other !is SleepDiaryReport) return isEqual
        if (this === other) {
            return true
        } else {
            return this.dbTime == other.dbTime
        }
    }

    /**
     * Returns 0 for a null dbTime, matching equals so that hashed collections stay consistent.
     */
    override fun hashCode(): Int {
        return dbTime?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SleepDiaryReport(" +
                "time=$time" +
                ")"
    }
}
