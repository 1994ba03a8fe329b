/*
 * Shared mutable Long timestamp for time-based items such as BloodPressureItem.
 */
package com.mi.fitness.data.export.data

interface ITimeData {
    var timestamp: Long
}
