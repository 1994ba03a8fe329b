/*
 * Shows the heart-health research confirmation page with an agree button and an other button.
 * Agree logs a click and starts InformedConsentActivity through an activity-result launcher. When
 * that screen returns RESULT_OK with FINISH_JOIN_HEART_PAGE set, this page finishes as well, so
 * both screens close after a join. The other button logs its click and closes this page.
 */
package com.mi.zenvetor.heart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base2.BaseActivity
import com.xiaomi.fitness.webview.CustomWebView
import res.ActivityTitleRes
import res.IdRes
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

class JoinHeartResearchActivity : BaseActivity() {
    companion object

    private fun handleResult(result: ActivityResult) {
        // A cancelled result, such as backing out of the consent screen, or a missing or false
        // extra keeps this page open.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra(
                    "FINISH_JOIN_HEART_PAGE",
                    false
                )
            ) {
                finish()
            }
        }
    }

    private fun onAgreeClick(launcher: ActivityResultLauncher<Intent>, @Suppress("UNUSED_PARAMETER") view: View) {
        OneTrackApi.getOneTrack()
            .trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
                "name",
                "heart_health_auth",
                "btn_name",
                "agree"
            )
        // Started for a result so that handleResult can react when the consent screen closes.
        launcher.launch(
            Intent(
                this,
                InformedConsentActivity::class.java
            )
        )
    }

    private fun onOtherClick(@Suppress("UNUSED_PARAMETER") view: View) {
        OneTrackApi.getOneTrack()
            .trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
                "name",
                "heart_health_auth",
                "btn_name",
                "others"
            )
        finish()

    }

    private fun initView() {
        setActionBarShown(false)

        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started. Registering later, from a click, would throw.
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleResult(result)
            }
        findViewById<TextView>(IdRes.join_agree_button).setOnClickListener {
            this.onAgreeClick(launcher, it)
        }
        findViewById<TextView>(IdRes.join_others_button).setOnClickListener {
            this.onOtherClick(it)
        }

        // Exposure event, logged once each time the page is created.
        OneTrackApi.getOneTrack()
            .trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44009"),
            "name",
            "heart_health_auth"
        )
        findViewById<CustomWebView>(IdRes.web_view)
            .loadUrl("https://watch.health.example/html/general/index.html?locale=zh_cn#/research_inform/HH_Confirm")
    }

    override fun getCount(): Int {
        return ActivityTitleRes.activity_join_heart_research
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because its findViewById lookups rely on it.
        setContentView(ActivityTitleRes.activity_join_heart_research)
        try {
            initView()
        } catch (e: Exception) {
            // failures while setting up the views are ignored
        }
    }
}
