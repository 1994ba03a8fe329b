/*
 * First screen of the blood pressure study flow: it shows the study description in a web view and
 * offers agree or decline. Agree launches InformedConsentActivity for a result and closes this
 * screen only on RESULT_OK with FINISH_JOIN_PAGE true. Decline just finishes, and the screen
 * exposure and both button presses are logged.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.base2.BaseActivity
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import com.xiaomi.fitness.webview.CustomWebView
import res.LayoutRes
import res.ViewIds

class JoinBpResearchActivity : BaseActivity() {
  private fun initViews() {
    setActionBarShown(false)
    // Registered while onCreate runs, which the Activity Result API requires before the activity
    // is started.
    val launcher =
      registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
      ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
          // A cancelled return, or one without the extra, leaves this screen open.
          if (result.data?.getBooleanExtra("FINISH_JOIN_PAGE", false) == true) finish()
        }
      }

    findViewById<TextView>(ViewIds.agreeButton).setOnClickListener {
      OneTrackApi.getOneTrack().trackStat(
        OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
        "name",
        "blood_pressure_auth",
        "btn_name",
        "agree",
      )
      val intent = Intent(this, InformedConsentActivity::class.java)
      launcher.launch(intent)
    }

    findViewById<TextView>(ViewIds.othersButton).setOnClickListener {
      OneTrackApi.getOneTrack().trackStat(
        OneTrackStatBean("click_V3", "1548.0.0.0.44013"),
        "name",
        "blood_pressure_auth",
        "btn_name",
        "others",
      )
      finish()
    }

    OneTrackApi.getOneTrack().trackStat(
      OneTrackStatBean(
        "expose_v3",
        "1548.0.0.0.44009",
      ),
      "name",
      "blood_pressure_auth",
    )
    val webView = findViewById<CustomWebView>(ViewIds.webView)
    webView.loadUrl("https://research.example/html/general/index.html?locale=zh_cn#/research_inform/BP_Confirm")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setContentView runs before initViews, so findViewById can find the buttons and the web view.
    setContentView(LayoutRes.activity_join_bp_research)
    // Any exception from view setup is swallowed, so a failure leaves the screen partly wired
    // instead of crashing.
    try {
      initViews()
    } catch (_: Exception) {
    }
  }

  override fun getCount(): Int = LayoutRes.activity_join_bp_research

  companion object
}
