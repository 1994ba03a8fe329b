package com.xiaomi.fitness.webview

import com.xiaomi.fitness.baseui.AbsViewModel

/**
 * The web page screen's view model; the page state lives in the WebView itself.
 */
class WebViewVM : AbsViewModel()
