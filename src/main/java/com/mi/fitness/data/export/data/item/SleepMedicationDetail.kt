/*
 * Serializable value holding one medication entry: its name, schedule time and count.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

data class SleepMedicationDetail(
    val medicationName: String,
    val medicationSchedule: Long,
    val medicationCount: Int,
): Serializable {
}
