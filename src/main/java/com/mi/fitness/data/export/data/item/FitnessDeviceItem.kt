/*
 * Pairs a HomeDataType and sid with a time; toString prints the time both raw and formatted.
 */
package com.mi.fitness.data.export.data.item

import app.util2.DateUtils

data class FitnessDeviceItem(
    val dataType: HomeDataType,
    val sid:String,
    val time: Long
) {

    override fun toString(): String {
        return "FitnessDeviceItem(dataType=$dataType, sid='$sid', time=$time, " +
                "time=${DateUtils.format(time, "yyyy-MM-dd HH:mm:ss")})"
    }
}
