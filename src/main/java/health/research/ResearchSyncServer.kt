/*
 * A binder stub that implements NorroLorForHospitalRemote and bridges it to two service
 * singletons. fetchData registers a ServiceCallback with the remote3 service and translates its
 * events onto the caller's NorroLorDataCallback. submitData forwards non-null bytes to
 * RemoteService.remoteService.sendBytes.
 */
package health.research

import android.os.RemoteException
import app.remote3.RemoteService as RemoteService3
import app.remote3.ServiceCallback
import app.remote3.remoteService as remoteService3
import app.service.remote.RemoteService
import app.service.remote.remoteService
import log2.FitnessLog
import norrolor.NorroLorDataCallback
import norrolor.NorroLorForHospitalRemote

class ResearchSyncServer : NorroLorForHospitalRemote.Stub() {
    init {
        FitnessLog.logWarn ( tag = TAG, message = " ResearchSycnServer init")
    }
    override fun fetchData(s: String?, norroLorDataCallback: NorroLorDataCallback?) {
        FitnessLog.logWarn ( tag = TAG, message = "<<<<<<< syncMedicalData , did : " + s)
        // A null or empty did is ignored. Otherwise the supplied callback is registered for it.
        if (s != null && s.isNotEmpty()) {
            RemoteService3.remoteService3.registerCallback(s, object : ServiceCallback {
                // Every status event is reported as completion, whatever the code.
                override fun onStatus(sid: String, code: Int) {
                    norroLorDataCallback?.onComplete(sid)
                }

                // Every result is reported through onError with its code. The result string is not
                // passed on.
                override fun onResult(sid: String, code: Int, result: String?) {
                    norroLorDataCallback?.onError(sid, code)
                }
            })
        }
    }

    @Throws(RemoteException::class)
    override fun submitData(bytes: ByteArray?) {
        FitnessLog.logWarn ( tag = TAG, message = "delOriginalData , ids:" + bytes)
        // Null input is ignored, so sendBytes only ever receives an array.
        if (bytes != null) {
            RemoteService.remoteService.sendBytes(bytes)
        }
    }

    companion object {
        private const val TAG = "Research_Sync_Server"
    }
}
