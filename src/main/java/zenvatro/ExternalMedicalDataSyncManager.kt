/*
 * Turns a remote callback registration into a device sync: each call logs the device id and starts
 * the sync on the main thread through the shared PbFitnessDataSyncImpl, with no background flag.
 */
package zenvatro

import app.remote3.RemoteService
import app.remote3.ServiceCallback
import app.util.launchAndroidScope
import kotlinx.coroutines.Dispatchers
import log2.FitnessLog

class ExternalMedicalDataSyncManager : RemoteService {

    override fun registerCallback(did: String, callback: ServiceCallback?) {
        FitnessLog.logWarn("ExternalMedicalDataSyncManager", "syncWithDevice($did)")
        launchAndroidScope(Dispatchers.Main) {
            PbFitnessDataSyncImpl.getInstance().syncWithDevice(did, callback, null)
        }
    }

    companion object

}
