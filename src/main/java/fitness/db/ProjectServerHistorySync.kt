/*
 * Pulls project health data from the server into local storage and sends cloud-sync data-changed
 * broadcasts for HistoryType.Fitness. All callers share one instance. In the one-year path, an IO
 * coroutine first starts a timer on a handler thread that broadcasts every 10 seconds. It then
 * pulls the keys of the projects the user has joined, stops the timer, pulls all data for a fixed
 * key list and broadcasts the combined result. An AtomicBoolean allows only one such run at a
 * time, and other entry points pull a time range or a single key page by page.
 */
package fitness.db

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.fitness.persist.FitnessPersistUtils
import app.log.FitnessLog
import app.log.AppLogger
import app.util.launchScope
import com.mi.fitness.data.export.data.ProjectPersistKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import project.join.ProjectJoinPreferences
import sync.CrossYearSyncController
import sync.SyncRequestResult
import sync.history.DataChangedSource
import sync.history.FitnessDataChangedUtils
import sync.history.HistoryType
import sync.status.ResultCode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements Handler.Callback so the handler built in scheduleSyncMessage delivers its messages to
 * handleMessage.
 */
class ProjectServerHistorySync private constructor() : Handler.Callback {
    companion object {
        private val instance = ProjectServerHistorySync()
        /**
         * 10 seconds gives 10 000 ms, the delay between two broadcast ticks.
         */
        private val syncIntervalMillis = TimeUnit.SECONDS.toMillis(10)

        fun getInstance(): ProjectServerHistorySync {
            return instance
        }
    }

    /**
     * Created only in scheduleSyncMessage and bound to its own HandlerThread, so every tick and
     * every posted removal runs on that one thread in queue order.
     */
    private lateinit var handler: Handler
    private val fullSyncRunning = AtomicBoolean(false)
    /**
     * Set by compareAndSet when pullLeastOneYearFitnessData starts, and cleared when the run ends
     * or in its catch block; while it is set, new calls return at once.
     */
    private val recentSyncRunning = AtomicBoolean(false)
    private val historyRepository = CrossYearSyncController.instance
    private val persistKeys = arrayOf(
        "sleep",
        "ambulatory_blood_pressure",
        "no_sense_blood_pressure",
        "ambulatory_blood_pressure_plan",
        "no_sense_blood_pressure_report",
        "no_sense_blood_pressure_check",
        "ecg",
        "ppg",
        "running_injury_assessment"
    )
    /**
     * Fixed key list for the full pull in pullAllFitnessDataOfSpecialKeys, used whichever projects
     * the user has joined.
     */
    private val persistKeysCopy = arrayOf(
        "sleep",
        "ambulatory_blood_pressure",
        "no_sense_blood_pressure",
        "ambulatory_blood_pressure_plan",
        "no_sense_blood_pressure_report",
        "no_sense_blood_pressure_check",
        "ecg",
        "ppg",
        "running_injury_assessment"
    )

    /**
     * Message 10 is the tick: it broadcasts as if new data had arrived, then queues the next tick
     * 10 s later, so ticks repeat until message 10 is removed. Returning false leaves other
     * message codes unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            10 -> {
                FitnessLog.verbose("FitnessServerSyncHistory", "postScheduledBroadcast($syncIntervalMillis ms)")
                notifyCloudSync(HistoryType.Fitness, SyncRequestResult(true, true))
                scheduleSyncMessage()
                return true
            }
            else -> return false
        }
    }

    /**
     * Broadcasts only when the result reports new data; the success flag is not checked.
     */
    private fun notifyCloudSync(type: HistoryType, result: SyncRequestResult) {
        if (result.hasNewData) {
            FitnessDataChangedUtils.sendHistoryDataChangedBroadcast(DataChangedSource.CloudSync, type)
        }
    }

    /**
     * Repository errors are logged and turned into a failed result that carries the message, so
     * callers get a result instead of an exception.
     */
    suspend fun pullAllFitnessDataOfSpecialKeys(): SyncRequestResult {
        return try {
            historyRepository.pullAllProjectDataByKey(persistKeysCopy.toList())
        } catch (t: Throwable) {
            FitnessLog.warn("FitnessServerSyncHistory", "pullOneYearFitnessFromServer", t)
            SyncRequestResult(false, null, t.message)
        }
    }

    fun pullFitnessData(
        startTimeInSecond: Long,
        endTimeInSecond: Long,
        keys: List<String>
    ) {
        // Unlike the other entry points, this one also goes ahead when the check returns
        // BACKGROUND_RUNNING.
        val checkResult = FitnessPersistUtils.checkPersistAvailable()
        if (checkResult != ResultCode.SUCCESS && checkResult != ResultCode.BACKGROUND_RUNNING) {
            FitnessLog.verbose("FitnessServerSyncHistory", "pullFitnessData: checkResult = " + checkResult.msg + ", and abort")
            return
        }
        // Returns right after launching; the pull and any broadcast happen later on the IO
        // dispatcher.
        launchScope(Dispatchers.IO) {
            val syncResultNow = try {
                historyRepository.pullCrossYearFitnessData(
                    keys,
                    startTimeInSecond,
                    endTimeInSecond
                )
            } catch (t: Throwable) {
                FitnessLog.warn("FitnessServerSyncHistory", "pullFitnessData", t)
                SyncRequestResult(false, null, t.message)
            }
            FitnessLog.verbose("FitnessServerSyncHistory", "pullFitnessData: hasData = " + syncResultNow.hasNewData)
            notifyCloudSync(HistoryType.Fitness, syncResultNow)
        }
    }

    fun pullLeastOneYearFitnessData() {
        AppLogger.logVerboseDefault("获取最近一年的的数据")
        // Only the caller that switches the flag from false to true starts a run; concurrent
        // callers log and return.
        if(!recentSyncRunning.compareAndSet(false, true)) {
            FitnessLog.verbose("FitnessServerSyncHistory", "pullRecentLeastOneYearData: last task is doing, and abort")
            return
        }
        launchScope(Dispatchers.IO) {
            // keep posting the cloud-sync broadcast at a fixed interval while pulling
            scheduleSyncMessage()
            val start = System.currentTimeMillis()
            // The deferred is awaited at once, so the one-year pull finishes before the full pull
            // starts.
            val deferredRecentOneYearFitnessData = async {
                pullOneYearFitnessFromServer()
            }
            var resultNow = deferredRecentOneYearFitnessData.await()
            val hasData = resultNow.hasNewData
            val success = resultNow.success
            FitnessLog.debug("FitnessServerSyncHistory", "pullRecentLeastOneYearData: hasData = $hasData, cost(${System.currentTimeMillis() - start})ms")
            // 一年数据的变化通知
            notifyCloudSync(HistoryType.Fitness, resultNow)
            // The removal is posted to the handler's thread so it runs after any tick being
            // handled there; removing directly from this thread could miss the next tick that such
            // a handler queues.
            handler.post { handler.removeMessages(10) }
            // 本地全量数据的更新
            resultNow = pullAllFitnessDataOfSpecialKeys()
            FitnessLog.debug(
                "FitnessServerSyncHistory",
                "pullAllFitnessDataOfSpecialKeys: hasData = " + resultNow.hasNewData
            )
            // Carries the one-year pull's success; hasData is set when either pull found new
            // data, so new data from the full pull alone also triggers a broadcast here.
            notifyCloudSync(HistoryType.Fitness, SyncRequestResult(
                success,
                hasData == true || resultNow.hasNewData == true
            ))
            // Cleared only after both pulls and broadcasts, so any call made in the meantime is
            // refused.
            recentSyncRunning.set(false)
        }.catch {
            // Clears the guard and stops the ticks, so a failure neither blocks later runs nor
            // leaves the 10 s broadcast repeating.
            val errorMessage = it
            FitnessLog.warn("FitnessServerSyncHistory", "pullLeastOneYearFitnessData", errorMessage)
            recentSyncRunning.set(false)
            handler.post { handler.removeMessages(10) }
        }
    }

    private suspend fun pullOneYearFitnessFromServer(): SyncRequestResult {
        AppLogger.logVerboseDefault("2获取一年的数据fromServer")
        System.currentTimeMillis()
        // Keys come from the projects the user has joined, and a zero join time counts as not
        // joined. For example, if only sleep and heart rate are joined, the list is [sleep, ppg,
        // ecg].
        val specifiedKeys = mutableListOf<String>()
        val joinRecord = ProjectJoinPreferences.instance
        if (joinRecord.projectJoinSleepTime != 0L) {
            specifiedKeys.add("sleep")
        }
        if (joinRecord.projectJoinBloodPressureTime != 0L) {
            specifiedKeys.addAll(ProjectPersistKey.bloodPressureKeyList)
        }
        if (joinRecord.projectJoinHrTime != 0L) {
            specifiedKeys.add("ppg")
            specifiedKeys.add("ecg")
        }
        if (joinRecord.projectJoinSportInjuriesTime != 0L) {
            specifiedKeys.add("running_injury_assessment")
        }
        if (joinRecord.projectJoinBelvaViaTime != 0L) {
            specifiedKeys.addAll(ProjectPersistKey.belvaViaKeyList)
        }
        val result = try {
            historyRepository.pullRecentOneYearProjectData(specifiedKeys)
        } catch (t: Throwable) {
            FitnessLog.warn("FitnessServerSyncHistory", "pullOneYearFitnessFromServer", t)

            SyncRequestResult(false, null, t.message)
        }
        return result
    }

    /**
     * 按页同步全量数据
     *
     */
    suspend fun pullPagingFullProjectData(
        persistKey: String,
        startTime: Long,
        endTime: Long
    ): Boolean {
        val checkResult = FitnessPersistUtils.checkPersistAvailable()
        // Only SUCCESS is accepted here; any other code returns false without pulling.
        if (checkResult != ResultCode.SUCCESS) {
            FitnessLog.verbose(
                "FitnessServerSyncHistory",
                "pullPagingFullFitnessData: checkResult = " + checkResult.msg + ", and abort"
            )
            return false
        }
        return try {
            historyRepository.pullPagingFullProjectData(persistKey, startTime, endTime)
        } catch (t: Throwable) {
            // Any throwable from the paged pull is logged and reported as false, the same result
            // as a failed check.
            FitnessLog.warn("FitnessServerSyncHistory", "pullPagingFullFitnessData", t)
            false
        }
    }

    /**
     * 最近一年 / 最近两年数据同步
     */
    fun pullRecentLeastOneYearData() {
        FitnessLog.verbose("FitnessServerSyncHistory", "pullRecentLeastOneYearData")
        val checkResult = FitnessPersistUtils.checkPersistAvailable()
        if (checkResult != ResultCode.SUCCESS) {
            FitnessLog.verbose(
                "FitnessServerSyncHistory",
                "pullRecentLeastOneYearData: checkResult = " + checkResult.msg + ", and abort"
            )
            return
        }
        // The availability check is done here and not in pullLeastOneYearFitnessData, so calling
        // that method directly skips it.
        pullLeastOneYearFitnessData()
    }

    private fun scheduleSyncMessage() {
        // The handler thread is created once, on the first schedule, and later calls reuse it;
        // nothing in this class stops it.
        if (!this::handler.isInitialized) {
            val handlerThread = HandlerThread("FitnessServerSyncHistory")
            handlerThread.start()
            handler = Handler(handlerThread.looper, this)
        }
        // Queues the first tick, and handleMessage queues each following one.
        handler.sendEmptyMessageDelayed(10, syncIntervalMillis)
    }
}
