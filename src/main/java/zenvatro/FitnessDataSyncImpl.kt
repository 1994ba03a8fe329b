/*
 * Guards and starts a device data sync. syncWithDevice refuses a request while the same device is
 * still marked busy or within one second of the last start. Otherwise it asks the data service for
 * device data, marks the device busy, calls the subclass hook startSyncWithDevice and arms a
 * one-minute main-thread timeout. The busy mark is cleared when the data service reports data or a
 * status, or when the timeout fires, whichever comes first.
 */
package zenvatro

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.remote3.ServiceCallback
import app.service.remote.DataService
import app.service.remote.dataService
import log2.FitnessLog
import norrolor.NorroLorCallback
import java.util.concurrent.TimeUnit

abstract class FitnessDataSyncImpl {
    val tag = "FitnessDataSyncImpl"
    private val summaryTag = "FitnessDataSyncSummary"
    private val sidKey = "sid"
    private val syncTimeoutMillis = TimeUnit.MINUTES.toMillis(1)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val syncLimit = 1
    /**
     * Device id and whether its sync is still running; clearing keeps the id and sets the flag to
     * false.
     */
    private var syncingTask: Pair<String, Boolean>? = null
    private val syncCallbacks = mutableMapOf<String, List<ServiceCallback>>()
    private var lastSyncTime = 0L
    private var syncTimeoutRunnable: Runnable? = null

    fun syncWithDevice(
        sid: String,
        callback: ServiceCallback? = null,
        isBgAutoSync: Boolean? = null
    ) {
        if (syncingTask != null && TextUtils.equals(sid, syncingTask?.first)) {
            if (syncingTask?.second == true) {
                FitnessLog.logWarn(summaryTag, "device($sid) has syncing task, and abort")
                return
            }
        }

        // The one-second gap applies across all devices: two calls 800 ms apart stop the second
        // call even when the ids differ.
        if (System.currentTimeMillis() - lastSyncTime <= 1000) {
            FitnessLog.logWarn(summaryTag, "The time for re synchronization needs to exceed 1 second")
            return
        }

        val dataService = DataService.dataService

        val callbackStub = object : NorroLorCallback.Stub() {
            override fun onData(did: String?, data: ByteArray?) {
                FitnessLog.logWarn(summaryTag, "research sync device data success")
                callback?.onStatus(did!!, 0)
                clearSyncingTask(did!!)
            }

            override fun onStatus(did: String?, status: Int) {
                FitnessLog.logWarn(summaryTag, "research sync device data error , code:$status")
                callback?.onResult(did!!, status, "")
                clearSyncingTask(did!!)
            }

        }
        dataService.requestData(sid, callbackStub)

        FitnessLog.logWarn(summaryTag, "syncWithDevice(did=${sid})")
        syncingTask = Pair(sid, true)

        lastSyncTime = System.currentTimeMillis()
        startSyncWithDevice(sid, callback, isBgAutoSync)

        // Only one timeout is pending at a time, so a new sync cancels the timeout of the previous
        // one.
        syncTimeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        val timeoutRunnable = Runnable {
            clearSyncingTask(sid)
        }
        syncTimeoutRunnable = timeoutRunnable
        mainHandler.postDelayed(timeoutRunnable, TimeUnit.MINUTES.toMillis(1))
    }

    private fun clearSyncingTask(did: String) {
        // Ids other than the current task's are ignored, so a late callback for an older device
        // leaves a newer task marked busy.
        if ((syncingTask != null && TextUtils.equals(did, syncingTask?.first))) {
            FitnessLog.logWarn(summaryTag, "clearSyncingTaskMask , did:$did")
            syncingTask = Pair(did, false)
        }
    }

    protected abstract fun startSyncWithDevice(sid: String, callback: ServiceCallback?, isBgAutoSync: Boolean?)

}
