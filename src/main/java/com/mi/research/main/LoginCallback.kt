/*
 * Handles an account-check result: logs it, dismisses the activity's progress dialog, and shows a
 * failure toast only when the result is false.
 */
package com.mi.research.main

import app.log.AppLogger
import app.base2.LoadingHost.LoadingDefaults
import app.util2.ToastUtils
import mainui.R

internal class LoginCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        AppLogger.logVerboseDefault("account login callback, $p1")
        LoadingDefaults.dismissProgress(activity)
        if (!p1) {
            ToastUtils.showResToastShort(activity, R.string.login_failed)
        }
    }
}
