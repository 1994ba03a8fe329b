/*
 * Dispatches tasks process-wide through a background thread pool sized from the CPU count and a
 * main-thread Handler. Both are built lazily on first use with double-checked locking on the
 * class. Background work goes through submitBackground, while UI work runs inline on the main
 * thread or is posted with postToMain. A task rejected by the pool first notifies
 * RejectionCallback implementers, then the oldest queued task is dropped and the submission
 * retried.
 */
package task.exec

import android.os.Handler
import android.os.Looper
import android.os.Process
import app.log.AppLogger
import app.util2.DeviceConfig
import app.util2.StatusBarUtils
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskExecutor {

    @Volatile
    private var mainHandler: Handler? = null

    @Volatile
    private var backgroundPool: ThreadPoolExecutor? = null

    /**
     * Receives tasks when the 256-slot queue is full and the pool is already at maxPoolSize.
     */
    private val discardPolicy = RejectionHandler(
        ThreadPoolExecutor.DiscardOldestPolicy()
    )

    var poolSize: Int
        private set
    var maxPoolSize: Int
        private set

    fun createThreadFactory(
        namePrefix: String,
        threadPriority: Int
    ): ThreadFactory {
        return ThreadFactory { PriorityThread(namePrefix, it, threadPriority) }
    }

    init {
        var cpu = Runtime.getRuntime().availableProcessors()
        if (DeviceConfig.isLowEndDevice()) {
            cpu -= 2
        }
        // Example: 8 cores on a low-end device leaves cpu 6, so poolSize is 5 and maxPoolSize 9;
        // fewer than 4 gives 3 and 5.
        poolSize = if (cpu < 4) 3 else cpu - 1
        maxPoolSize = poolSize * 2 - 1
        AppLogger.logDebug("Executor", "cpu: $cpu, size $poolSize, max $maxPoolSize")
    }

    @JvmStatic
    fun getBackgroundExecutor(): Executor {
        // The fast path reads the volatile field without locking, and the locked recheck ensures
        // only one pool is ever built.
        if (backgroundPool != null) {
            return backgroundPool!!
        }
        synchronized(TaskExecutor::class.java) {
            if (backgroundPool == null) {
                backgroundPool = ThreadPoolExecutor(
                    poolSize,
                    maxPoolSize,
                    30,
                    TimeUnit.SECONDS, LinkedBlockingQueue(256),
                    createThreadFactory("Cache", 1), discardPolicy
                )
            }
        }
        return backgroundPool!!
    }

    @JvmStatic
    fun submitBackground(task: Runnable): Future<*> {
        // The cast holds because getBackgroundExecutor only returns the ThreadPoolExecutor created
        // above.
        return (getBackgroundExecutor() as ThreadPoolExecutor).submit(task)
    }

    fun getMainHandler(): Handler {
        if (mainHandler != null) {
            return mainHandler!!
        }
        synchronized(TaskExecutor::class.java) {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
        }
        return mainHandler!!
    }

    @JvmStatic
    fun postToMain(task: Runnable) {
        getMainHandler().post(TracedTask.wrap("main", task))
    }

    fun runOnUiThread(r: Runnable?) {
        if (r == null) {
            return
        }
        // On the main thread the task runs immediately and synchronously instead of being queued
        // behind pending messages.
        if (StatusBarUtils.isMainThread) {
            r.run()
        } else {
            postToMain(r)
        }
    }

    class RejectionHandler(private val fallbackHandler: RejectedExecutionHandler) : RejectedExecutionHandler {
        override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
            if (r is RejectionCallback) {
                r.onRejected(executor)
            }
            // The callback only observes; the wrapped DiscardOldestPolicy still decides what
            // happens to the task.
            fallbackHandler.rejectedExecution(r, executor)
        }
    }

    class PriorityThread(namePrefix: String, target: Runnable?, priority: Int) : Thread(target) {
        private var threadPriority: Int
        override fun run() {
            // Priority is applied inside run, so it takes effect on the new thread itself rather
            // than on the creating thread.
            Process.setThreadPriority(threadPriority)
            super.run()
        }

        init {
            name = namePrefix + "-" + id
            // maps the requested level to the priority passed to Process.setThreadPriority
            threadPriority = when (priority) {
                0 -> 11
                2 -> 0
                else -> 10
            }
        }
    }
}
