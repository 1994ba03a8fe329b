/*
 * Room entity keyed by a sid plus a raw id byte array, carrying time, type, project and upload
 * metadata.
 */
package app.health.dao

import androidx.room.Entity

@Entity(tableName = "fds_data_id", primaryKeys = ["sid", "idBytes"])
class FdsDataIdEntity(
    val sid:String,
    val idBytes:ByteArray,
) {
    var time = 0L
    var dailyType = 0
    var sportType = 0
    var fileType = 0
    var projectId = 0L
    var isUpload: Boolean = false
    var extra: String? = null
    /**
     * ByteArray compares by identity, so contentEquals and contentHashCode compare the id bytes by
     * value. Only sid and idBytes count, matching the primary key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FdsDataIdEntity) return false

        if (sid != other.sid) return false
        if (!idBytes.contentEquals(other.idBytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sid.hashCode()
        result = 31 * result + idBytes.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FDSDataIdEntity(sid=$sid, idBytes=${idBytes.contentToString()})"
    }


}
