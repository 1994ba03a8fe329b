package com.xiaomi.fitness.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The page view; the touch flag records that the user acted on a native option of the page.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    var touchFlag = false
        private set

    fun setTouchFlag(touched: Boolean) {
        touchFlag = touched
    }
}
