/*
 * Sealed base of the record entities. It holds the upload, deletion and time-zone fields shared by
 * every record table, and fills the JSON value either from a DailyRecordItemModel or from a
 * ProjectDataModel.
 */
package app.health.dao

import app.fitness.persist.FitnessPersistUtils
import app.project.sync.ProjectDataModel
import app.remote2.DailyRecordItemModel
import com.mi.fitness.data.export.data.item.DailyRecordItem

sealed class BaseRecordEntity {
    var isUpload: Boolean = false
    var isDeleted: Boolean = false
    var zoneOffsetInSec: Int = 0
    var zoneName: String? = null
    var timeIn0Tz = 0L

    abstract val time: Long

    abstract var value: String

    abstract val key: String

    abstract val sid: String

    abstract val projectId: Long


    open fun bindModel(recordModel: DailyRecordItemModel) {
        zoneOffsetInSec = recordModel.zoneOffsetSec
        zoneName = recordModel.timeZoneId
        bindItem(recordModel.item)
        isUpload = false
        isDeleted = false
        // Adds the offset to time as-is. For example, time 1_000 with offset 3_600 gives 4_600.
        timeIn0Tz = time + zoneOffsetInSec
    }

    open fun bindRecord(record: ProjectDataModel) {
        zoneOffsetInSec = record.zoneOffset
        this.value = record.value
        // Unlike bindModel, which marks the entity not uploaded, this path marks it uploaded.
        isUpload = true
        isDeleted = false
        timeIn0Tz = time + zoneOffsetInSec
    }

    open fun bindItem(item: DailyRecordItem) {
        val dbKey = item.dbKey
        val dbTime = item.dbTime
        val sid = item.sid
        // dbKey, dbTime and sid are saved before clearing and written back after serializing. The
        // item keeps them, but the stored JSON is taken from the cleared item.
        item.clearDataNotSaveToDb()
        val json = FitnessPersistUtils.toJson2(item)
        item.dbKey = dbKey
        item.dbTime = dbTime
        item.sid = sid
        this.value = json
    }
}
