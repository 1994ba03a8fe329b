/*
 * Serializable pair of bedtime and wake-up time for one nap.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

data class SleepNapSituation(
    val bedtime: Long,
    val wakeUpTime: Long
): Serializable {
}
