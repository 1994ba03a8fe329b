/*
 * Client for requesting data and sync and for pushing data bytes, per id.
 */
package app.remote3

interface SyncClient {
    fun requestData(sid: String, callback: ResultCallback)
    fun requestSync(did: String, isBgAutoSync: Boolean?, callback: ResultCallback)
    fun syncData(sid: String, data: ByteArray, callback: (Boolean) -> Unit)

}
