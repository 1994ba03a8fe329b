/*
 * Shows the research consent page in a web view and joins the user to a research project after
 * they check the box and tap agree. onStart binds the research service and registers a connection
 * whose callback copies the connected device's did into deviceId; onStop unregisters that
 * connection. Tapping agree fetches the project list off the main thread, finds project 105 and
 * sends a ResearchApp update for deviceId. Only a network success of that update sets joined,
 * opens GuideActivity and finishes this activity. onDestroy records a return-button event whenever
 * joined is still false.
 */
package com.mi.sleep_research.activity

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
import app.log.AppLogger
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
import app.provider.ProviderContract
import device.research.DeviceInfoAccessor
import device.research.instance
import fitness.service.HealthService
import project.join.ProjectJoinManager
import belvavia.R

/**
 * describe：睡眠研究的知情同意界面
 */
class InformedConsentActivity : BaseActivity() {

    /**
     * Stays empty until onServiceConnected finds a non-empty did, so an agree tap made earlier
     * sends the update with an empty device id.
     */
    private var deviceId = ""
    /**
     * Set only in the network-success handler of the research update; onDestroy reads it to decide
     * whether to record the return button.
     */
    var joined: Boolean = false
    private var agreeChecked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureActionBar()
        initView()
    }

    fun configureActionBar() {
        setTitle(R.string.informed_consent_title)
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(belvavia.ChartColorRes.title_bar_background)
    }

    fun initView() {
        val agreeText: TextView = findViewById(R.id.tv_agree)
        val cancelText: TextView = findViewById(R.id.tv_cancel)
        val customWebView: CustomWebView = findViewById(R.id.web_view)
        customWebView.loadUrl(USER_PROTOCOL_URL)

        val checkBox: ImageButton = findViewById(R.id.btn_check)
        // agreeChecked mirrors the icon. When checked, tv_agree is shown and tv_cancel is hidden;
        // when unchecked, the reverse.
        checkBox.setOnClickListener { button ->
            if (!this.agreeChecked) {
                button.setBackgroundResource(R.drawable.checkbox_checked)
                cancelText.visibility = View.GONE
                agreeText.visibility = View.VISIBLE
                this.agreeChecked = true
            } else {
                button.setBackgroundResource(R.drawable.checkbox_unchecked)
                cancelText.visibility = View.VISIBLE
                agreeText.visibility = View.GONE
                this.agreeChecked = false
            }
        }
        // This exposure event is sent each time initView runs, which is once per onCreate.
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44014"),
            "name", "sleep_health_agree"
        )
        agreeText.setOnClickListener {
            // A fast repeat tap returns here before any project fetch starts.
            if (TouchAreaUtils.isFastClick()) return@setOnClickListener
            launchOnDefault {
                // The success lambda scans the returned list, while the failure lambda only logs,
                // so a failed fetch leaves this screen as it is.
                ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, { iProjectList ->
                    for (projectInfo in iProjectList.projectList) {
                        Log.d(TAG, "project is $projectInfo")
                        // Only project 105 triggers the update; if it is not in the list, nothing
                        // is sent and the activity stays open.
                        if (projectInfo.projectId == 105) {
                            // Epoch seconds narrowed to Int become the addressId. The update
                            // timestamp reads the clock again below, so it can be one second later
                            // than this value.
                            val addressId = (System.currentTimeMillis() / 1000).toInt()
                            // The device's current zone offset in seconds, for example 28800 for
                            // UTC+8, is sent with the research record.
                            val offset = DayStartUtils.getCurrentZoneOffsetSeconds()
                            HealthDeviceApi.getHospitalInstance().updateAppResearch(
                                deviceId,
                                ResearchApp(
                                    ProjectJoinManager.getInstanceLazy()
                                        .getProjectId(projectInfo.projectId),
                                    32, true, addressId, offset
                                ), System.currentTimeMillis() / 1000, null
                            ) {
                                // Only onNetSuccess moves the flow forward; the net-failure,
                                // device-success and device-failure handlers just log.
                                onNetFailure = {
                                    AppLogger.logVerbose(TAG, "onNetFailure , e:$it")
                                }
                                onNetSuccess = {
                                    launchOnIO {
                                        OneTrackApi.getOneTrack().trackStat(
                                            OneTrackStatBean("click_V3", "1548.0.0.0.44015"),
                                            "name", "sleep_health_agree",
                                            "btn_name", "join_button"
                                        )
                                        // joined is set before finish() so that onDestroy does not
                                        // also record a return-button event for a successful join.
                                        joined = true
                                        // The intent is built from the application context with
                                        // FLAG_ACTIVITY_NEW_TASK and started from this activity
                                        // inside the IO coroutine.
                                        val intent = Intent(
                                            applicationContext,
                                            GuideActivity::class.java
                                        ).apply {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }
                                        startActivity(intent)
                                        finish()
                                        AppLogger.logVerbose(TAG, "onNetSuccess:$it")
                                    }
                                }
                                onDeviceSuccess = {
                                    AppLogger.logVerbose(TAG, "onDeviceSuccess:$it")
                                }
                                onDeviceFailure = { did, reason ->
                                    AppLogger.logVerbose(
                                        TAG, "onDeviceFailure , did:$did , code:$reason"
                                    )
                                }
                            }
                            // The loop stops at the first matching project, so each tap sends at
                            // most one update.
                            break
                        }
                    }
                }, {
                    Log.d(TAG, "get proj fail")
                })
            }
        }
    }

    override fun onDestroy() {
        // joined is still false if the user leaves before a network success arrives, so that exit
        // is tracked as a return.
        if (!this.joined) {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44015"),
                "name", "sleep_health_agree",
                "btn_name", "return_button"
            )
        }
        super.onDestroy()
    }


    override fun getCount(): Int = belvavia.LayoutRes.informedConsentLayout


    /**
     * The callback reads device info from DeviceInfoAccessor rather than from the binder argument.
     * deviceId is overwritten only with a non-empty did, so a later connection without a did keeps
     * the earlier value.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val deviceInfo: ProviderContract? =
                DeviceInfoAccessor.instance.deviceInfo
            var isConnected = false
            if (deviceInfo != null) {
                isConnected = deviceInfo.isConnected
            }
            Log.e(TAG, "onStart: $name>>$deviceInfo>>$isConnected")

            if (!TextUtils.isEmpty(deviceInfo?.did))
                deviceId = deviceInfo!!.did
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Do nothing
        }
    }

    override fun onStart() {
        super.onStart()
        // Binds only when isConnected(20) reports false, so starting the screen again does not
        // bind a second time.
        if (!ServiceConnector.getInstance()
                .isConnected(20)
        ) {
            ServiceConnector.getInstance()
                .bindDefault(this, "com.mi.healthresearch", 20)
        }
        // A separate check with no argument: if no connection is reported, HealthService is
        // initialized with this activity.
        if (!ServiceConnector.getInstance().isConnected()) {
            HealthService.getInstance().init(this)
        }
        // Paired with removeConnection in onStop, so the connection callback is registered only
        // between onStart and onStop.
        ServiceConnector.getInstance().addConnection(serviceConnection)
    }

    override fun onStop() {
        super.onStop()
        ServiceConnector.getInstance().removeConnection(serviceConnection)
    }

    companion object {
        private const val TAG = "InformedConsentActivity"
        private const val USER_PROTOCOL_URL =
            "https://research.example/html/general/index.html#/research_inform/SH_Inform"
    }
}
