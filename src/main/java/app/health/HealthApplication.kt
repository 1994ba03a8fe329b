/*
 * Application subclass that runs StartupInstaller after the base-context hook and logs low-memory
 * and trim-memory callbacks verbosely.
 */
package app.health

import android.content.Context
import app.base.BaseApplication
import app.log.AppLogger
import app.startup.StartupInstaller

open class HealthApplication : BaseApplication() {

    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        // Runs only after the superclass hook has finished with the base context.
        StartupInstaller.install(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.logVerbose("HealthApplication", "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is logged as received.
        AppLogger.logVerbose("HealthApplication", "onTrimMemory level:$level")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object ApplicationCompanion
}
