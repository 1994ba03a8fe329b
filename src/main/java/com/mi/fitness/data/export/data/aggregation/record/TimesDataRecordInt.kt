/*
 * Holds one time bucket of integer samples; when valueList is non-empty, init recomputes the sum,
 * average, max and min from it, replacing whatever aggregates were passed in.
 */
package com.mi.fitness.data.export.data.aggregation.record

data class TimesDataRecordInt(
    var time: Long,
    var avgValue: Int,
    var maxValue: Int,
    var minValue: Int,
    var sumValue: Int,
    var valueList: List<Int>?
) {

    init {
        if (!valueList.isNullOrEmpty()) {
            sumValue = valueList!!.sum()
            // Integer division truncates: values 3 and 4 sum to 7, giving an average of 3.
            avgValue = sumValue / valueList!!.size
            maxValue = valueList!!.maxOrNull() ?: 0
            minValue = valueList!!.minOrNull() ?: 0
        }
    }

    constructor(time: Long, valueList: List<Int>?) : this(time, 0, 0, 0, 0, valueList)

    /**
     * Only the list is deduplicated; the aggregates computed in init keep their earlier values.
     */
    fun distinctValue() {
        this.valueList = this.valueList?.distinct()
    }
}
