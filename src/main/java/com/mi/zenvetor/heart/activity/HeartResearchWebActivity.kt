/*
 * Shows a web page that can close this screen by calling finish through the JavaScript object m2w.
 */
package com.mi.zenvetor.heart.activity

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.xiaomi.fitness.webview.WebViewActivity

class HeartResearchWebActivity:WebViewActivity() {

    @SuppressLint("JavascriptInterface")
    override fun onWebViewInit() {
        super.onWebViewInit()
        webView.addJavascriptInterface(this, "m2w")
    }

    /**
     * The annotation exposes finish to page script.
     */
    @JavascriptInterface
    override fun finish() {
        super.finish()
    }
}
