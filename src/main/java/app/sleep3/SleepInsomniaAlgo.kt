/*
 * Runs the native sleep insomnia algorithm as a suspending call. parseSleep starts the native
 * computation on a single-thread dispatcher and blocks that thread on a CountDownLatch. It waits
 * until onResult, invoked as the native callback, stores the result and counts down; the shared
 * latch and sleepResult fields tie the two together.
 */
package app.sleep3

import app.log.AppLogger
import app.util2.AppUtil
import com.mi.algorithm.MiSleepInsomniaAlgorithmNative
import com.mi.algorithm.data.SleepInsomniaRes
import com.mi.algorithm.data.SleepInsomniaSegments
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SleepInsomniaAlgo : MiSleepInsomniaAlgorithmNative.SleepResultCallback {
    init {
        System.loadLibrary("jni_xiaomi_sleep_insomnia_algorithm")
    }

    private val nativeAlgorithm: MiSleepInsomniaAlgorithmNative by lazy { MiSleepInsomniaAlgorithmNative() }
    /**
     * With one thread, a second parseSleep call waits until the first returns, so the shared latch
     * and result fields belong to one call at a time.
     */
    private val sleepDispatcher = newFixedThreadPoolContext(1, "parseSleep")
    private var countDownLatch: CountDownLatch? = null
    private var sleepResult: SleepInsomniaRes? = null

    override fun onResult(result: SleepInsomniaRes?) {
        nativeAlgorithm.release()
        // The result is stored before countDown, so the waiting thread reads it once await
        // returns.
        this.sleepResult = result
        countDownLatch?.countDown()
    }

    suspend fun parseSleep(sleepSegments: Array<SleepInsomniaSegments>?): SleepInsomniaRes? =
        withContext(sleepDispatcher) {
            AppLogger.logVerbose("MiSleepAlgorithmNative", "parseSleep")
            // Cleared first so that a result from an earlier call is not returned.
            sleepResult = null
            countDownLatch = CountDownLatch(1)
            nativeAlgorithm.start(AppUtil.getApplication(), sleepSegments, this@SleepInsomniaAlgo)
            // Wait at most one minute for the native callback
            try {
                // A timeout is not reported: await returns false and sleepResult is returned as it
                // stands, null if no callback has arrived for this call.
                countDownLatch!!.await(1, TimeUnit.MINUTES)
            } catch (exception: Exception) {
                AppLogger.logError("MiSleepAlgorithmNative", "CountDownLatch ", exception)
            }
            sleepResult
        }

    companion object {
        val instance = SleepInsomniaAlgo()
    }
}
