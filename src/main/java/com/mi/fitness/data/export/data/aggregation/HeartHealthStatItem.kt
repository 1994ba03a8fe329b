/*
 * Holds abnormal, normal and other counts for one time; equality compares all four fields.
 */
package com.mi.fitness.data.export.data.aggregation

data class HeartHealthStatItem(
    var time: Long,
    val abnormalCount: Int,
    val normalCount: Int,
    val otherCount: Int
) {
    override fun toString(): String {
        return "HeartHealthStatItem(time=$time, abnormalCount=$abnormalCount, normalCount=$normalCount, otherCount=$otherCount)"
    }
}
