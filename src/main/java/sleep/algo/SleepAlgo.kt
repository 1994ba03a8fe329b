/*
 * Turns a raw sleep data byte array into sleep stage summaries by running a native algorithm that
 * reports back through a callback. parseSleep resets the shared state, starts the native run and
 * blocks its single dispatcher thread on a latch. onResult stores the list, attaches the rate
 * array and releases that latch. Because the dispatcher has one thread, the bodies of parseSleep
 * calls run one after another on this shared instance.
 */
package sleep.algo

import app.util2.AppUtil
import com.xiaomi.fit.fitness.sleep.algo.stage.MiSleepAlgorithmNative
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepRateArray
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStageSummary
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import log2.FitnessLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SleepAlgo : MiSleepAlgorithmNative.ResultCallback {

    companion object {
        /**
         * One shared instance whose fields hold the state of the parse currently running.
         */
        private val instance = SleepAlgo()
        fun current(): SleepAlgo = instance
    }

    private lateinit var sleepSummaryList: List<SleepStageSummary>
    /**
     * A new latch is made for each parse and is counted down once by onResult.
     */
    private var latch: CountDownLatch? = null

    val nativeAlgo by lazy { MiSleepAlgorithmNative() }
    /**
     * With one thread, the blocking await ties up only this thread and not the caller's.
     */
    private val dispatcher = newFixedThreadPoolContext(1, "parseSleep")

    init {
        // Runs when the singleton is built, so the native library is loaded before nativeAlgo is
        // first used.
        System.loadLibrary("jni_xiaomi_sleep_stage_algorithm")
    }

    override fun onResult(list: List<SleepStageSummary>?, array: SleepRateArray?) {
        // Detaches the callback so a finished run holds no further reference to this object.
        nativeAlgo.clearCallback()
        // A null list becomes empty, and the rate array is then dropped because it is only
        // attached to the first summary.
        sleepSummaryList = list ?: ArrayList()
        if (sleepSummaryList.isNotEmpty()) {
            sleepSummaryList[0].breathRateArray = array
        }
        latch?.countDown()
    }

    suspend fun parseSleep(data: ByteArray): List<SleepStageSummary> = withContext(dispatcher) {
        FitnessLog.logWarn("MiSleepAlgorithmNative", "parseSleep")
        latch = CountDownLatch(1)
        // Cleared first so that a failed wait does not hand back the previous call's summaries.
        sleepSummaryList = ArrayList()
        nativeAlgo.start(AppUtil.getApplication(), data, this@SleepAlgo)
        // onResult releases the latch once the native result has been stored
        try {
            // If no result arrives within one minute, the callback is detached and an empty list is
            // returned.
            if (!latch!!.await(1, TimeUnit.MINUTES)) {
                nativeAlgo.clearCallback()
                return@withContext ArrayList<SleepStageSummary>()
            }
        } catch (e: Exception) {
            // On interruption or any other exception the error is logged and whatever list is
            // stored at that moment is returned.
            FitnessLog.logThrowable("MiSleepAlgorithmNative", "CountDownLatch ", e)
        }
        sleepSummaryList
    }
}
