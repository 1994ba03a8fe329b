/*
 * Implements the sync hook by asking a MedicalWearSender, built lazily around the given
 * SyncClient, for today's data. One shared instance wraps a ResearchSyncImpl.
 */
package zenvatro

import app.remote3.ServiceCallback
import app.remote3.SyncClient
import app.research.sync.MedicalWearSender
import app.research.sync.ResearchSyncImpl
import log2.FitnessLog

class PbFitnessDataSyncImpl(private val pbImpl: SyncClient) :
    FitnessDataSyncImpl() {

    private val syncHelper by lazy { MedicalWearSender(pbImpl) }

    var started = false


    override fun startSyncWithDevice(sid: String, callback: ServiceCallback?, isBgAutoSync: Boolean?) {
        FitnessLog.logWarn(tag, "startSyncWithDevice")
        started = false
        // Each request gets a new SyncCallback bound to this device id and the caller's callback.
        syncHelper.requestTodayData(sid, SyncCallback(sid, callback), isBgAutoSync)
    }

    // Sync results are not forwarded from here.
    private inner class SyncCallback(private val sid: String, private val callback: ServiceCallback?) :
        MedicalWearSender.SyncCallback {
        override fun onSuccess() {
        }

        override fun onError(errorCode: MedicalWearSender.ErrorCode) {
        }

        override fun onNoData() {
        }
    }

    companion object {
        /**
         * Created on the first getInstance call; Kotlin's default lazy mode synchronizes that
         * creation.
         */
        private val instanceHolder = lazy { PbFitnessDataSyncImpl(ResearchSyncImpl()) }
        fun getInstance(): PbFitnessDataSyncImpl {
            return instanceHolder.value
        }
    }

}
