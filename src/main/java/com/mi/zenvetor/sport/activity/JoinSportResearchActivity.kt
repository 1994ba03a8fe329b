/*
 * Shows the research consent page in a web view and records an exposure event as soon as the page
 * is created. The "others" button records its click and closes the page. The agree button ignores
 * fast repeat taps, records its click and sends a research update for the current device. Only
 * when that request reports success does the page open GuidReadyActivity and finish itself.
 */
package com.mi.zenvetor.sport.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.base2.BaseActivity
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.process.launchOnMain
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DayStartUtils
import app.util2.TouchAreaUtils
import com.mi.command.data.ResearchApp
import com.xiaomi.fitness.webview.CustomWebView
import device.research.DeviceInfoAccessor
import device.research.instance
import res.ActivityTitleRes
import res.IdRes

/**
 * Entry page of the running-injury research (104). Agree joins 104 and opens the guide
 * (GuidReadyActivity, then the profile and the questionnaire); others logs the choice and closes.
 */
class JoinSportResearchActivity : BaseActivity() {

    override fun getCount(): Int = ActivityTitleRes.activity_join_heart_research

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityTitleRes.activity_join_heart_research)
        setActionBarShown(false)
        findViewById<TextView>(IdRes.join_agree_button).setOnClickListener { onAgreeClick() }
        findViewById<TextView>(IdRes.join_others_button).setOnClickListener {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
                "name", "running_injury_auth",
                "btn_name", "others"
            )
            finish()
        }
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44009"),
            "name", "running_injury_auth"
        )
        // The page text loads into the web view, while the choice itself is made with the two
        // buttons wired above.
        findViewById<CustomWebView>(IdRes.web_view)
            .loadUrl("https://watch.health.example/html/general/index.html?locale=zh_cn#/research_inform/RI_Confirm")
    }

    private fun onAgreeClick() {
        // A quick repeat tap returns here, so one double tap cannot send two join requests.
        if (TouchAreaUtils.isFastClick()) {
            return
        }
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
            "name", "running_injury_auth",
            "btn_name", "agree"
        )
        // Epoch seconds, truncated by integer division, so 12,345 ms gives 12. The same value goes
        // into ResearchApp as an Int and also as the separate Long argument.
        val now = System.currentTimeMillis() / 1000
        // With no device info the device id falls back to an empty string. Only a success handler
        // is set here, so nothing in this method moves the user on after a failed request.
        HealthDeviceApi.getHospitalInstance().updateAppResearch(
            DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: "",
            ResearchApp(104, 16, true, now.toInt(), DayStartUtils.getCurrentZoneOffsetSeconds()),
            now,
            null
        ) {
            onNetSuccess = {
                launchOnMain {
                    startActivity(Intent(this@JoinSportResearchActivity, GuidReadyActivity::class.java))
                    finish()
                }
            }
        }
    }

    companion object
}
