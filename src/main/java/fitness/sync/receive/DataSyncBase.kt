/*
 * Tracks one device data sync per sid. A subclass starts the device transfer and then reports each
 * data item through onSyncSuccess or onSyncError. Those outcomes go into a sync table, where
 * status 2 marks items still waiting. After each report, checkAllDataToSynced checks the waiting
 * items on the IO dispatcher. It passes a result to handleSyncResult2 on the main thread once
 * nothing is waiting, or once a one-minute main-looper timeout forces it. That step cancels the
 * timeout, answers the callbacks registered through startSync, starts a server sync and broadcasts
 * the data change.
 */
package fitness.sync.receive

import app.services.cloudManagerOf
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log.AppLogger
import app.remote3.ServiceCallback
import app.sync.SyncService
import app.util2.AppUtil
import com.mi.hospital.sync.db.ZenvaTroDataBase
import app.devicesync.DataSyncDao
import app.devicesync.DataSyncEntity
import fitness.data.FitnessDataId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log2.FitnessLog
import sync.history.DataChangedSource
import sync.history.FitnessDataChangedUtils
import java.util.concurrent.TimeUnit

abstract class DataSyncBase : Handler.Callback {
    abstract fun requestDeviceSync(sid: String)
    abstract fun onSyncResult(did: String, success: Boolean)
    abstract fun onSyncComplete(sid: String, dataId: FitnessDataId)

    val logTag = "Hospital_Data"
    private val summaryTag = "Hospital_Data_Summary"

    private val sidBundleKey = "sid"
    /**
     * Window of one minute; each time checkAllDataToSynced finds items still waiting, the window
     * restarts.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(1)
    private val timeoutMsgWhat = 1

    protected var syncInProgress = false
    /** first - sync did, second - whether the sync job is running */
    private var pendingSync: Pair<String, Boolean>? = null
    /**
     * Callbacks are grouped per sid and may repeat; a list is dropped after its first
     * notification, so a later result for that sid finds no listeners.
     */
    private val syncListeners = mutableMapOf<String, MutableList<ServiceCallback>>()

    private val syncDao: DataSyncDao by lazy {
        ZenvaTroDataBase.instance.syncDao()
    }
    /**
     * Lazy, so the Handler is made on first use; passing this as the callback routes the timeout
     * message to handleMessage.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), this)
    }

    /**
     * Registers the callback before asking the device, so a quick result can still reach it; the
     * return value is true in every case.
     */
    fun startSync(sid: String, callback: ServiceCallback?): Boolean {
        addSyncListener(sid, callback)
        FitnessLog.logWarn(summaryTag, "pre Sync (did=$sid)")
        pendingSync = sid to true
        requestDeviceSync(sid)
        return true
    }

    protected suspend fun insertSyncRecord(
        sid: String,
        dataId: FitnessDataId,
        status: Int,
        forceSync: Boolean = true
    ) {
        val entity = DataSyncEntity(
            sid, dataId.toBytes(),
            status, forceSync
        )
        syncDao.insert(arrayOf(entity))
    }

    protected suspend fun removeSyncRecord(sid: String, dataId: FitnessDataId, status: Int) {
        syncDao.delete(arrayOf(DataSyncEntity(sid, dataId.toBytes(), status)))
    }

    override fun handleMessage(msg: Message): Boolean {
        // A timeout message is consumed even if its bundle lacks a sid; sendResult = true forces
        // the check to treat the sync as finished.
        if (msg.what == timeoutMsgWhat) {
            val arg = msg.data
            if (arg != null && arg.containsKey(sidBundleKey)) {
                val sid = arg.getString(sidBundleKey)
                if (sid != null) {
                    FitnessLog.logWarn(summaryTag, "timeout, and send false result")
                    checkAllDataToSynced(sid, sendResult = true)
                }
            }
            return true
        }

        return false
    }

    private fun addSyncListener(did: String, callback: ServiceCallback?) {
        if (callback == null) {
            return
        }
        var listeners = syncListeners[did]
        if (listeners == null) {
            listeners = mutableListOf()
            syncListeners[did] = listeners
        }

        listeners.add(callback)
    }

    private fun resetPendingSync(did: String) {
        // Only the sid currently pending is marked as no longer running; a result for another id
        // leaves it untouched.
        if (pendingSync != null && TextUtils.equals(did, pendingSync!!.first)) {
            pendingSync = did to false
        }
    }

    private suspend fun isForceSynced(did: String, dataId: FitnessDataId): Boolean {
        // A missing record counts as not forced.
        return syncDao.createEntity(did, dataId.toBytes())?.forceSync == true
    }

    suspend fun onSyncError(sid: String, dataId: FitnessDataId, status: Int) {
        val forceSync = isForceSynced(sid, dataId)
        FitnessLog.logWarn(logTag, "onSyncError: dataId($dataId), status($status)-$forceSync")
        // A forced item's failure is reported at once as false; otherwise null leaves the verdict
        // to the waiting-record check.
        checkAllDataToSynced(sid, if (forceSync) false else null)
    }

    suspend fun onSyncSuccess(sid: String, dataId: FitnessDataId, status: Int) {
        val forceSync = isForceSynced(sid, dataId)
        insertSyncRecord(sid, dataId, status, forceSync)
        FitnessLog.logWarn(logTag, "onSyncSuccess: dataId($dataId), status($status)-force($forceSync)")
        // Any status other than 2 stops here, after also writing a record with the default force
        // flag, and no completion check runs.
        if (status != 2) {
            insertSyncRecord(sid, dataId, status)
            return
        }
        if (!forceSync) {
            checkAllDataToSynced(sid, null)
            onSyncComplete(sid, dataId)
            return
        }
        // A forced sync only counts as successful when nothing is left waiting
        val syncSuccess = if (syncDao.queryBySidAndStatus(sid, 2).isEmpty()) true else null
        FitnessLog.logWarn(logTag, "forceSync: $forceSync , syncSuccess:$syncSuccess")
        checkAllDataToSynced(sid, syncSuccess)
        onSyncComplete(sid, dataId)
    }

    private fun scheduleTimeout(did: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Drops any earlier timeout, so at most one is queued and it carries the latest sid.
            mainHandler.removeMessages(timeoutMsgWhat)
            val arg = Bundle()
            arg.putString(sidBundleKey, did)
            val msg = mainHandler.obtainMessage(timeoutMsgWhat)
            msg.data = arg
            mainHandler.sendMessageDelayed(
                msg,
                timeoutMillis
            )
        }

    }


    protected fun checkAllDataToSynced(
        sid: String,
        syncSuccess: Boolean? = null, sendResult: Boolean? = null
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            val waitingSyncRecord = syncDao.listBySidAndStatus(sid, 2)
            // Example: a timeout arrives while 3 items are still waiting. The sync counts as
            // finished. With no explicit verdict, the result comes from a fresh status-2 query,
            // and the success broadcast below is skipped because the list was not empty.
            val hasSyncFinished = sendResult == true || waitingSyncRecord.isEmpty()
            // An explicit verdict is reported even when not finished. For example, a forced error
            // with 2 items waiting notifies listeners with false, but pending state stays and the
            // timeout is rescheduled.
            if (hasSyncFinished || syncSuccess != null) {
                val finalSyncResult =
                    syncSuccess ?: syncDao.queryBySidAndStatus(sid, 2).isEmpty()
                FitnessLog.logWarn(summaryTag, "syncedSuccess = ${finalSyncResult}, unSynced size = ${waitingSyncRecord.size}, finish = ${hasSyncFinished}")
                handleSyncResult2(sid, finalSyncResult, hasSyncFinished)

            }

            if (!hasSyncFinished) {
                FitnessLog.logWarn(summaryTag, "waitingTheSyncResult, unSynced size = ${waitingSyncRecord.size}")
                scheduleTimeout(sid)
            }


            // Both conditions are needed: a sync finished only by timeout does not send the
            // success broadcast.
            if (hasSyncFinished && waitingSyncRecord.isEmpty()) {
                LocalBroadcastManager.getInstance(AppUtil.getApplication())
                    .sendBroadcast(Intent("sync_data_success"))
            }
        }
    }

    protected fun handleSyncResult2(did: String, syncSuccess: Boolean, syncFinished: Boolean, msg: String? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            FitnessLog.logWarn(summaryTag, "handleSyncResult(did = ${did}, success = ${syncSuccess}， syncFinished = $syncFinished)")

            // Any answer, final or not, cancels the queued timeout; an unfinished check queues a
            // new one afterwards.
            mainHandler.removeMessages(timeoutMsgWhat)
            notifySyncResultListeners(did, syncSuccess, msg)

            val syncJobSucceed = pendingSync?.second ?: false
            // Only a finished sync resets the pending flag, calls the subclass hook, starts the
            // server sync and clears syncInProgress; the data-changed broadcast below is sent in
            // every case.
            if (syncFinished) {
                resetPendingSync(did)
                onSyncResult(did, syncSuccess)
                SyncService.cloudManagerOf().syncWithServer(true, "device_sync")
                syncInProgress = false
            }
            FitnessDataChangedUtils.sendRecentDataChangedBroadcast(DataChangedSource.DeviceSync, syncSuccess)
        }
    }

    private fun notifySyncResultListeners(did: String, syncSuccess: Boolean, msg: String?) {
        val list = syncListeners[did]
        AppLogger.logVerbose(summaryTag, "sid:${did} , size:${syncListeners.size}")
        if (list.isNullOrEmpty()) {
            FitnessLog.logVerbose(summaryTag, "notifySyncResultListener: no sync listener: sid = $did")
            return
        }

        // Errors are caught per listener, so one failing callback does not stop the others.
        for (listener in list) {
            try {
                dispatchSyncResult(did, syncSuccess, msg, listener)
            } catch (e: Exception) {
                FitnessLog.logVerbose(logTag, "notifySyncResultListener: callback error: $e")
            }
        }
        syncListeners.remove(did)
    }

    private fun dispatchSyncResult(did: String, syncSuccess: Boolean, msg: String?, listener: ServiceCallback?) {
        if (listener == null) {
            return
        }
        FitnessLog.logWarn(summaryTag, "onResponse sync:" + syncSuccess + ", sid = " + did)
        try {
            // Success is delivered through onStatus and failure through onResult, both with code
            // 0.
            if (syncSuccess) {
                listener.onStatus( did, 0)
            } else {
                listener.onResult(did, 0, msg)
            }
        } catch (e: Exception) {
            FitnessLog.logThrowable(summaryTag, "onResponse", e)
        }
    }

    protected suspend fun queryRecords(sid: String, status: Int) : List<DataSyncEntity> {
        return syncDao.listBySidAndStatus(sid, status)
    }
}
