/*
 * Maps the inherited timestamp property onto measureTime in both directions, so setting either one
 * changes the other.
 */
package com.mi.fitness.data.export.data.item

data class BelvaViaRecord(
    var measureTime: Long,
    var lightSensitivity: Short,
    var bodyMovement: Short,
) : DailyRecordItem() {

    override var timestamp: Long
        get() = measureTime
        set(value) {
            measureTime = value
        }

}
