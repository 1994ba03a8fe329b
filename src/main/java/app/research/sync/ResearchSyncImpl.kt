/*
 * Implements SyncClient by turning each research-data request into a call on the remote repository
 * and converting its binder callbacks into results for the caller. During a file transfer, each
 * received descriptor goes to the data service for upload. The id that upload returns is then sent
 * back to the device as a confirmation. For today's and historical sync, the id bytes from the
 * device are resolved through queryDataIds, with true or false as the second argument, and the
 * result is handed to the ResultCallback.
 */
package app.research.sync

import android.os.ParcelFileDescriptor
import android.os.RemoteException
import app.remote3.ResultCallback
import app.remote3.SyncClient
import app.service.remote.DataService
import app.service.remote.RemoteService
import app.service.remote.dataService
import app.service.remote.remoteService
import app.util2.HexUtil
import fitness.data.FitnessDataId
import java.util.Arrays
import log2.FitnessLog
import norrolor.NorroLorCallback
import norrolor.NorroLorDataCallback

/**
 * 研究数据同步-协议实现
 */
class ResearchSyncImpl : SyncClient {

    /**
     * Every remote call in this class goes through this field; because it is a var it can be
     * replaced, and each later call uses whichever instance it holds at that moment.
     */
    var repository = RemoteService.remoteService

    /**
     *根据研究数据id获取原始数据
     */
    override fun syncData(did: String, dataIds: ByteArray, callback: (Boolean) -> Unit) {
        FitnessLog.logWarn(TAG, "requestFitnessIds , did:$did , dataIds:${dataIds.joinToString(",")}")
        // The Boolean callback is driven only by the transfer's onComplete and onError. Per-file
        // uploads and confirmations run separately and never change it, so true can arrive even
        // when an upload reported a status code.
        repository.sendMessage(did, dataIds, callback = object : NorroLorDataCallback.Stub() {
            @Throws(RemoteException::class)
            override fun onFile(did: String, parcelFileDescriptor: ParcelFileDescriptor) {
                FitnessLog.logWarn(TAG,"requestFitnessIds , onReceiveData , parcelFileDescriptor = $parcelFileDescriptor")

                // 交给数据服务处理文件，并确认返回的数据 id
                DataService.dataService
                    .uploadFile(did, parcelFileDescriptor, object : NorroLorCallback.Stub() {
                        override fun onData(did: String?, idBytes: ByteArray?) {
                            FitnessLog.logWarn(TAG, "received hospital confirm , success ,did:$did, " + " id:${HexUtil.toFormattedHexString(idBytes!!)}")
                            // A null did or idBytes throws here; the confirmation outcome goes to
                            // an empty lambda and is never observed.
                            confirmMedicalId(did!!, FitnessDataId(idBytes)) {}

                        }

                        // An upload status is only logged, and no confirmation is sent for that
                        // file.
                        override fun onStatus(did: String?, code: Int) {
                            FitnessLog.logWarn(TAG, "rreceived hospital confirm  , onError , did:$did , code:$code")
                        }
                    })
            }

            override fun onComplete(did: String?) {
                FitnessLog.logWarn(TAG,"requestFitnessIds onSuccess, did:$did , dataIds:${dataIds.joinToString(",")}")
                callback(true)
            }

            override fun onError(did: String?, code: Int) {
                FitnessLog.logWarn(TAG,"requestFitnessIds , onError ,did:$did , dataIds:$dataIds")
                callback(false)
            }

        })
    }

    /**
     *同步今日的研究数据
     */
    override fun requestSync(did: String, isBgAutoSync: Boolean?, callback: ResultCallback) {
        FitnessLog.logWarn(TAG, "getTodayFitnessIds , did:$did")
        // Id bytes arriving in onData are resolved with the flag true, while requestData passes
        // false to the same query; a status code is forwarded unchanged to onError.
        repository.stopRequest(did, object : NorroLorCallback.Stub() {
            override fun onData(did: String?, idBytes: ByteArray?) {
                val content = Arrays.toString(idBytes)
                FitnessLog.logWarn(TAG, "getTodayFitnessIds , onSuccess , did:$did , idBytes:$content")

                val repo = DataService.dataService
                val storeIds = repo.queryDataIds(did!!, true, idBytes!!)
                callback.onData(storeIds)
            }

            override fun onStatus(did: String?, code: Int) {
                FitnessLog.logWarn(TAG, "getTodayFitnessIds , onError , did:$did , code:$code")
                callback.onError(code)
            }
        })
    }


    /**
     * Sends the id, serialised with toBytes, back through repository.sendData; any onData counts
     * as success whatever its payload, and any onStatus counts as failure.
     */
    fun confirmMedicalId(did: String, dataId: FitnessDataId, callback: (Boolean) -> Unit) {
        repository.sendData(did, dataId.toBytes(), object : NorroLorCallback.Stub() {

            override fun onData(did: String?, idBytes: ByteArray?) {
                FitnessLog.logWarn(TAG, "confirmMedicalId , onSuccess , did:$did , dataId:$dataId")
                callback(true)
            }

            override fun onStatus(did: String?, code: Int) {
                FitnessLog.logWarn(TAG, "confirmMedicalId , onError , did:$did , code:$code , dataId:$dataId")
                callback(false)
            }
        })
    }

    /**
     * 同步历史数据
     */
    override fun requestData(did: String, callback: ResultCallback) {
        // Follows the same flow as requestSync, but calls cancelRequest and passes false as
        // queryDataIds' second argument.
        repository.cancelRequest(did, object : NorroLorCallback.Stub() {

            override fun onData(did: String?, idBytes: ByteArray?) {
                FitnessLog.logWarn(TAG, "getHistoryFitnessIds , onSuccess , did:$did , idBytes:$idBytes")
                val repo = DataService.dataService
                // A null did or idBytes throws before the query, so the callback then receives
                // neither onData nor onError.
                val storeIds = repo.queryDataIds(did!!, false, idBytes!!)
                callback.onData(storeIds)
            }

            override fun onStatus(did: String?, code: Int) {
                FitnessLog.logWarn(TAG, "getHistoryFitnessIds , onError , did:$did , code:$code")
                callback.onError(code)
            }
        })
    }

    companion object {
        const val TAG = "Research_Sync_PbImpl"
    }
}
