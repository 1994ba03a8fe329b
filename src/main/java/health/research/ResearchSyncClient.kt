/*
 * Implements RemoteService by forwarding calls to a NorroLorForResearchRemote binder. The binder
 * is requested asynchronously from ServiceConnector.getBinder with id 701 during construction.
 * Until that callback runs, healthClient is null and every method does nothing. Each public method
 * maps to one remote call: sendData to uploadData, sendMessage to uploadDataAsync, stopRequest to
 * subscribe, cancelRequest to unsubscribe, and sendBytes to submitData.
 */
package health.research

import android.os.IBinder
import android.os.RemoteException
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import app.service.remote.RemoteService
import app.util2.HexUtil
import log2.FitnessLog
import norrolor.NorroLorForResearchRemote
import norrolor.NorroLorCallback
import norrolor.NorroLorDataCallback

class ResearchSyncClient : RemoteService {

    /**
     * Reads and writes go through BinderDelegate under the key "healthClient".
     */
    private var healthClient: NorroLorForResearchRemote? by BinderDelegate("healthClient")

    init {
        FitnessLog.logWarn ( tag = TAG, message = "ResearchSyncClient init")
        // The binder arrives in this callback rather than being returned, so calls made before it
        // runs reach no remote.
        ServiceConnector.getBinder(701) {
            binder: IBinder? ->
            FitnessLog.logWarn ( tag = TAG, message = "ResearchSyncClient init callback")
            NorroLorForResearchRemote.Stub.asInterface(binder)
            // Only the first non-null client is kept, and later callbacks do not replace it.
            if (healthClient == null) {
                healthClient =  NorroLorForResearchRemote.Stub.asInterface(binder)
                FitnessLog.logWarn ( tag = TAG, message = "ResearchSyncClient getBinder:healthClient:" + healthClient)
            }
        }
    }

    override fun sendData(did: String, ids: ByteArray?, norroLorCallback: NorroLorCallback?) {
        FitnessLog.logWarn ( tag = TAG, message = ">>>>>> confirmMedicalId , did:" + did)
        healthClient?.uploadData(did, ids, norroLorCallback)
    }

    override fun sendMessage(did: String, ids: ByteArray?, norroLorDataCallback: NorroLorDataCallback?) {
        // The ids are logged comma-joined, so a null array appears as "null".
        FitnessLog.logWarn ( tag = TAG, message = ">>>>>> requestMedicalData , did:" + did + " , ids:" + (ids?.joinToString(",")))
        healthClient?.uploadDataAsync(did, ids, norroLorDataCallback)
    }

    override fun stopRequest(did: String, norroLorCallback: NorroLorCallback) {
        FitnessLog.logWarn ( tag = TAG, message = ">>>>>>> getTodayMedicalIds , did:" + did)
        healthClient?.subscribe(did, norroLorCallback)
    }

    override fun cancelRequest(did: String, norroLorCallback: NorroLorCallback) {
        FitnessLog.logWarn ( tag = TAG, message = ">>>>>>> getHistoryMedicalIds , did:" + did)
        // Removes the callback registered for this did.
        healthClient?.unsubscribe(did, norroLorCallback)
    }

    @Throws(RemoteException::class)
    override fun sendBytes(dataId: ByteArray?) {
        FitnessLog.logDebug ( tag = TAG, message = "delOriginalData , dataId:" + HexUtil.toHexString(dataId))
        // A null dataId is still passed through to submitData.
        healthClient?.submitData(dataId)
    }

    companion object {
        private const val TAG = "Research_Sync_Client"
    }
}
