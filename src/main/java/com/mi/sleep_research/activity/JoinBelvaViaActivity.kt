/*
 * Shows the sleep research consent entry page, loading a web page and offering two buttons.
 * "Agree" records a click event, opens InformedConsentActivity and closes this screen. "Others"
 * records a click event with a different button name and only closes the screen. onCreate sets the
 * layout before binding views, because the findViewById lookups in setupViews need the inflated
 * layout.
 */
package com.mi.sleep_research.activity

import android.content.Intent
import android.view.View
import app.base2.BaseActivity
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

class JoinBelvaViaActivity : BaseActivity() {

    companion object {
        private fun onAgreeClick(activity: JoinBelvaViaActivity, view: View) {
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44013"), "name", "sleep_health_auth", "btn_name", "agree")
            val intent = Intent(activity, InformedConsentActivity::class.java)
            activity.startActivity(intent)
            // Finishing after starting the consent screen removes this screen from the back stack,
            // so pressing back there does not return here.
            activity.finish()
        }

        private fun onOthersClick(activity: JoinBelvaViaActivity, view: View) {
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44013"), "name", "sleep_health_auth", "btn_name", "others")
            activity.finish()
        }
    }

    /**
     * 视图绑定
     *
     */
    private fun setupViews() {
        intent.getStringExtra("type")
        findViewById<android.widget.TextView>(belvavia.IdRes.agreeButton).setOnClickListener { onAgreeClick(this, it) }
        findViewById<android.widget.TextView>(belvavia.IdRes.othersButton).setOnClickListener { onOthersClick(this, it) }
        val webView = findViewById<com.xiaomi.fitness.webview.CustomWebView>(belvavia.IdRes.webView)
        // This records an exposure event for the authorization page each time the views are set
        // up.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44009"), "name", "sleep_health_auth")
        webView.loadUrl("https://sleep-research.example/html/general/index.html#/research_inform/SH_Confirm")

    }


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view comes from getCount and must be set before setupViews, or the view
        // lookups would find nothing.
        setContentView(getCount())
        setupViews()
        initData()
    }

    /**
     * 设置标题栏不可展开
     *
     */
    private fun initData() {
        // This hides the action bar completely for this screen.
        setActionBarShown(false)
    }


    override fun getCount(): Int {
        return belvavia.LayoutRes.joinBelvaViaLayout
    }

}
