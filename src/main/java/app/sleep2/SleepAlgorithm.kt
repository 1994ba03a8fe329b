/*
 * Turns raw sleep data into sleep stage summaries by starting a native analysis, then blocking a
 * dedicated thread until its callback fires or a minute passes. parseSleep resets the latch and
 * result before waiting, and onResult stores the list and releases the latch. The single-thread
 * dispatcher serializes calls because both fields are shared between them.
 */
package app.sleep2

import app.log.FitnessLog
import app.util2.AppUtil
import com.mi.sleep_algorithm.MiSleepAlgorithmNative
import com.mi.sleep_algorithm.data.SleepStageSummary
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SleepAlgorithm : MiSleepAlgorithmNative.SleepResultCallback {
    private val nativeLazy = lazy { MiSleepAlgorithmNative() }

    private val nativeAlgorithm: MiSleepAlgorithmNative
            by nativeLazy

    private var sleepLatch: CountDownLatch? = null

    private var stageSummaries: List<SleepStageSummary>? = null

    private val parseDispatcher = newFixedThreadPoolContext(1, "parseSleep")

    /**
     * Loads the native library at construction, before the lazy native object is first created.
     */
    init {
        System.loadLibrary("jni_xiaomi_sleep_algorithm")
    }

    override fun onResult(stageSummaries: MutableList<SleepStageSummary>?) {
        nativeAlgorithm.clearCallback()
        this.stageSummaries = stageSummaries
        sleepLatch?.countDown()
    }

    suspend fun parseSleep(data: ByteArray, start: Long, end: Long)
            : List<SleepStageSummary> = withContext(parseDispatcher) {
        FitnessLog.verbose("MiSleepAlgorithmNative", "parseSleep")
        sleepLatch = CountDownLatch(1)
        stageSummaries = null
        nativeAlgorithm.startSleepAnalysis(AppUtil.getApplication(), data, this@SleepAlgorithm, start, end)
        try {
            // The native side reports back through onResult, which releases this latch
            if (!sleepLatch!!.await(1, TimeUnit.MINUTES)) {
                // On timeout the callback is cleared and an empty list is returned.
                nativeAlgorithm.clearCallback()
                return@withContext ArrayList<SleepStageSummary>()
            }
        } catch (e: Exception) {
            FitnessLog.error("MiSleepAlgorithmNative", "CountDownLatch ", e)
        }
        // Also reached after a caught exception; a null result becomes an empty list.
        stageSummaries ?: ArrayList()
    }

    companion object {
        val instance: SleepAlgorithm = SleepAlgorithm()
    }
}
