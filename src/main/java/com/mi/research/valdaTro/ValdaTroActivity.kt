/*
 * Shows a consent screen whose two buttons store the user's choice in
 * PrivacyPrefs.privacyOpenHealth and then close the screen. In onCreate, when the privacy
 * navigator reports that privacy was already shown, a logged-out user triggers fetchExtras and the
 * activity finishes, while a logged-in user gets their profile bound. bindUserInfo observes
 * UserProfileSource for the activity's lifecycle and fills in the name and avatar on the main
 * thread.
 */
package com.mi.research.valdaTro

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.valdatro.ValdaTroBaseActivity
import app.log.AppLogger
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import app.privacy.PrivacyPrefs
import app.process.launchOnMain
import app.userprofile2.UserProfileSource
import app.util2.ToastUtil
import account.AccountService
import account2.getAccountService
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import javax.inject.Inject
import app.mine.IdRes
import app.mine.LayoutRes
import app.mine.StringRes

@Route(path = "/valdatro/activity")
class ValdaTroActivity : ValdaTroBaseActivity() {

    val loginManager = AccountService.getAccountService()

    @Inject
    lateinit var userInfoManager: UserProfileSource

    /**
     * Returns the layout resource id of this screen.
     */
    override fun getCount(): Int {
        return LayoutRes.activityValdaTro
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pads the root view by the system-bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.root)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setActionBarSecondaryTitle("")
        // When the privacy screen has not been shown, neither branch runs and only the buttons are
        // wired.
        if (PrivacyNavigator.getPrivacyNavigatorForActivity(this).isPrivacyShown()) {
            if (!loginManager.isLoggedIn) {
                loginManager.fetchExtras { }
                // finish() does not return from onCreate, so the button listeners below are still
                // set up.
                finish()
            } else {
                bindUserInfo()
            }
        }
        findViewById<Button>(IdRes.agreeButton).setOnClickListener {
            PrivacyPrefs.privacyOpenHealth = true
            finish()

        }

        findViewById<Button>(IdRes.disagreeButton).setOnClickListener {
            PrivacyPrefs.privacyOpenHealth = false
            finish()
        }

    }

    /**
     * Logged-out users trigger fetchExtras but still subscribe, so a later login can fill in the
     * profile.
     */
    fun bindUserInfo() {
        val isLogin: Boolean = loginManager.isLoggedIn
        AppLogger.logVerbose("", "授权页面登录状态:$isLogin")
        if (!isLogin) {
            loginManager.fetchExtras { }
        }

        userInfoManager.observeUserProfile().observe(this) { it ->
            AppLogger.logVerbose("", "授权页面获取用户信息:$it")
            launchOnMain {
                // Login is checked again on each emission, because the state can change after
                // subscribing.
                if (loginManager.isLoggedIn) {
                    // Null emissions are skipped and the views already shown are kept.
                    it ?: return@launchOnMain
                    findViewById<TextView>(IdRes.userName).setText(it.userName)
                    val imageView = findViewById<ImageView>(IdRes.avatar)
                    // Without an avatar URL, the ImageView keeps its current image.
                    it.avatarUrl?.let { url ->
                        imageView.setImageURI(Uri.parse(it.avatarUrl))
                        Glide.with(this@ValdaTroActivity)           // 1. 绑定生命周期，防泄漏
                            .load(url)                        // 2. 加载图片
                            .into(imageView)                  // 3. 直接给 ImageView
                    }
                } else {
                    ToastUtil.showShortToast(getString(StringRes.notLoggedIn))
                    loginManager.fetchExtras { }
                }
            }
        }
    }

    /**
     * Adds nothing to the base class's behavior.
     */
    override fun onResume() {
        super.onResume()
    }

}
