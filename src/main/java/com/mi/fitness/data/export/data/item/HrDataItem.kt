/*
 * Holds one float value with an integer time, Java-serializable.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

data class HrDataItem(
    val dataValue:Float,
    val dataTime: Int,
) : Serializable
