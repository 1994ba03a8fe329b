package app.health.dao

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One row per action and key pair. These two fields map to the reqAction and reqKey columns used
 * in queries.
 */
@Entity(tableName = "server_request", primaryKeys = ["reqAction", "reqKey"])
class ServerRequestEntity(
    @ColumnInfo(name = "reqAction")
    val action: String,
    @ColumnInfo(name = "reqKey")
    val key: String,
) {
    var createTime: Long = 0
    var updateTime: Long = 0
    var lastRequestTime: Long = 0

    var response: String? = null

    /**
     * Equality uses only the key columns. The response and timestamps do not affect it.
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
