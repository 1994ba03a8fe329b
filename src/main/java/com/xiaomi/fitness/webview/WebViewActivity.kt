/*
 * onCreate reads the URL and Title extras, sets up the WebView (JavaScript, DOM storage, and
 * clients that call back into this activity), then loads the URL if one was given. As the
 * WebViewCallback, the activity gets progress, title, fullscreen, file and camera requests from
 * those clients. It applies them to the binding's progress bar or the window, or starts another
 * activity. A back press steps through the page history before leaving. The WebView is destroyed
 * before the base onDestroy runs.
 */
package com.xiaomi.fitness.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import app.log.AppLogger
import app.webview.BaseWebViewActivity
import app.webview.CustomWebViewClient
import app.webview.WebViewCallback
import app.webview.WebViewChromeClient
import com.mi.healthresearch.R
import com.xiaomi.fitness.webview.databinding.WebViewActivityBinding
import java.lang.ref.WeakReference

/**
 * Shows the page given in the "URL" extra under the "Title" extra; the title follows the page's
 * own title when the extra is absent.
 */
open class WebViewActivity : BaseWebViewActivity<WebViewVM, WebViewActivityBinding>(), WebViewCallback {

    var pageUrl: String? = null
    var pageTitle: String? = null

    /**
     * Casts the binding's WebView, so the layout's web_view must be a CustomWebView or this
     * throws.
     */
    val webView: CustomWebView
        get() = mBinding.webView as CustomWebView

    private var fullscreenView: View? = null

    override fun getCount(): Int = R.layout.webview_activity

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageUrl = intent.getStringExtra("URL")
        pageTitle = intent.getStringExtra("Title")
        // A Title extra fixes the screen title, and setTitle2 then ignores page titles.
        pageTitle?.let { title = it }
        // Runs before loadUrl, so the settings and clients are in place for the first load.
        onWebViewInit()
        pageUrl?.let { webView.loadUrl(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun onWebViewInit() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The client gets only a weak reference to this activity.
        webView.webViewClient = CustomWebViewClient(WeakReference(this))
        webView.webChromeClient = WebViewChromeClient(this)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun autoLoginWith(url: String) {
        webView.loadUrl(url)
    }

    override fun setFullscreen(fullscreen: Boolean, view: View?) {
        // The fullscreen view is added to the decor view, over the normal content. Any earlier one
        // is removed first, so repeated calls don't stack views. Leaving fullscreen, or passing a
        // null view, leaves none attached; the page is hidden only while the flag is true.
        val content = window.decorView as ViewGroup
        fullscreenView?.let { content.removeView(it) }
        fullscreenView = if (fullscreen) view?.also { content.addView(it) } else null
        webView.visibility = if (fullscreen) View.GONE else View.VISIBLE
    }

    override fun showFileChooser(callback: ValueCallback<Array<Uri>>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        startActivityWithCallback(intent) { resultCode, data ->
            val uri = data?.data
            // Only a successful result that carries a URI is delivered. Otherwise the callback
            // gets null, which still answers the pending request.
            callback.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        }
    }

    override fun openCameraChooser(callback: ValueCallback<Array<Uri>>) {
        // Creates an empty image entry in shared storage to receive the photo. If the insert
        // fails, output is null and only a URI returned in the result can be delivered.
        val output = runCatching {
            contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        }.getOrNull()
        val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output)
        startActivityWithCallback(intent) { resultCode, data ->
            val uri = data?.data ?: output
            // A cancelled or failed capture deletes the empty entry; an error from the delete is
            // ignored.
            if (resultCode != Activity.RESULT_OK && output != null) {
                runCatching { contentResolver.delete(output, null, null) }
            }
            callback.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        }
    }

    override fun onProgress(progress: Int) {
        mBinding.progressBar.progress = progress
        // For example, 40 shows the bar at 40, and 100 or more hides it.
        mBinding.progressBar.visibility = if (progress >= 100) View.GONE else View.VISIBLE
    }

    override fun onLoginFailed() {
        AppLogger.logWarn("|WEBVIEW|", "login failed: $pageUrl")
    }

    override fun finishWithResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setTitle2(title: String?) {
        // Page titles apply only when no Title extra was given.
        if (pageTitle == null && title != null) {
            this.title = title
        }
    }

    override fun onLogoffSuccess() {
        finish()
    }

    override fun onPageFinished() {
        mBinding.progressBar.visibility = View.GONE
    }

    override fun showLoadError() {
        getStateHolder().showError()
    }

    override fun showErrorPage() {
        getStateHolder().showError()
    }

    /**
     * True once finishing has begun or after destruction, so callbacks can tell the screen is
     * going away.
     */
    override fun isFinishing2(): Boolean = isFinishing || isDestroyed
}
