/*
 * Guides a heart-rhythm detection: on creation it checks the wearable's connection and, if it is
 * connected, asks HealthDeviceApi for calibration, then routes the result code either to one of
 * three prompts or to a data sync. Each prompt's button shows the loading animation and repeats
 * the check and request, so the flow can loop until code 3 arrives. Sync success reaches
 * getHeartData through either the ServiceCallback or the local "sync_data_success" broadcast, and
 * a loading flag lets only the first through. getHeartData waits, observes heart values from the
 * view model and hands the newest item to HeartRhythmAnalyzeActivity before finishing, while a
 * background poll finishes the activity if the device disconnects during loading.
 */
package com.mi.zenvetor.heart.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base2.BaseBindingActivity
import command.callback.ResearchReportCalibrationCallback
import com.mi.command.data.CalibrationRequest
import com.mi.command.data.CalibrationResponse
import com.mi.zenvetor.heart.viewmodel.HeartViewModel
import heartbinding.ActivityDetectionBinding
import app.heart2.DateRangeFormatter
import app.provider.ProviderContract
import device.research.DeviceInfoAccessor
import device.research.instance
import heart.R
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.FitnessLog
import app.log.AppLogger
import app.remote3.RemoteService
import app.remote3.ServiceCallback
import app.remote3.remoteService
import app.util2.AppUtil
import app.util2.ToastUtil

class DetectionGuideActivity : BaseBindingActivity<HeartViewModel, ActivityDetectionBinding>() {

    companion object {
        private const val TAG = "DetectionGuideActivity"
    }

    private var descriptionView: TextView? = null // 检测引导描述
    private var actionButton: Button? = null
    private var loadingLayout: ConstraintLayout? = null // 等待布局
    private var resultLayout: ConstraintLayout? = null
    private var device: ProviderContract? = null   // 已连接的设备
    /**
     * Empty when the device or its did is missing; that empty value is still passed to
     * registerCallback.
     */
    private var deviceId: String = ""
    /**
     * Set once the analysis screen is started, so further LiveData emissions that arrive before
     * finish takes effect do not start it again.
     */
    private var isNavigated: Boolean = false       // 是否已经跳转
    /**
     * Assigned in initViews; any animation call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var animationImageView: ImageView // 动画图片

    /**
     * Written from the calibration callbacks and read by onBackPressed, which the toolbar back
     * icon also goes through.
     */
    private var isRequesting: Boolean = false
    /**
     * Lazy, so the register in onCreate and both unregister calls act on the same instance.
     */
    private val receiver: HeartDataReceiver by lazy {
        HeartDataReceiver()
    }

    private inner class HeartDataReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            FitnessLog.verbose(TAG, "receive , isStartSyncData:$isStartSyncData")
            // Broadcasts that arrive before syncMedicalData has run are ignored and the receiver
            // stays registered; after one handled broadcast it unregisters itself, and
            // getHeartData's own flag stops a second fetch if onStatus also fires.
            if (isStartSyncData) {
                getHeartData()
                LocalBroadcastManager.getInstance(AppUtil.getApplication())
                    .unregisterReceiver(receiver)
            }
        }

    }

    private var isStartSyncData: Boolean = false
    private var statusView: TextView? = null

    override fun getCount(): Int {
        return R.layout.activity_detection_activity
    }

    override fun getLayoutId(): Int = -1

    // 请求报告校准信息
    private fun requestResearchCalibration(did: String) {
        // The request values 101 and 1 are passed as they stand. Each callback sets or clears
        // isRequesting and posts its view changes to the main thread, because Stub callbacks may
        // arrive on a binder thread.
        HealthDeviceApi.getInstance().queryCalibration(did,
            CalibrationRequest(101, 1),
            object :
                ResearchReportCalibrationCallback.Stub() {
                // Whatever its name, this callback is handled as a failure: loading is hidden, the
                // result layout is shown and a failure toast is raised, while the prompt text and
                // button stay as they were.
                override fun onReportCalibrationProgress(message: String?, code: Int) {
                    isRequesting = false
                    AppLogger.logVerbose(TAG, "requestResearchCalibration onFailure $message")
                    GlobalScope.launch(Dispatchers.Main) {
                        stopAnimation()
                        loadingLayout!!.visibility = View.GONE
                        resultLayout!!.visibility = View.VISIBLE
                    }
                    ToastUtil.showShortToast(getString(R.string.calibrationFailed))
                }

                override fun onReportCalibrationMessage(message: String?) {
                    // This blocks back navigation until onResearchCalibration or onFailure clears
                    // it.
                    isRequesting = true
                    AppLogger.logVerbose(TAG, "requestResearchCalibration onSuccess $message")
                    GlobalScope.launch(Dispatchers.Main) {
                        showLoading()
                    }
                }

                override fun onReportCalibrationResult(response: CalibrationResponse?) {
                    val code: Int? = response?.code
                    isRequesting = false
                    AppLogger.logVerbose(TAG, "onResearchCalibration , code:${code}")
                    GlobalScope.launch(Dispatchers.Main) {
                        // Codes 1 and 5 share the first prompt. Any other code, including null
                        // from a missing response, changes nothing and leaves the loading view and
                        // its disconnect poll running.
                        when (code) {
                            1, 5 -> {
                                showFirstPrompt()
                            }
                            4 -> {
                                showSecondPrompt()
                            }
                            3 -> {
                                syncMedicalData()
                            }
                            6 -> {
                                showThirdPrompt()
                            }
                        }
                    }
                }
            })
    }

    /**
     * The three prompt methods differ only in their text and, for the second, the action-bar
     * titles. Each button click reshows loading and re-runs the connection check, so a retry goes
     * back through requestResearchCalibration.
     */
    private fun showFirstPrompt() {
        stopAnimation()
        resultLayout!!.visibility = View.VISIBLE
        loadingLayout!!.visibility = View.GONE
        descriptionView!!.text = getString(R.string.firstPrompt)
        actionButton!!.visibility = View.VISIBLE
        actionButton!!.setOnClickListener {
            showLoading()
            checkDeviceConnected()
        }
    }

    private fun showSecondPrompt() {
        stopAnimation()
        // The date goes in the secondary title and the time in the main title; showLoading later
        // resets the title to guideTitle and the main action-bar title to empty.
        val dateStr = DateRangeFormatter.formatDate(LocalDateTime.now())
        setActionBarSecondaryTitle(dateStr)
        val timeStr: String = DateRangeFormatter.formatTime(LocalDateTime.now())
        setActionBarTitle(timeStr)
        resultLayout!!.visibility = View.VISIBLE
        loadingLayout!!.visibility = View.GONE
        descriptionView!!.text = getString(R.string.secondPrompt)
        actionButton!!.visibility = View.VISIBLE
        actionButton!!.setOnClickListener {
            showLoading()
            checkDeviceConnected()
        }
    }

    /**
     * Reads the device current at this moment rather than the one calibrated. isStartSyncData is
     * set before registering, so any broadcast arriving from here on is acted upon.
     */
    private fun syncMedicalData() {
        val wearableManager = DeviceInfoAccessor.instance
        device = wearableManager.deviceInfo
        deviceId = if (!TextUtils.isEmpty(device?.did)) {
            device!!.did
        } else {
            ""
        }
        isStartSyncData = true
        val service = RemoteService.remoteService
        val callback = object : ServiceCallback {
            // Any result, logged as an error, closes the activity.
            override fun onResult(did: String, code: Int, message: String?) {
                AppLogger.logVerbose(TAG, "syncMedicalData onSyncError $did > $message")
                finish()
            }

            // Any status code triggers the fetch; the code itself is only logged.
            override fun onStatus(did: String, code: Int) {
                AppLogger.logVerbose(TAG, "syncMedicalData onSyncSuccess $did > $code")
                // 同步成功，请求数据
                getHeartData()
            }
        }
        service.registerCallback(deviceId, callback)
    }


    private fun showLoading() {
        setTitle(R.string.guideTitle)
        setActionBarTitle("")
        loadingLayout!!.visibility = View.VISIBLE
        resultLayout!!.visibility = View.GONE
        // The resource is set before startAnimation so that the Animatable check there sees the
        // new drawable.
        animationImageView.setImageResource(R.drawable.heartAnimation)
        startAnimation()
    }

    private fun showThirdPrompt() {
        stopAnimation()
        resultLayout!!.visibility = View.VISIBLE
        loadingLayout!!.visibility = View.GONE
        descriptionView!!.text = getString(R.string.thirdPrompt)
        actionButton!!.visibility = View.VISIBLE
        actionButton!!.setOnClickListener {
            showLoading()
            checkDeviceConnected()
        }
    }

    // 开始动画
    private fun startAnimation() {
        if (animationImageView.drawable is Animatable) {
            (animationImageView.drawable as Animatable).start()
        }
        // Polls once a second, starting immediately. With the device already disconnected, a retry
        // tap finishes the activity at once with the timeout toast; if the connection drops 2.5 s
        // in, the check at 3 s catches it. Each call starts another loop.
        waitThenRun(1000L, true) {
            stopAnimation()
            ToastUtil.showLongToastRes(R.string.connectTimeout)
            finish()
        }
    }

    // 检查设备连接状态，已连接则请求校准
    private fun checkDeviceConnected() {
        val wearableManager = DeviceInfoAccessor.instance
        val device = wearableManager.deviceInfo
        // When no device is connected, nothing is requested and the screen stays as it is.
        if (device != null && device.isConnected()) {
            requestResearchCalibration(device.did)
        }
    }

    // 结束动画
    private fun stopAnimation() {
        if (animationImageView.drawable is Animatable) {
            (animationImageView.drawable as Animatable).stop()
        }
        // Makes a single check with an empty action; stopping the drawable leaves any loop started
        // by startAnimation still polling.
        waitThenRun(1000L, false) {

        }
    }

    override fun onBackPressed() {
        if (isRequesting) {
            ToastUtil.showShortToastRes(R.string.waitForCalibration)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        initViews()
        // Registered for the whole lifetime of the screen; only isStartSyncData decides whether a
        // broadcast is acted upon.
        LocalBroadcastManager.getInstance(AppUtil.getApplication())
            .registerReceiver(receiver, IntentFilter("sync_data_success"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(AppUtil.getApplication()).unregisterReceiver(receiver)
    }

    /**
     * Never reset, so heart data is fetched at most once per activity instance.
     */
    private var isHeartDataLoading = false

    // 获取本机心电数据
    private fun getHeartData() {
        if (isHeartDataLoading) {
            return
        }
        isHeartDataLoading = true
        lifecycleScope.launch {
            statusView?.text = getString(R.string.syncingData)
            // A fixed 8 s wait before observing; lifecycleScope cancels it if the activity is
            // destroyed first.
            delay(8000L)
            stopAnimation()
            // Epoch seconds taken after the wait, by integer division: 12,345,678 ms gives 12,345.
            val startSecond = System.currentTimeMillis() / 1000
            getViewModel().observeHeartValues(startSecond,
                false).observe(this@DetectionGuideActivity) {
                if (isNavigated) {
                    return@observe
                }
                // Null or empty emissions are skipped, and observation continues until a non-empty
                // list arrives.
                if (!it.isNullOrEmpty()) {
                    FitnessLog.verbose(
                        TAG,
                        "------------> heartData:$it"
                    )
                    // The list comes newest first; only its first element, the new measurement,
                    // is passed on.
                    HeartRhythmAnalyzeActivity.LatestItemHolder.latestItem = it.first()
                    isNavigated = true
                    startActivity(
                        Intent(
                            this@DetectionGuideActivity,
                            HeartRhythmAnalyzeActivity::class.java
                        )
                    )
                    finish()
                }
            }
        }
    }

    private fun setupActionBar() {
        setTitle(R.string.guideTitle)
        setActionBarExpandState(0)
        setActionBarResizable(true)
        setActionBarBackgroundColorRes(R.color.tabs)
    }

    private fun initViews() {
        descriptionView = findViewById(R.id.description)
        actionButton = findViewById(R.id.actionButton)
        loadingLayout = findViewById(R.id.loadingLayout)
        resultLayout = findViewById(R.id.resultLayout)
        animationImageView = findViewById(R.id.hospital_heart_animation_iv)
        statusView = findViewById(R.id.statusView)
        // Runs last because its callbacks dereference the views found above with !!.
        checkDeviceConnected()

        // The back icon goes through onBackPressed so that the isRequesting guard applies to it
        // too.
        setStartView(drawableId = R.drawable.device_ic_back) {
            onBackPressed()
        }
    }

    // 设备未连接时执行 action；wait 为 true 时每隔 millis 毫秒重新检查
    private fun waitThenRun(millis: Long, wait: Boolean, action: () -> Unit) {
        // The loop runs on the IO dispatcher; action is invoked on the main thread. It ends when
        // the device is found disconnected, after a single check when wait is false, or when
        // lifecycleScope is cancelled on destroy.
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                // The device is re-read on every pass, so a disconnect or a change of device
                // between passes is seen.
                val wearableManager = DeviceInfoAccessor.instance
                val device = wearableManager.deviceInfo
                if (device == null || !device.isConnected()) {
                    withContext(Dispatchers.Main) {
                        action.invoke()
                    }
                    return@launch
                }
                if (!wait) {
                    return@launch
                }
                delay(millis)
            }
        }
    }
}
