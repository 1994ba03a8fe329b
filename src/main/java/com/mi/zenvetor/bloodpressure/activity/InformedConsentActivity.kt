/*
 * Collects informed consent for the blood pressure study and registers the user once they join.
 * The consent text loads in a web view, and a checkbox switches between a hint and the join
 * button. Pressing join fetches the project list in a coroutine, finds project 102 and sends
 * updateAppResearch with token. token comes from the device did, which arrives through the service
 * connection that onStart adds and onStop removes. On network success the activity opens
 * GuideActivity and returns RESULT_OK with FINISH_JOIN_PAGE, so JoinBpResearchActivity closes as
 * well.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.base2.BaseActivity
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.process.launchOnDefault
import app.process.launchOnIO
import app.remote.ServiceConnector
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DayStartUtils
import app.util2.TouchAreaUtils
import com.mi.command.data.ResearchApp
import com.xiaomi.fitness.webview.CustomWebView
import device.research.DeviceInfoAccessor
import device.research.instance
import fitness.service.HealthService
import project.join.ProjectJoinManager
import res.ColorIds
import res.DrawableRes
import res.LayoutRes
import res.StringRes
import res.ViewIds

class InformedConsentActivity : BaseActivity() {
  companion object {
    private const val TAG = "InformedConsentActivity"
  }

  /**
   * Mirrors the checkbox image. It starts false, so the first tap shows the checked image and the
   * join button.
   */
  private var checked: Boolean = false
  /**
   * Holds the device did once the service connection reports a non-empty one, and stays empty
   * until then.
   */
  private var token = ""
  /**
   * Set when join is pressed. onStop reads it to decide whether to log a return-button event.
   */
  private var agreed: Boolean = false

  private fun initToolbar() {
    setTitle(StringRes.informed_consent_title)
    setActionBarExpandState(1)
    setActionBarResizable(false)
    setActionBarBackgroundColorRes(ColorIds.research_page_background)
  }

  private fun initViews() {
    val joinButton = findViewById<TextView>(ViewIds.joinButton)
    val toastView = findViewById<TextView>(ViewIds.toastView)

    val webView = findViewById<CustomWebView>(ViewIds.webView)
    webView.loadUrl("https://research.example/html/general/index.html?locale=zh_cn#/research_inform/BP_Inform")

    val checkButton = findViewById<ImageButton>(ViewIds.checkButton)

    checkButton.setOnClickListener {
      if (checked) {
        checkButton.setBackgroundResource(DrawableRes.checkbox_unchecked)
        toastView.visibility = View.VISIBLE
        joinButton.visibility = View.GONE
      } else {
        checkButton.setBackgroundResource(DrawableRes.checkbox_checked)
        toastView.visibility = View.GONE
        joinButton.visibility = View.VISIBLE
      }
      // The flag flips after the views are updated, so each branch acts on the state from before
      // the tap.
      checked = !checked
    }

    OneTrackApi.getOneTrack().trackStat(
      OneTrackStatBean(
        "expose_v3",
        "1548.0.0.0.44014",
      ),
      "name",
      "blood_pressure_agree",
    )

    joinButton.setOnClickListener {
      // Ignores rapid repeat taps, so one press does not start several fetches and registrations.
      if (TouchAreaUtils.isFastClick()) {
        return@setOnClickListener
      }
      OneTrackApi.getOneTrack().trackStat(
        OneTrackStatBean(
          "click_V3",
          "1548.0.0.0.44015",
        ),
        "name",
        "blood_pressure_agree",
        "btn_name",
        "join_button",
      )
      // Set before the network call, so leaving while the join is still pending no longer counts
      // as a return.
      agreed = true

      OneTrackApi.getOneTrack().trackStat(
        OneTrackStatBean("click_V3", "1548.0.0.0.40533"),
        "name",
        "blood_pressure_agree",
      )

      launchOnDefault {
        ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, success =
          {
            for (item in it.projectList) {
              Log.d(TAG, "project is $item")
              // Only the project with id 102 is registered, and the break stops the loop there, so
              // later duplicates in the list are ignored.
              if (item.projectId == 102) {
                HealthDeviceApi.getHospitalInstance().updateAppResearch(
                  token,
                  ResearchApp(
                    ProjectJoinManager.getInstanceLazy().getProjectId(item.projectId),
                    2,
                    true,
                    (System.currentTimeMillis() / 1000).toInt(),
                    DayStartUtils.getCurrentZoneOffsetSeconds(),
                  ),
                  item.startTime.toLong(),
                  null,
                ) {
                  onNetSuccess = {
                    launchOnIO {
                      startActivity(
                        Intent(applicationContext, GuideActivity::class.java),
                      )
                      // The result is set before finish, so the caller's launcher sees RESULT_OK
                      // with FINISH_JOIN_PAGE true.
                      setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("FINISH_JOIN_PAGE", true),
                      )
                      finish()
                    }
                  }
                }
                break
              }
            }
          }, fail = { Log.d(TAG, "get proj fail") })
      }
    }
  }

  private val serviceConnection =
    object : ServiceConnection {
      override fun onServiceConnected(
        name: ComponentName?,
        service: IBinder?,
      ) {
        val deviceInfo = DeviceInfoAccessor.instance.deviceInfo
        Log.e(
          TAG,
          "onStart: $name>>$deviceInfo>>${deviceInfo?.isConnected() ?: false}",
        )
        // Only a non-empty did replaces token, so a missing or empty did keeps the previous value.
        if (!TextUtils.isEmpty(deviceInfo?.getDid())) token = deviceInfo!!.getDid()
      }

      override fun onServiceDisconnected(name: ComponentName?) {
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initToolbar()
    initViews()
  }

  override fun onStart() {
    super.onStart()
    // Initialises the health service only when the connector is not yet connected. The listener is
    // registered on every start either way.
    if (!ServiceConnector.Companion.instance.isConnected()) {
      HealthService.getInstance().init(this)
    }
    ServiceConnector.Companion.instance.addConnection(serviceConnection)
  }

  override fun onStop() {
    // Runs on every stop before join is pressed, including a move to the background, and each one
    // logs a return_button click.
    if (!agreed) {
      OneTrackApi.getOneTrack().trackStat(
        OneTrackStatBean("click_V3", "1548.0.0.0.44015"),
        "name",
        "blood_pressure_agree",
        "btn_name",
        "return_button",
      )
    }

    super.onStop()
    // Pairs with addConnection in onStart, so token updates arrive only while the screen is
    // started.
    ServiceConnector.Companion.instance.removeConnection(serviceConnection)
  }

  override fun getCount(): Int = LayoutRes.activity_informed_consent
}
