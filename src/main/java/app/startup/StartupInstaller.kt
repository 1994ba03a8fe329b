package app.startup

import android.app.Application
import android.os.Handler
import android.os.Looper
import startup.AppBootComponent
import summary.SummarySyncComponent

/**
 * Runs the app's startup steps once the base context is attached: storage and preferences first,
 * then the account service and app manager, the HTTP client and the router. Those three look the
 * application up through its context, which is set only when attaching is done, so they run first
 * thing on the main thread after it, with the summary receiver (event 5) that keeps the daily reports.
 */
object StartupInstaller {

    private val attachSteps = intArrayOf(2)
    private val createdSteps = intArrayOf(3, 4, 5)

    fun install(app: Application) {
        val boot = AppBootComponent()
        for (step in attachSteps) {
            boot.onEvent(app, step)
        }
        Handler(Looper.getMainLooper()).postAtFrontOfQueue {
            for (step in createdSteps) {
                boot.onEvent(app, step)
            }
            SummarySyncComponent().onEvent(app, 5)
        }
    }
}
