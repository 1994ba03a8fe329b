package app.health.dao

import androidx.room.Entity

/**
 * The key combines sid with the raw id bytes.
 */
@Entity(tableName = "data_id", primaryKeys = ["sid", "idBytes"])
class FdsDataIdEntity(
    val sid:String,
    val idBytes:ByteArray,
) {
    var time = 0L
    var count = 0
    var source = 0
    var flag = 0
    var lastSyncTime = 0L
    var uploaded: Boolean = false
    var name: String? = null
    /**
     * Equality uses only the key columns. time, count and uploaded do not affect it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FdsDataIdEntity) return false

        if (sid != other.sid) return false
        // Compares array content. Plain equals on a ByteArray compares identity only.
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
