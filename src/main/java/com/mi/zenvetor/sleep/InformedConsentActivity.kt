/*
 * Shows the sleep-research informed consent and enrols the user when they agree. While the
 * activity is started, it keeps a ServiceConnection registered whose callback stores the device
 * did as serviceToken. The agree button fetches the project list on the default dispatcher, finds
 * project 103 and sends an updateAppResearch request with that token. A network success marks the
 * user as joined, opens GuideActivity and finishes. If the activity is destroyed without joining,
 * a return event is tracked instead.
 */
package com.mi.zenvetor.sleep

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
import com.mi.command.data.UpdataResearchBuilder
import com.xiaomi.fitness.webview.CustomWebView
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.process.launchOnDefault
import app.process.launchOnIO
import device.research.DeviceInfoAccessor
import device.research.instance
import app.log.AppLogger
import project.join.ProjectJoinManager
import app.remote.ServiceConnector
import fitness.service.HealthService
import app.sleep.ColorRes
import sleepmodule.DrawableRes
import app.sleep.LayoutIds
import sleepmodule.StringRes
import app.sleep.ViewIds
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DayStartUtils
import app.util2.TouchAreaUtils

/**
 * 知情同意书
 */
class InformedConsentActivity : BaseActivity() {
    /**
     * Records whether the full consent text is shown; the expand button toggles it.
     */
    private var expanded = false
    /**
     * Holds the device did used as the research token; it keeps its initial value until a service
     * callback finds a non-empty did.
     */
    private var serviceToken = ""
    /**
     * Set only after a successful join; onDestroy reads it to decide whether to track the return
     * event.
     */
    var joined =false
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Reads the current device info. Only a non-empty did replaces the token, so a null config
        // or an empty did keeps the previous value. The connection flag is only logged.
        override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
            val config = DeviceInfoAccessor.instance.deviceInfo
            val hrAvgLauch = config?.isConnected() ?: false
            Log.e("InformedConsentActivity", "onStart: $componentName>>$config>>$hrAvgLauch")
            if (!TextUtils.isEmpty(config?.getDid()))
                serviceToken = config!!.getDid()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }

    private fun initToolbar() {
        setTitle(StringRes.informed_consent_title)
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.tab_style_tab_layout_home_indicator_white)
    }

    private fun initView() {
        val tvAgree = findViewById<TextView>(ViewIds.tv_agree)
        val tvContent = findViewById<TextView>(ViewIds.tv_content)
        val web = findViewById<CustomWebView>(ViewIds.web_view)
        // Loads the consent document into the embedded web view.
        web.loadUrl("https://consent.example/html/general/index.html?locale=zh_cn#/research_inform/SL_Inform")

        // Each tap switches between two states. Expanded shows the full text and hides the agree
        // button; collapsed hides the text and shows the agree button. The toggle background
        // changes to match.
        findViewById<ImageButton>(ViewIds.ib_expand).setOnClickListener {
            if (!expanded) {
                it.setBackgroundResource(DrawableRes.bg_toggle_on)
                tvContent.visibility = View.VISIBLE
                tvAgree.visibility = View.GONE
                expanded = true
            } else {
                it.setBackgroundResource(DrawableRes.bg_toggle_off)
                tvContent.visibility = View.GONE
                tvAgree.visibility = View.VISIBLE
                expanded = false
            }
        }
        OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("expose_v3", "1548.0.0.0.44014"),
            "name", "sleep_agree")

        tvAgree.setOnClickListener {
            if (TouchAreaUtils.isFastClick()) return@setOnClickListener
            OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.2.0.1.40537"),
                "name", "sleep_agree")
            // The fetch runs on the default dispatcher; the first lambda handles the returned list
            // and the second only logs a failure.
            launchOnDefault {
                ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, {
                    val list = it.projectList
                    // Only the first project with id 103 is enrolled: the labelled break stops the
                    // scan once its request is sent, and a list without 103 sends nothing.
                    loop@ for (project in list ) {
                        Log.d("InformedConsentActivity", "project is $project")
                        if (project.projectId == 103){
                            // serviceToken is whatever the service callback has stored by this
                            // point, or its initial value if no did has arrived yet. The record
                            // carries the current Unix time in seconds as an Int and the current
                            // zone offset in seconds.
                            HealthDeviceApi.getHospitalInstance().updateAppResearch(
                                serviceToken,
                                ResearchApp(ProjectJoinManager.getInstanceLazy().getProjectId(project.projectId) , 8,
                                    true, (System.currentTimeMillis()/1000).toInt(), DayStartUtils.getCurrentZoneOffsetSeconds()),
                                project.startTime.toLong(), null,
                                fun
                                        UpdataResearchBuilder.() {
                                    onNetFailure = {
                                        AppLogger.logVerbose("InformedConsentActivity", "onNetFailure , e:$it")
                                    }
                                    // Runs on the IO dispatcher. It tracks the join event, then
                                    // sets joined before finish so that onDestroy skips the return
                                    // event, then opens GuideActivity.
                                    onNetSuccess = {
                                        launchOnIO{
                                            OneTrackApi.getOneTrack().trackStat(
                                                    OneTrackStatBean("click_V3", "1548.0.0.0.44015"),
                                                "name", "sleep_agree",
                                                "btn_name", "join_button"
                                            )
                                            joined= true
                                            // The activity is started from the application
                                            // context, which is not an Activity, so
                                            // FLAG_ACTIVITY_NEW_TASK is needed.
                                            startActivity(Intent(this@InformedConsentActivity.applicationContext, GuideActivity::class.java)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            )
                                            finish()
                                            AppLogger.logVerbose("InformedConsentActivity", "onNetSuccess:$it")
                                        }
                                    }
                                    onDeviceSuccess = {
                                        AppLogger.logVerbose("InformedConsentActivity", "onDeviceSuccess:$it")
                                    }
                                    onDeviceFailure = { did, code ->
                                        AppLogger.logVerbose("InformedConsentActivity", "onDeviceFailure , did:$did , code:$code")
                                    }
                                }
                            )

                            break@loop
                        }
                    }
                }, {
                    Log.d("InformedConsentActivity", "get proj fail")
                })
            }
        }
    }

    
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initView()
    }

    @Override
    override fun onDestroy() {
        // Tracks the return event only when the user leaves without a successful join.
        if(!joined) OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44015"),
            "name", "sleep_agree",
            "btn_name", "return_button")

        super.onDestroy()
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Binds the research package with argument 20 only when isConnected(20) is false.
        // HealthService is initialised only when the no-argument isConnected() is false.
        if (!ServiceConnector.getInstance().isConnected(20))
            ServiceConnector.getInstance().bindDefault(this, "com.mi.healthresearch", 20)
        if (!ServiceConnector.getInstance().isConnected())
            HealthService.getInstance().init(this)

        // Paired with removeConnection in onStop, so the token callback is registered only while
        // the activity is started.
        ServiceConnector.getInstance().addConnection(serviceConnection)
    }

    @Override
    override fun onStop() {
        super.onStop()
        ServiceConnector.getInstance().removeConnection(serviceConnection)
    }

    @Override
    override fun getCount(): Int {
        
        return LayoutIds.activity_informed_consent
    }
}
