/*
 * Shows the AndroidX splash screen, then sends the user either to privacy onboarding or to the
 * main screen. onCreate keeps the splash visible while keepOnScreen is true, and only
 * stopKeepOnScreen clears that flag. If the intent asks for privacy, or consent is missing, the
 * privacy fragment is added and the health service may be started. Otherwise the main activity
 * opens and this one finishes.
 */
package com.mi.research.splash

import android.os.Bundle
import android.util.Log
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import fitness.service.HealthService
import app.log.AppLogger
import app.about.binding.showMainActivity2
import app.privacy.PrivacyOnboardingFragment
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import resource.R
import app.remote.IntentResultLauncher
import app.remote.ServiceConnector

@Route(path = "/splash/activity")
class SplashActivity : BaseActivity(), IntentResultLauncher {
    private var keepOnScreen = true // Condition to keep showing the splash screen

    companion object {
        private const val TAG = "SplashActivity"
    }

    /**
     * Returns the splash layout, which must contain the framelayout_container used in onCreate.
     */
    override fun getCount(): Int = R.layout.onboarding_activity_splash

    /**
     * Returns true if the privacy screen was shown or consent was given, so having only seen the
     * screen counts as agreed.
     */
    fun hasAgreedPrivacy(): Boolean {
        return PrivacyNavigator.getPrivacyNavigatorForActivity(this).isPrivacyShown() ||
                PrivacyNavigator.getPrivacyNavigatorForActivity(this).isAgreed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so that the splash theme is
        // handled.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        configureWindow(false)
        splashScreen.setKeepOnScreenCondition {
            AppLogger.logVerbose(
                TAG,
                "setKeepOnScreenCondition: mKeepOnScreen=$keepOnScreen"
            )
            keepOnScreen
        }
        // Check if the user has already agreed to the privacy policy
        val isFromPrivacy = intent.getBooleanExtra("showprivacy", false)
        // With showprivacy=true, the fragment is shown even after consent; without the extra, it
        // is shown only when hasAgreedPrivacy returns false.
        if (isFromPrivacy || !hasAgreedPrivacy()) {
            try {
                supportFragmentManager.beginTransaction()
                    .add(R.id.framelayout_container, PrivacyOnboardingFragment())
                    .commit()
            } catch (e: Exception) {
                Log.e(TAG, "onCreate: ", e)
            }
            // The service is initialised only on the first-run path, and only when
            // ServiceConnector reports no connection.
            if (!isFromPrivacy && !ServiceConnector.getInstance().isConnected()) {
                AppLogger.logVerbose(TAG, "初始健康研究应用")
                HealthService.getService().init(this)
            }
        } else {
            // Proceed to the main activity
            AppLogger.logVerbose(TAG, "打开健康研究首页")
            showMainActivity2(this)
            stopKeepOnScreen() // Update condition before finishing
            finish()
        }
    }

    fun stopKeepOnScreen() {
        keepOnScreen = false
    }
}
