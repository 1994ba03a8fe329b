/*
 * Counts of abnormal and normal blood pressure readings for one time.
 */
package com.mi.fitness.data.export.data.aggregation

data class AmbulatoryStatItem(
    var time: Long,
    val abnormalBPCount:Int,
    val normalBPCount:Int
)
