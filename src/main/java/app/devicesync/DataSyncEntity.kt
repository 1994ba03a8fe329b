/*
 * One sync record: an sid, raw id bytes, a mutable status and a force flag that defaults to true.
 */
package app.devicesync

data class DataSyncEntity(
    val sid: String,
    val idBytes: ByteArray,
    var syncStatus: Int,
    var forceSync: Boolean = true,
) {

    /**
     * Compares idBytes by content, because a data class would otherwise compare arrays by
     * reference, so records built from equal bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSyncEntity) return false

        if (sid != other.sid) return false
        if (!idBytes.contentEquals(other.idBytes)) return false
        if (syncStatus != other.syncStatus) return false
        if (forceSync != other.forceSync) return false

        return true
    }

    /**
     * The hash includes the mutable syncStatus and forceSync, so changing either on a record used
     * as a hash key makes it unfindable.
     */
    override fun hashCode(): Int {
        var result = sid.hashCode()
        result = 31 * result + idBytes.contentHashCode()
        result = 31 * result + syncStatus
        result = 31 * result + (if (forceSync) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DataSyncEntity(sid=$sid, idBytes=${idBytes.contentToString()}, syncStatus=$syncStatus, forceSync=$forceSync)"
    }

}
