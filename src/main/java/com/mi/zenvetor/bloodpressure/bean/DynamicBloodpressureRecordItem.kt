/*
 * Wraps a DynamicBloodPressureItem with a date and a coreTimeMillis that are passed to GroupTime.
 * For ITimeData, timestamp reads and writes the date property, so both names share one value.
 */
package com.mi.zenvetor.bloodpressure.bean

import com.mi.fitness.data.export.data.ITimeData
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import app.expandable.GroupTime

data class DynamicBloodpressureRecordItem(
    var date: Long,
    override var coreTimeMillis: Long,
    var dynamicBloodPressureItem: DynamicBloodPressureItem
) : GroupTime(coreTimeMillis,date), ITimeData {

    override var timestamp: Long
        get() {
            return date
        }
        set(value) {
            date = value
        }

}
