/*
 * Shows the sleep-research authorisation page with a web-view document and two buttons. Agree
 * opens InformedConsentActivity and closes this page, while the other button only closes it. Both
 * buttons track the same click event, told apart by btn_name.
 */
package com.mi.zenvetor.sleep

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base2.BaseActivity
import com.xiaomi.fitness.webview.CustomWebView
import app.sleep.LayoutIds
import app.sleep.ViewIds
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

/**
 * 进入睡眠研究前的授权页：同意后跳转知情同意书。
 */
class JoinBelvaViaActivity : BaseActivity() {

    companion object {
        /**
         * The consent activity is started before finish, so closing this page leaves the consent
         * activity on top.
         */
        fun onAgreeClick(activity: JoinBelvaViaActivity, v: View) {
            activity.startActivity(Intent(activity, InformedConsentActivity::class.java))
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
                "name", "sleep_auth",
                "btn_name", "agree",
            )
            activity.finish()
        }

        fun onOthersClick(activity: JoinBelvaViaActivity, v: View) {
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
                "name", "sleep_auth",
                "btn_name", "others",
            )
            activity.finish()
        }
    }

    private fun initViews() {
        intent.getStringExtra("type")?.let{

        }
        var activity=this
        findViewById<TextView>(ViewIds.tv_auth_agree).setOnClickListener {
            onAgreeClick(activity,it)
        }

        findViewById<TextView>(ViewIds.tv_auth_others).setOnClickListener {
            onOthersClick(activity,it) 
        }

        // Sends the exposure event when the views are set up.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44009"), "name", "sleep_auth")

        val pianWebView = findViewById<CustomWebView>(ViewIds.web_view)
        pianWebView.loadUrl("https://consent.example/html/general/index.html?locale=zh_cn#/research_inform/SL_Confirm")
    }

    override
    @Override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews, because its findViewById calls would
        // otherwise find nothing.
        setContentView(LayoutIds.activity_join_sleep_research)
        initViews()
        setupToolbar()
    }

    private fun setupToolbar(){
        setActionBarShown(false)
    }

    @Override
    override fun getCount(): Int{
        return LayoutIds.activity_join_sleep_research
    }
}
