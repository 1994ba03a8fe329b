/*
 * Contract for syncing keyed data over a time range or with the server, and cancelling.
 */
package app.sync

interface SyncService {
    fun syncKeysInRange(startTime: Long, endTime: Long, vararg keys: String)

    fun syncWithServer(force: Boolean, key: String, callback: SyncCallback? = null)

    fun cancel()

    companion object
}
