/*
 * Sealed base class for time-stamped daily records, with the storage and zone-offset fields that
 * every record type shares.
 */
package com.mi.fitness.data.export.data.item

import com.mi.fitness.data.export.data.ITimeData
import java.io.Serializable

sealed class DailyRecordItem : ITimeData, IPointTimeData, Serializable {

    var dbKey: String? = null

    var dbTime: Long? = null

    var sid: String? = null

    var projectId: Long? = null

    var dbZoneOffsetInSec: Int? = null

    @Transient
    var zoneOffsetInSec: Int? = null

    /**
     * Resets only dbKey, dbTime and sid. projectId and both zone offsets keep their values.
     */
    fun clearDataNotSaveToDb() {
        dbKey = null
        dbTime = null
        sid = null
    }

    override fun toString(): String {
        return "DailyRecordItem(dbKey=$dbKey, dbTime=$dbTime, sid=$sid, projectId=$projectId, dbZoneOffsetInSec=$dbZoneOffsetInSec, zoneOffsetInSec=$zoneOffsetInSec)"
    }

}
