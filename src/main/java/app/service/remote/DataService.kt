/*
 * Declares device-keyed data operations. Data requests and file-descriptor uploads report through
 * NorroLorCallback, queryDataIds exchanges ID byte arrays, and a listener receives home data. The
 * empty companion is the receiver for the dataService extension.
 */
package app.service.remote

import android.os.ParcelFileDescriptor
import android.os.RemoteException
import norrolor.NorroLorCallback
import norrolor.ResearchHomeDataCallback

interface DataService {
    fun requestData(did: String, callback: NorroLorCallback)

    fun queryDataIds(did: String, isTodayIds: Boolean, ids: ByteArray): ByteArray?

    fun registerListener(listener: ResearchHomeDataCallback?)

    @Throws(RemoteException::class)
    fun uploadFile(
        did: String,
        fd: ParcelFileDescriptor,
        callback: NorroLorCallback?
    )


    companion object
}
