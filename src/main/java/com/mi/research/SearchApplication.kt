/*
 * Application subclass that initialises AppUtil with itself while the base context is being
 * attached, before onCreate, and installs the crash handler in onCreate after the superclass
 * setup.
 */
package com.mi.research

import android.content.Context
import app.base.CrashHandler
import app.base.InjectingApplication
import app.util2.AppUtil

class SearchApplication : InjectingApplication() {
    override fun attachBaseContext2(base: Context) {
        super.attachBaseContext2(base)
        AppUtil.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        CrashHandler.instance.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
