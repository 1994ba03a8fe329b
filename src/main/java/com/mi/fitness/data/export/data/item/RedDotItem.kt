/*
 * Pairs a home data type with a time and a mutable timeInZero value, all printed by toString.
 */
package com.mi.fitness.data.export.data.item

data class RedDotItem(
    val dataType: HomeDataType,
    val time: Long,
    var timeInZero: Long = 0L
) {
    override fun toString(): String {
        return "RedDotItem(dataType=$dataType, time=$time, timeInZero=$timeInZero)"
    }
}
