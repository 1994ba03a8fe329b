/*
 * Web view activity that exposes itself to page JavaScript under the name m2w; finish is marked as
 * a JavascriptInterface so the page can close the activity.
 */
package com.xiaomi.fitness.webview.healthwebview

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface

import com.xiaomi.fitness.webview.WebViewActivity

class BelvaViaWebActivity : WebViewActivity() {
    @SuppressLint("JavascriptInterface")
    override fun onWebViewInit() {
        super.onWebViewInit()
        webView.addJavascriptInterface(this, "m2w")
    }

    @JavascriptInterface
    override fun finish() {
        super.finish()
    }
}
