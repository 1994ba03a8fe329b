/*
 * Shows a questionnaire page bundled in the app's assets inside a WebView, with a button that
 * opens QuestionnaireEvaluationActivity. onCreate looks up both views, styles the action bar, then
 * configures the WebView and registers a JsBridge before loading the page, so the page's scripts
 * can see the bridge on the first load.
 */
package com.mi.zenvetor.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import app.base2.BaseActivity
import app.sleep.ColorRes
import app.sleep.LayoutIds
import sleep.StringRes
import app.sleep.ViewIds

class QuestionnaireSurveyActivity : BaseActivity() {

    private lateinit var webView: WebView

    // Exposed to the questionnaire page as "AndroidInterface"
    class JsBridge(private val mContext: Context) {
        @JavascriptInterface
        fun gotoActivity(activityName: String) {
            if (TextUtils.equals(activityName, "a")) {
            }
        }

        @JavascriptInterface
        fun saveData(data: String) {
        }
    }

    /**
     * The layout id returned here must contain the webViewQuestionnair and startEvaluation views,
     * because onCreate looks them up with non-null types.
     */
    override fun getCount() = LayoutIds.questionnaire

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = findViewById(ViewIds.webViewQuestionnair)
        findViewById<Button>(ViewIds.startEvaluation).setOnClickListener {
            startActivity(
                Intent(this, QuestionnaireEvaluationActivity::class.java)
            )
        }

        initToolbar()
        // setupWebView has to run before loadQuestionnaire: a JavaScript interface added after a
        // page starts loading only becomes visible to scripts after the next load.
        setupWebView()
        loadQuestionnaire()
    }

    private fun initToolbar() {
        setActionBarSecondaryTitle(getString(StringRes.questionnaire))
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.tabColor)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.webViewClient = WebViewClient()
        // Without a WebChromeClient, JavaScript dialogs such as alert() from the page are not
        // shown.
        webView.webChromeClient = WebChromeClient()

        val bridge = JsBridge(this)

        webView.addJavascriptInterface(bridge, "AndroidInterface")
    }

    private fun loadQuestionnaire() {
        webView.loadUrl("file:///android_asset/questionnaire.html")
    }

    companion object

}
