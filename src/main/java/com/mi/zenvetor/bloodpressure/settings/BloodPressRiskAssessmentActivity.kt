/*
 * Shows a risk assessment page in a WebView under a flat title bar. The view gets a WebViewClient,
 * so links open inside it rather than in another app, and JavaScript is enabled before the page
 * loads.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base2.BaseActivity
import res.ColorIds
import res.LayoutRes
import res.StringRes
import res.ViewIds

class BloodPressRiskAssessmentActivity : BaseActivity() {
    override fun getCount(): Int = LayoutRes.activityRiskAssessment

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var webView: WebView
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setTitle(StringRes.riskAssessmentTitle)
        // Status bar and action bar share the settings background colour.
        window.statusBarColor = getColor(ColorIds.settingsBackground)
        setActionBarBackgroundColorRes(ColorIds.settingsBackground)
        webView = findViewById<View>(ViewIds.webView) as WebView
        webView.webViewClient = WebViewClient()
        webView.settings.apply {
            setJavaScriptEnabled(true)
        }

        // 加载网页
        webView.loadUrl("https://www.baidu.com")
    }
}
