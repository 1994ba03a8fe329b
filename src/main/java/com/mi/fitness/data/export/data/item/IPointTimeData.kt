/*
 * Exposes two numeric values that default to 0 unless overridden.
 */
package com.mi.fitness.data.export.data.item

interface IPointTimeData {
    val primaryValue: Number
        get() = 0

    val secondaryValue: Number
        get() = 0
}
