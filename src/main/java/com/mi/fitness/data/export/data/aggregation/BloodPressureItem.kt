package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.ITimeData

/**
 * @param highPressure, 收缩压数值
 * @param lowPressure, 舒张压数值
 * @param pulse, 脉率数值
 * @param origin,原始值： 0、24小时动态无感。1、无感动态标定。
 */
data class BloodPressureItem(
    var time: Long,
    val highPressure: Int,
    val lowPressure: Int,
    var pulse:Int? = null,
    @BloodPressureOrigin
    var origin: Int =0
) : ITimeData {
    /**
     * timestamp is an alias for time, so both always hold the same value; origin defaults to
     * DYNAMIC (0).
     */
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }
}
