package app.base

import android.app.Application
import android.content.Context

/**
 * Splits attachBaseContext into two hooks: attachBaseContext2 runs first (the application sets up
 * what everything else needs), onBaseContextAttached runs after it.
 */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        attachBaseContext2(base)
        onBaseContextAttached(base)
    }

    open fun attachBaseContext2(base: Context) {
    }

    open fun onBaseContextAttached(base: Context) {
    }
}
