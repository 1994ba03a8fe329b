/*
 * Web page screen that registers itself with page scripts as "m2w", so script code can call
 * finish() to close it.
 */
package com.mi.zenvetor.sport.activity

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.xiaomi.fitness.webview.WebViewActivity

class SportResearchWebActivity : WebViewActivity() {
    @SuppressLint("JavascriptInterface")
    override fun onWebViewInit() {
        super.onWebViewInit()
        this.webView.addJavascriptInterface(this,"m2w")
    }

    @JavascriptInterface
    override fun finish() {
        super.finish()
    }
}
