/*
 * One-shot service connection listener created by MainActivity.checkPrivacy. On connect, it runs
 * the login-token check if the privacy screen was shown; on disconnect, it dismisses the progress
 * dialog. In both cases it unregisters itself, so it reacts only once.
 */
package com.mi.research.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.remote.ServiceConnector
import app.base2.LoadingHost.LoadingDefaults
import health.onboarding.PrivacyNavigator

internal class ServiceConnectionHandler(
    private val privacyNavigator: PrivacyNavigator,
    private val activity: MainActivity
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (privacyNavigator.isPrivacyShown()) {
            activity.checkLoginToken()
        }
        ServiceConnector.getInstance().removeConnection(
            this
        )
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LoadingDefaults.dismissProgress(activity)
        ServiceConnector.getInstance().removeConnection(
            this
        )
    }
}
