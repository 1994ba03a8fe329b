/*
 * Shows the heart-health research informed-consent page in a web view and lets the user join once
 * a checkbox is ticked. While the activity is started, it registers a service connection that
 * copies the bound device's id into token. The submit handler fetches projects, picks the one with
 * id 101 and sends a ResearchApp record for it together with that token. On a successful reply it
 * logs a join click, opens GuideActivity, returns RESULT_OK with the FINISH_JOIN_HEART_PAGE extra
 * to its caller and finishes. The joined flag tells onDestroy whether to log a return-button event
 * instead.
 */
package com.mi.zenvetor.heart.activity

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
import com.mi.command.data.ResearchApp
import com.xiaomi.fitness.webview.CustomWebView
import device.research.DeviceInfoAccessor
import device.research.instance
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.process.launchOnDefault
import app.process.launchOnIO
import project.join.ProjectJoinManager
import app.remote.ServiceConnector
import res.ActivityTitleRes
import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.StringRes
import fitness.service.HealthService
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DayStartUtils
import app.util2.TouchAreaUtils

class InformedConsentActivity : BaseActivity() {
    companion object {
        const val TAG = "InformedConsentActivity"
    }

    /**
     * Checkbox state. It starts false, so the first tap handled by toggleAgreement checks the box.
     */
    private var agreed = false
    /**
     * Set only after a successful join, just before finish. onDestroy reads it to decide whether
     * leaving the screen counts as a return.
     */
    var joined = false

    // Switches the checkbox icon and shows the submit button only while consent is checked
    private fun toggleAgreement(others: TextView, agree: TextView, agreeView: View) {
        // Branches on the state before the flip. With agreed false, a tap shows the checked icon
        // and the submit view, hides the disabled view, and then sets agreed to true. A second tap
        // reverses all three changes.
        if (agreed) {
            agreeView.setBackgroundResource(DrawableRes.checkbox_unchecked)
            agree.visibility = View.GONE
            others.visibility = View.VISIBLE
        } else {
            agreeView.setBackgroundResource(DrawableRes.checkbox_checked)
            agree.visibility = View.VISIBLE
            others.visibility = View.GONE
        }
        agreed = !agreed
    }

    /**
     * Device id sent with the join request. It stays empty until a bound service reports a device
     * with a non-empty id.
     */
    private var token = ""

    // Takes the connected device's token once the service is bound
    private val conn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val deviceInfo = DeviceInfoAccessor.instance.deviceInfo
            // A null device info counts as not connected; the value is only used in the log line.
            val connected = deviceInfo?.isConnected() ?: false
            Log.e(TAG, "onStart: $name>>$deviceInfo>>$connected")
            // An empty id leaves any earlier token in place instead of clearing it.
            if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDid())) {
                token = deviceInfo.getDid()
            }
        }

        // Disconnecting leaves the last token unchanged.
        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initView()
    }

    private fun initToolbar() {
        setTitle(StringRes.informed_consent_title)
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.informed_consent_background)
    }

    private fun initView() {
        val agree = findViewById<TextView>(IdRes.consent_submit)
        val others = findViewById<TextView>(IdRes.consent_submit_disabled)
        val webView = findViewById<CustomWebView>(IdRes.web_view)
        webView.loadUrl("https://watch.health.example/html/general/index.html?locale=zh_cn#/research_inform/HH_Inform")
        val agreeView = findViewById<ImageButton>(IdRes.consent_checkbox)

        // The clicked view is passed on as the checkbox whose background gets swapped.
        agreeView.setOnClickListener {
            toggleAgreement(others, agree, it)
        }

        // Logs the exposure event once per onCreate.
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44014"),
            "name",
            "heart_health_agree"
        )

        agree.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Returns early when TouchAreaUtils.isFastClick reports true, so quick repeated taps don't
        // start another fetch.
        if (TouchAreaUtils.isFastClick()) {
            return
        }
        // The project fetch runs through launchOnDefault. The trailing lambda is the failure path,
        // and it only logs.
        launchOnDefault {
            ProjectJoinManager.instance.fetchProject(
                1,
                50, { result ->
                    for (project in result.projectList) {
                        Log.d(TAG, "project is $project")
                        // Only the first project with id 101 is joined. The break after the
                        // request ends the loop, and if no project matches, nothing is sent.
                        if (project.projectId == 101) {
                            HealthDeviceApi.getHospitalInstance()
                                .updateAppResearch(
                                    token,
                                    ResearchApp(
                                        ProjectJoinManager.instance.getProjectId(project.projectId),
                                        1, true,
                                        (System.currentTimeMillis() / 1000).toInt(),
                                        DayStartUtils.getCurrentZoneOffsetSeconds()
                                    ),
                                    project.startTime.toLong(), null
                                ) {
                                    // Only the success callback is given, so the screen moves on
                                    // only after a successful update.
                                    onNetSuccess = {
                                        launchOnIO {
                                            OneTrackApi.getOneTrack()
                                                .trackStat(
                                                    OneTrackStatBean(
                                                        "click_V3",
                                                        "1548.0.0.0.44015"
                                                    ),
                                                    "name",
                                                    "heart_health_agree",
                                                    "btn_name",
                                                    "join_button"
                                                )
                                            // Set before finish so that onDestroy skips the
                                            // return-button event.
                                            joined = true
                                            startActivity(
                                                Intent(
                                                    applicationContext,
                                                    GuideActivity::class.java
                                                )
                                            )
                                            // JoinHeartResearchActivity.handleResult looks for
                                            // this extra and finishes itself when it is true.
                                            setResult(
                                                Activity.RESULT_OK,
                                                Intent().putExtra(
                                                    "FINISH_JOIN_HEART_PAGE",
                                                    true
                                                )
                                            )
                                            finish()
                                        }
                                    }
                                }
                            break
                        }
                    }
                }
            ) { Log.d(TAG, "get proj fail") }
        }
    }

    override fun getCount(): Int {
        return ActivityTitleRes.activity_informed_consent
    }

    override fun onDestroy() {
        // Any exit without a successful join, including a back press, is logged as a return-button
        // click.
        if (!joined) {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean(
                    "click_V3",
                    "1548.0.0.0.44015"
                ),
                "name",
                "heart_health_agree",
                "btn_name",
                "return_button"
            )
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Initialises the health service only when the connector isn't connected yet, then
        // registers conn so that onServiceConnected can fill token.
        if (!ServiceConnector.instance.isConnected()) {
            HealthService.getService().init(this)
        }
        ServiceConnector.instance.addConnection(conn)
    }

    override fun onStop() {
        super.onStop()
        // Removing the connection in onStop pairs with adding it in onStart, so it is re-added on
        // every restart.
        ServiceConnector.instance.removeConnection(conn)
    }
}
