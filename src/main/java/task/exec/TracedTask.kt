package task.exec

import android.os.SystemClock
import app.log.AppLogger

/**
 * task tracer，tag for type， traced report task cost > 200ms
 */
class TracedTask(private val tag: String, private val task: Runnable) : Runnable {
    override fun run() {
        val start = SystemClock.elapsedRealtime()
        try {
            task.run()
        } finally {
            val cost = SystemClock.elapsedRealtime() - start
            if (cost > 200) {
                AppLogger.logDebugDefault("TaskTrace:$tag perform [$task] cost ${cost}ms")
            }
        }
    }

    companion object TracedTaskFactory {
        /**
         * While DEBUG is false, wrap returns the task unchanged and nothing is timed.
         */
        private val DEBUG = false

        /**
         * @param tag  outer tag
         * @param task task
         * @return runnable
         */
        fun wrap(tag: String, task: Runnable): Runnable {
            return if (DEBUG) {
                TracedTask(tag, task)
            } else task
        }
    }
}
