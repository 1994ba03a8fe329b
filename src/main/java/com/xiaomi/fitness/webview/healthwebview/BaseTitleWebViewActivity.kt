package com.xiaomi.fitness.webview.healthwebview

import android.annotation.SuppressLint
import android.view.View
import app.base2.ActionBarHost
import com.xiaomi.fitness.webview.WebViewActivity
import webview.JsBridge

/**
 * A web page under the title bar, with a script bridge of the subclass's making and views of its
 * own at the end of the bar.
 */
abstract class BaseTitleWebViewActivity : WebViewActivity() {

    abstract fun createJsBridge(): JsBridge

    @Suppress("DEPRECATION")
    val isLightStatusBar: Boolean
        get() = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0

    @SuppressLint("JavascriptInterface")
    override fun onWebViewInit() {
        super.onWebViewInit()
        val bridge = createJsBridge()
        webView.addJavascriptInterface(bridge, bridge.name)
    }

    fun setShowTitleBar(show: Boolean) = ActionBarHost.ActionBarDefaults.setActionBarShown(this, show)

    fun setEndView(view: View) = ActionBarHost.ActionBarDefaults.addActionBarView(this, view)

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            callSuperBackPressed()
        }
    }

    open fun callSuperBackPressed() {
        super.onBackPressed()
    }
}
