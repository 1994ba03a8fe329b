/*
 * Row type for blood_pressure_record, which stores its JSON through ValueRecordEntity's value
 * column.
 */
package app.health.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is time alone. With the IGNORE insert, a second record at the same time is
 * dropped whatever its key or sid, and upsert overwrites it.
 */
@Entity(tableName = "blood_pressure_record")
class BloodPressureRecordEntity(
    override val key: String,
    override val sid: String,
    @PrimaryKey
    override val time: Long,
    override val projectId: Long
) : ValueRecordEntity() {
    override fun toString(): String {
        return "BloodPressureRecordEntity(time=$time, time=$time, value=$value, isDelete=$isDeleted, isUpload=$isUpload)"
    }

    /**
     * Equality and hash use key, sid, time and projectId. Value and the flags are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BloodPressureRecordEntity) return false
        if (this.key != other.key) return false
        if (this.sid != other.sid) return false
        if (this.time != other.time) return false
        if (this.projectId != other.projectId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + projectId.hashCode()
        return result
    }


}
