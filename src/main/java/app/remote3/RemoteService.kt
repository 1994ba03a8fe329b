/*
 * Remote service that takes a status and result callback per sid.
 */
package app.remote3

interface RemoteService {
    fun registerCallback(sid: String, callback: ServiceCallback?)


    companion object

}
