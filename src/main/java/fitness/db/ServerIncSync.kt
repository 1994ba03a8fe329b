/*
 * Runs an incremental sync with the server that cannot overlap itself, and reports the result to
 * registered callbacks and through a data-changed broadcast. syncWithServer checks that
 * persistence is available and how long it has been since AppPrefs.SYNC_TIME, then launches
 * syncDataWithServer on IO, which records the time if the sync succeeds. The syncing flag and
 * syncResult are read and written under a lock on syncing. A concurrent caller therefore awaits
 * the running Deferred instead of starting a second sync. Building the instance registers an
 * account check that forces a sync on login.
 */
package fitness.db

import app.services.cloudManagerOf
import account.AccountService
import account2.getAccountService
import android.os.Bundle
import android.os.RemoteException
import app.sync.SyncCallback
import app.sync.SyncService
import sync.history.DataChangedSource
import sync.history.FitnessDataChangedUtils
import sync.history.SyncIntervals
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.log.AppLogger
import app.fitness.persist.FitnessPersistUtils
import app.prefs.AppPrefs
import sync.status.ResultCode
import sync.IncrementalSyncController
import sync.SyncRequestResult
import app.util.launchScope

class ServerIncSync {

    /**
     * Lazy, but init reads it during construction through registerAccountListener.
     */
    private val accountManager: AccountService by lazy { AccountService.getAccountService() }
    private val dataSource: IncrementalSyncController = sync.IncrementalSyncController.instance
    /**
     * True while a sync started by syncDataWithServer is in flight, and cleared in its finally
     * block.
     */
    private val syncing = AtomicBoolean(false)
    private val listeners: CopyOnWriteArrayList<SyncCallback> by lazy { CopyOnWriteArrayList<SyncCallback>() }

    init {
        registerAccountListener()
    }

    /**
     * Drains the listeners before broadcasting, and isFirstCloudSync stays false on the abort
     * paths in syncWithServer.
     */
    private fun onCloudSyncFinished(isSuccess: Boolean, errorCode: Int?, isFirstCloudSync: Boolean = false) {
        notifyListeners(listeners, isSuccess)
        val params = Bundle().apply {
            putBoolean("first_cloud_sync", isFirstCloudSync)
        }
        FitnessDataChangedUtils.sendRecentDataChangedBroadcast(DataChangedSource.CloudSync, isSuccess, errorCode, params)
    }

    private
    @Synchronized
    fun notifyListeners(listeners: CopyOnWriteArrayList<SyncCallback>, isSuccess: Boolean) {
        val size = listeners.size
        AppLogger.logVerbose(TAG, "notifySyncResult, notify Listener($size)")
        // 遍历快照, 通知后移除监听
        for (l in listeners) {
            try {
                l.onSyncFinished(isSuccess)
                listeners.remove(l)
            } catch (e: RemoteException) {
                AppLogger.logError(TAG, "notifySyncResult", e)
            }
        }
    }

    private fun launchSyncWithServer(triggerSource: String, isNot1stBgSync: Boolean) {
        // Errors in the coroutine are logged by catch instead of being propagated.
        launchScope(Dispatchers.IO) {
            // 同步成功后记录同步时间
            if (syncDataWithServer(triggerSource, isNot1stBgSync)) {
                AppPrefs.SYNC_TIME = System.currentTimeMillis()
            }
        }.catch { e: Throwable ->
            AppLogger.logError(TAG, "syncWithServer", e)
        }
    }

    fun syncWithServer(forceSync: Boolean, triggerSource: String, listener: SyncCallback? = null) {
        // The listener is added before any check, so the early-return paths below also report to
        // it.
        if (listener != null)
            listeners.add(listener)

        AppLogger.logVerbose(TAG, "syncWithServer, forceSync = $forceSync, triggerSource = $triggerSource")
        val result = FitnessPersistUtils.checkPersistAvailable()
        // BACKGROUND_RUNNING still allows a sync, but it selects the background interval below.
        if (result != ResultCode.SUCCESS && result != ResultCode.BACKGROUND_RUNNING) {
            AppLogger.logVerbose(TAG, "syncWithServer: checkResult = " + result.msg + ", and abort")
            onCloudSyncFinished(false, result.code)
            return
        }
        val isBg = result == ResultCode.BACKGROUND_RUNNING

        // 非强制同步或后台同步时, 距上次同步未超过间隔则跳过
        if (!forceSync || isBg) {
            val currentTime = System.currentTimeMillis()
            val waitTime = if (isBg) SyncIntervals.bgSyncInterval else SyncIntervals.fgSyncInterval
            val itValidation = currentTime - AppPrefs.SYNC_TIME >= waitTime
            if (!itValidation) {
                AppLogger.logVerbose(TAG, "syncWithServer: isBg = $isBg, last sync time(${AppPrefs.SYNC_TIME}), and abort")
                onCloudSyncFinished(true, null)
                return
            }
        }

        // Passes !isBg as isNot1stBgSync, which arrives in syncDataWithServer as isUiThread.
        launchSyncWithServer(triggerSource, !isBg)
        scheduleBackgroundSync()
    }

    private fun registerAccountListener() {
        accountManager.checkAccountValid { isLogin ->
            if (isLogin) {
                AppLogger.logVerbose(TAG, "account login, and triggerSyncWithServer")
                syncWithServer(true, "account_login")
            }
        }
    }

    private fun scheduleBackgroundSync() {
        SyncService.cloudManagerOf().cancel()
    }

    /**
     * Holds the Deferred of the latest sync so that overlapping callers can await it, and is
     * assigned only inside synchronized(syncing).
     */
    private var syncResult: Deferred<SyncRequestResult>? = null

    private suspend fun syncDataWithServer(triggerSource: String, isUiThread: Boolean): Boolean {
        //当上一个请求没有完成时, 此次请求放弃.
        return withContext(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            // The check and the start happen atomically, so only one caller launches a sync and
            // the others get false.
            val started = synchronized(syncing) {
                if (syncing.get()) {
                    false
                } else {
                    syncing.set(true)
                    syncResult = async { dataSource.syncProjectDataWithServer(triggerSource, isUiThread) }
                    true
                }
            }
            if (!started) {
                // A waiting caller returns the running sync's success, or false if there is no
                // Deferred, and skips onCloudSyncFinished. The starter notifies the shared
                // listeners instead.
                val reused = syncResult?.await()?.success ?: false
                AppLogger.logVerbose(TAG, "syncDataWithServer: waiting last sync task result = $reused")
                reused
            } else {
                AppLogger.logVerbose(TAG, "syncDataWithServer")
                try {
                    val res = syncResult!!.await()
                    AppLogger.logVerbose(TAG, "syncDataWithServer: success = ${res.success}, hasNewData = ${res.hasNewData}, cost(${System.currentTimeMillis() - time})ms")
                    onCloudSyncFinished(res.success, errorCode = 2, res.isFirstCloudSync)
                    res.success
                } finally {
                    // Clears the flag even if await throws, so a later call can start a new sync.
                    syncing.set(false)
                }
            }
        }
    }

    companion object {
        /**
         * An eager singleton, so creating it registers the account-login listener.
         */
        val instance: ServerIncSync = ServerIncSync()
        private val TAG = "FitnessServerSyncInc"
    }
}
