/*
 * Implements DataService by forwarding every call to the DataHandlerForResearchRemote read from
 * ServiceHolder.store. Each call reaches that handler through a safe call. While it is null,
 * queryDataIds returns null, uploadFile and requestData are silently dropped, and registerListener
 * first reports null to its callback.
 */
package health.research

import android.os.ParcelFileDescriptor
import android.os.RemoteException
import app.log.AppLogger
import app.service.remote.DataService
import app.service2.ServiceHolder
import app.util2.HexUtil
import norrolor.DataHandlerForResearchRemote
import norrolor.NorroLorCallback
import norrolor.ResearchHomeDataCallback

class ResearchDataClient : DataService {
    /**
     * Read once, when the object is built. Nothing in this class assigns it again, so a handler
     * that becomes available later is not picked up here.
     */
    private var serviceClient: DataHandlerForResearchRemote? = ServiceHolder.store

    init {
        AppLogger.logVerbose ( tag = TAG, msg = "ResearchDataHanderClient init")
    }

    /**
     * Returns the filtered id bytes from processData. The result is null both when the handler is
     * absent and when it returns null, and the two log branches only record which case happened.
     */
    override fun queryDataIds(did: String, isTodayIds: Boolean, ids: ByteArray): ByteArray? {
        AppLogger.logVerbose ( tag = TAG, msg = ">>>>>>>> did:" + did + " , the src ids:" + HexUtil.toFormattedHexString(ids) + " ")
        var idsFilter = serviceClient?.processData(did, isTodayIds, ids)
        if (idsFilter != null) {
            AppLogger.logVerbose ( tag = TAG, msg = "<<<<<<<<did:" + did + " ,  ths filter ids:" + HexUtil.toFormattedHexString(idsFilter) + " , researchDataHanderClient:" + serviceClient)
        } else {
            AppLogger.logVerbose ( tag = TAG, msg = "idsFilter == null")
        }
        return idsFilter
    }

    override fun registerListener(iResearchHomeDataCallback: ResearchHomeDataCallback?) {
        // When the handler is missing, onReport(null) tells the caller right away. The following
        // registerCallback is then skipped by the safe call.
        if (serviceClient == null) {
            AppLogger.logVerbose ( tag = TAG, msg = "client service has not ready")
            iResearchHomeDataCallback?.onReport(null)
        }
        serviceClient?.registerCallback(iResearchHomeDataCallback)
    }

    @Throws(RemoteException::class)
    override fun uploadFile(did: String, ios: ParcelFileDescriptor, researchSyncCallback: NorroLorCallback?) {
        AppLogger.logVerbose ( tag = TAG, msg = ">>>>>>>did:" + did + ", push data to hospital , parcelFileDescriptor:" + ios + ",client:" + serviceClient)
        serviceClient?.sendFile(did, ios, researchSyncCallback)
    }

    /**
     * Subscribes the callback for this did on the handler.
     */
    override fun requestData(did: String, trackerSyncCallback: NorroLorCallback) {
        serviceClient?.subscribe(did, trackerSyncCallback)
    }

    companion object {
        private const val TAG = "Research_Sync_DataHanderClient"
    }
}
