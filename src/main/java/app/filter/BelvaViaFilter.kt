/*
 * Keeps every measurement, null time included, after logging the time as a warning.
 */
package app.filter

import log2.FitnessLog

/**
 * 睡眠数据采集
 *
 */
class BelvaViaFilter : MeasureFilter {

    override fun accept(measureTime: Long?): Boolean {
        FitnessLog.logWarn("FilterDataManager", "BelvaViaFilter , measure:$measureTime")
        return true
    }

}
