/*
 * Sends wear-device sync requests in two stages, today's data first and then history, and reports
 * the outcome through a SyncCallback. requestTodayData asks pbImpl.requestSync for today's ids. An
 * error there ends the chain, while success or an empty id list moves on to pbImpl.requestData for
 * history ids. Each non-empty id array goes through requestData, which hops through
 * launchOnDefault and then launchOnIO before pbImpl.syncData reports a Boolean. That Boolean
 * becomes onSuccess or ERROR_REQUEST_DATA_IDS, raised from inside the launched block.
 */
package app.research.sync

import app.process.launchOnDefault
import app.process.launchOnIO
import app.remote3.ResultCallback
import app.remote3.SyncClient
import log2.FitnessLog

class MedicalWearSender(
    private val pbImpl: SyncClient,
) {
    companion object {
        private const val TAG: String = "Research_Sync_Sender"
    }

    /**
     * Outcome of one sync stage; inside this class each stage's wrapper callback decides whether
     * to forward it to the caller or start the history stage.
     */
    interface SyncCallback {
        fun onSuccess()
        fun onError(errorCode: ErrorCode)
        fun onNoData()
    }

    /**
     * The two id-lookup errors drop pbImpl's integer code, which is only logged;
     * ERROR_REQUEST_DATA_IDS means syncData reported false.
     */
    enum class ErrorCode {
        ERROR_GET_TODAY_IDS, ERROR_GET_HISTORY_IDS, ERROR_REQUEST_DATA_IDS
    }

    /**
     * Passes today's id bytes on with clearOnSuccess true; null or empty bytes end in onNoData,
     * not an error.
     */
    private fun syncTodayData(did: String, syncCallback: SyncCallback, isBgAutoSync: Boolean?) {
        FitnessLog.logWarn(TAG, "getTodayDataIds, did = $did")
        pbImpl.requestSync(did, isBgAutoSync, object : ResultCallback {
            override fun onData(data: ByteArray?) {
                FitnessLog.logWarn(TAG, "getTodayFitnessIds, and requestTodayData")
                requestDataIfNonEmpty(did, data, true, syncCallback)
            }

            override fun onError(errCode: Int) {
                FitnessLog.logVerbose(TAG, "requestTodayData: did =$did, onError code= $errCode")
                syncCallback.onError(ErrorCode.ERROR_GET_TODAY_IDS)
            }
        })
    }

    /**
     * The onSuccess flag records whether today's stage sent data, and only changes how an empty
     * history list is reported; history errors and successes are forwarded unchanged.
     */
    private fun syncHistoryData(did: String, syncCallback: SyncCallback, onSuccess: Boolean) {
        FitnessLog.logWarn(TAG, "getHistoryDataIds, did = $did")
        pbImpl.requestData(did, object : ResultCallback {
            override fun onData(data: ByteArray?) {
                FitnessLog.logWarn(TAG, "getHistoryDataIds success, and requestHistoryData")
                requestDataIfNonEmpty(did, data, false, object : SyncCallback {
                    override fun onSuccess() {
                        FitnessLog.logWarn(TAG, "requestHistoryData msg sent success!")
                        syncCallback.onSuccess()
                    }

                    override fun onError(errorCode: ErrorCode) {
                        FitnessLog.logWarn(TAG, "requestHistoryData: $errorCode")
                        syncCallback.onError(errorCode)
                    }

                    override fun onNoData() {
                        FitnessLog.logWarn(TAG, "requestHistoryData: no data to sync")
                        // For example, today sent and history empty gives onSuccess, while both
                        // empty gives onNoData.
                        if (onSuccess) {
                            syncCallback.onSuccess()
                        } else {
                            syncCallback.onNoData()
                        }
                    }
                })
            }

            override fun onError(errCode: Int) {
                FitnessLog.logVerbose(TAG, "getHistoryFitnessIds: did =$did, errCode= $errCode")
                syncCallback.onError(ErrorCode.ERROR_GET_HISTORY_IDS)
            }
        })
    }

    /**
     * History is fetched only after today's stage reports success or no data, so a today error
     * skips history entirely and the two stages never overlap.
     */
    fun requestTodayData(did: String, syncCallback: SyncCallback, isBgAutoSync: Boolean?) {
        syncTodayData(did, object : SyncCallback {
            override fun onSuccess() {
                FitnessLog.logWarn(TAG, "requestTodayData msg sent success !")
                syncHistoryData(did, syncCallback, true)
            }

            override fun onError(errorCode: ErrorCode) {
                FitnessLog.logWarn(TAG, "requestTodayData: $errorCode")
                syncCallback.onError(errorCode)
            }

            override fun onNoData() {
                FitnessLog.logWarn(TAG, " no today data to sync")
                syncHistoryData(did, syncCallback, false)
            }
        }, isBgAutoSync)
    }

    /**
     * Null and zero-length arrays are treated alike and go straight to onNoData without launching
     * any work.
     */
    private fun requestDataIfNonEmpty(
        did: String,
        data: ByteArray?,
        clearOnSuccess: Boolean,
        syncCallback: SyncCallback
    ) {
        if (data == null || data.size == 0) {
            syncCallback.onNoData()
        } else {
            requestData(did, data, clearOnSuccess, syncCallback)
        }
    }

    /**
     * Public, so callers can pass any array here directly; the emptiness check in
     * sendRequestDataToWear covers those calls.
     */
    fun requestData(
        sid: String,
        dataIds: ByteArray,
        clearOnSuccess: Boolean,
        callback: SyncCallback
    ) {
        launchOnDefault {
            sendRequestDataToWear(sid, dataIds, callback)
        }
    }

    private fun sendRequestDataToWear(did: String, idsArray: ByteArray?, callback: SyncCallback) {
        launchOnIO {
            if (idsArray == null || idsArray.isEmpty()) {
                callback.onNoData()
            } else {
                // Integer division used only for the log line: a 23-byte array logs 2.
                val ids: Int = idsArray.size / 11
                FitnessLog.logWarn(TAG, "sendRequestDataToWear: size($ids)")
                pbImpl.syncData(did, idsArray) {
                    FitnessLog.logWarn(TAG, "requestFitnessIds result($it)")
                    if (it) {
                        callback.onSuccess()
                    } else {
                        callback.onError(ErrorCode.ERROR_REQUEST_DATA_IDS)
                    }
                }
            }
        }
    }
}
