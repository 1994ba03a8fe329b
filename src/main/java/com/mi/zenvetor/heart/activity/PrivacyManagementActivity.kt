/*
 * Shows the privacy-management screen with a tinted action bar and status bar, plus one item that
 * opens the research informed-consent page in a web view.
 */
package com.mi.zenvetor.heart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.base2.BaseActivity
import res.ActivityTitleRes
import res.ColorRes
import res.IdRes
import res.StringRes
import app.webview.openWebView

class PrivacyManagementActivity : BaseActivity() {
    companion object;

    override fun getCount(): Int {
        return ActivityTitleRes.activity_privacy_management
    }

    private fun initToolbar() {
        setActionBarSecondaryTitle(getString(StringRes.privacy_management_title))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.privacy_management_background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        // Uses the same colour resource as the action bar background, so the status bar and the
        // action bar match.
        window.statusBarColor = getColor(ColorRes.privacy_management_background)
        findViewById<LinearLayout>(IdRes.privacy_policy_item)
            .setOnClickListener { onPrivacyClick(it) }
    }

    private fun onPrivacyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Opens the same page that InformedConsentActivity loads in its embedded web view, here
        // through openWebView.
        openWebView("https://watch.health.example/html/general/index.html?locale=zh_cn#/research_inform/HH_Inform")
    }
}
