/*
 * Wraps a DailyRecordItem with its timestamp, zone offset and project id so it can pass between
 * processes as a Parcelable. The primary constructor derives timeZoneId from the offset. The
 * Parcel constructor reads the four values in the order writeToParcel writes them, then reads two
 * more ints for the nullable uploaded and deleted flags. Equality and hashing use only the
 * timestamp, zone offset, project id and item.
 */
package app.remote2

import android.os.Parcel
import android.os.Parcelable
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.item.DailyRecordItem

class DailyRecordItemModel(
        time: Long, zoneOffsetInSec: Int, projectId: Long,
        val item: DailyRecordItem
) : Parcelable {
    var timestamp: Long = time
    var zoneOffsetSec: Int = zoneOffsetInSec
    var projectId: Long = projectId
    /**
     * Not written to the parcel; it is recomputed on every construction, so a copy read where the
     * current offset differs gets null.
     */
    var timeZoneId: String? = resolveZoneId(zoneOffsetInSec)

    var uploaded: Boolean? = null
    var deleted: Boolean? = null

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readSerializable() as DailyRecordItem
    ) {
        // Decodes the int from writeToParcel in three states: 1 is true, 0 is false, and -1 or any
        // other value is null.
        uploaded = when (parcel.readInt()) {
            0 -> false
            1 -> true
            else -> null
        }
        // Uses the reverse mapping of uploaded, with 0 as true and 1 as false, so this line and
        // the write side must change together.
        deleted = when (parcel.readInt()) {
            0 -> true
            1 -> false
            else -> null
        }
    }

    fun resolveZoneId(zoneOffsetInSec: Int): String? {
        val defaultZoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
        val defaultZoneId = DayStartUtils.defaultZoneId
        // Example: with a current offset of 28800 s, passing 28800 returns the default zone id and
        // passing 3600 returns null.
        return if (defaultZoneOffset != zoneOffsetInSec) {
            null
        } else {
            defaultZoneId
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeInt(zoneOffsetSec)
        dest.writeLong(projectId)
        dest.writeSerializable(item)
        dest.writeInt(uploaded?.let { if (it) 1 else 0 }?:-1)
        dest.writeInt(deleted?.let { if (it) 0 else 1 }?:-1)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyRecordItemModel) return false

        if (timestamp != other.timestamp) return false
        if (zoneOffsetSec != other.zoneOffsetSec) return false
        if (projectId != other.projectId) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + zoneOffsetSec
        result = 31 * result + projectId.hashCode()
        result = 31 * result + item.hashCode()
        return result
    }

    override fun toString(): String {
        return "DailyRecordItemModel(time=$timestamp, zoneOffsetInSec=$zoneOffsetSec, projectId=$projectId, item=$item)"
    }


    companion object CREATOR : Parcelable.Creator<DailyRecordItemModel> {
        override fun createFromParcel(parcel: Parcel): DailyRecordItemModel {
            return DailyRecordItemModel(parcel)
        }

        override fun newArray(size: Int): Array<DailyRecordItemModel?> {
            return arrayOfNulls(size)
        }
    }

}
