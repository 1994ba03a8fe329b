package com.mi.research.main

import app.log.AppLogger
import ext.showToast
import mainui.R

/**
 * Restores the window defaults whether or not login succeeded; only a failure shows a toast.
 */
internal class LoginCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        AppLogger.logVerboseDefault("account login callback, $p1")
        activity.initWindowDefaults()
        if (!p1) {
            activity.showToast(R.string.login_failed)
        }
    }
}
