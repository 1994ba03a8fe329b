package app.startup

import android.app.Application
import startup.AppBootComponent

/**
 * Runs the app's startup steps once the base context is attached: storage and preferences first,
 * then the account service and app manager, the HTTP client and the router.
 */
object StartupInstaller {

    private val steps = intArrayOf(2, 3, 4, 5)

    fun install(app: Application) {
        val boot = AppBootComponent()
        for (step in steps) {
            boot.onEvent(app, step)
        }
    }
}
