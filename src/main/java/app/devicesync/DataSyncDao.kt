/*
 * Declares suspending storage calls for sync records: batch insert and delete, lookups by sid and
 * status, and building a record from id bytes.
 */
package app.devicesync

interface DataSyncDao {

    suspend fun insert(syncEntity: Array<out DataSyncEntity>)

    suspend fun delete(syncEntity: Array<out DataSyncEntity>)

    suspend fun listBySidAndStatus(sid: String, status: Int): List<DataSyncEntity>

    suspend fun queryBySidAndStatus(sid: String, status: Int): List<DataSyncEntity>

    suspend fun createEntity(sid: String, idBytes: ByteArray): DataSyncEntity
}
