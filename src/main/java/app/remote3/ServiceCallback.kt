/*
 * Callback that receives status codes and possibly null result strings per sid.
 */
package app.remote3

import android.os.RemoteException

interface ServiceCallback {
    fun onStatus(sid: String, code: Int);

    @Throws(RemoteException::class)
    fun onResult(sid: String, code: Int, result: String?);

}
