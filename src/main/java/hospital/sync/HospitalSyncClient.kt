/*
 * Starts a device sync and then a data fetch from a store, and submits id bytes to that same
 * store. register calls startSync with the caller's callback and fetches only when that returns
 * true; the fetch results go to RemoteDataCallback. send submits id bytes to the store that
 * LocalStoreHolder held when this instance was built.
 */
package hospital.sync

import android.os.ParcelFileDescriptor
import android.os.RemoteException
import app.remote3.ServiceCallback
import app.service2.LocalStoreHolder
import app.service2.RemoteService
import fitness.sync.receive.FitnessDeviceSyncManager
import log2.FitnessLog
import norrolor.NorroLorDataCallback

class HospitalSyncClient : RemoteService  {

    /**
     * The store reference is read once, at construction.
     */
    private var hospitalClient = LocalStoreHolder.store

    init {
        FitnessLog.logWarn("Hospital_Sync_Client", "HospitalRemoteClient , init")
    }

    override fun register(did: String, callback: ServiceCallback) {
        val preSyncResult = FitnessDeviceSyncManager.getInstance().startSync(did, callback)
        // When startSync returns false, fetchData is never called for this did.
        if (!preSyncResult) {
            FitnessLog.logWarn("Hospital_Sync_Client", "pre sync failed")
            return
        }
        FitnessLog.logWarn("Hospital_Sync_Client","Hospital sync start , hospitalClient:$hospitalClient")
        val remoteCallback = RemoteDataCallback()
        hospitalClient.fetchData(did, remoteCallback)
    }

    @Throws(RemoteException::class)
    override fun send(dataId: ByteArray) {
        FitnessLog.logWarn("Hospital_Sync_Client", "hospitalClient : $hospitalClient , dataId:$dataId")
            hospitalClient?.submitData(dataId)
    }

    /**
     * Every callback here only logs; the descriptor passed to onFile is closed without being
     * read in this class.
     */
    class RemoteDataCallback : NorroLorDataCallback.Stub() {
        override fun onFile(did: String?, parcelFileDescriptor: ParcelFileDescriptor?) {
            FitnessLog.logWarn("Hospital_Sync_Client","onReceiveData")
            // runCatching keeps an exception from close out of the binder call.
            runCatching { parcelFileDescriptor?.close() }
        }

        override fun onComplete(did: String?) {
            FitnessLog.logWarn("Hospital_Sync_Client", "remoteCallback , onSuccess")
        }

        override fun onError(did: String?, code: Int) {
            FitnessLog.logWarn("Hospital_Sync_Client","remoteCallback , onError , code:$code")
        }
    }

    companion object
}
