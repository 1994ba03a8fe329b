/*
 * Holds one heart-rate value with its time, sid, average, status and source, exposing time as the
 * ITimeData timestamp. getPpgRecordData loads per-record heart data from the health DAO, but only
 * after both sid and dbTime are set.
 */
package com.mi.fitness.data.export.data.aggregation

import app.services.healthDataOf
import app.log.AppLogger
import com.mi.fitness.data.export.data.ITimeData
import com.mi.fitness.data.export.data.item.HrDataItem
import healthdata.query.HealthRecordDao

data class HeartHealthValueItem(
    var time: Long,
    val sid: String?,
    val avgHr: Int?,
    val statue: Int?,
    val measureSource: Int
) : ITimeData {
    /**
     * Declared outside the constructor, so copy() resets it to null and equals ignores it.
     */
    var dbTime: Long?=null
    companion object{
        const val HR_INFO = "hr"
        const val PPG_INFO = "ppg"

    }

    /**
     * Writing timestamp changes time, which also changes equality and hashCode.
     */
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    suspend fun getPpgRecordData():Map<String,List<HrDataItem?>>?{
        sid?.let {
            dbTime?.let {
                // Both sid and dbTime must be non-null to reach this query.
                return HealthRecordDao.healthDataOf().getHrDataMap(sid, it)

            }
        }
        // Reached whenever either key is null; the method logs and returns null without querying.
        AppLogger.logVerboseDefault("HeartHealthValueItem info is null sid ${sid} db Time ${dbTime}")

        return null

    }

    override fun toString(): String {
        return "HeartHealthValueItem(time=$time, sid=$sid, avgHr=$avgHr, statue=$statue, measureSource=$measureSource)"
    }
}
