/*
 * Room entity for server_request that tracks a watermark, a start and end time, and a next key for
 * each action and key.
 */
package app.health.dao

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "server_request", primaryKeys = ["action", "key", "endTime"])
class ServerRequestEntity(
    @ColumnInfo(name = "action")
    val action: String,
    @ColumnInfo(name = "key")
    val key: String,
) {
    var watermark: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0

    var nextKey: String? = null

    /**
     * Equality and hash use only action and key, so entities that differ only in endTime, which is
     * part of the primary key, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerRequestEntity) return false
        if (this.action != other.action) return false
        if (this.key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerRequestEntity(action=$action, key=$key)"
    }
}
