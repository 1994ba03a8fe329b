/*
 * Guides the user through unsensible blood pressure calibration and, on confirm, asks the
 * connected device to start it. Creation styles the action bar and then wires three buttons. The
 * start and cancel buttons flip the screen between a ready state and a calibrating state by
 * swapping visibility, texts and the background image. Confirm reads the shared device info, sends
 * a calibration request through HealthDeviceApi with an inline callback, and closes the screen
 * whether or not a request was sent. Results only produce toasts and logs, except a response with
 * code 3, which registers a CalibrationSyncCallback with RemoteService for that device.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base2.BaseActivity
import command.callback.ResearchCalibrationCallback
import com.mi.command.data.CalibrationRequest
import com.mi.command.data.CalibrationResponse
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.log.AppLogger
import project.join.ProjectJoinManager
import res.ColorIds
import res.DrawableRes
import res.LayoutRes
import res.StringRes
import res.ViewIds
import device.research.DeviceInfoAccessor
import device.research.instance
import app.service2.RemoteService
import app.service2.instance
import app.util2.ToastUtil

class UnsensibleBloodpressureCalibrationGuideActivity : BaseActivity() {


    /**
     * Hands back the layout resource id for this screen.
     */
    override fun getCount(): Int {
        return LayoutRes.activity_unsensible_bloodpressure_calibration_guide
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetState()
        setupViews()
    }


    fun resetState() {
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorIds.calibration_guide_title_bar)
    }

    /**
     * Looks up the views once and captures them in the click lambdas, so the state helpers receive
     * them as arguments rather than fields. An id missing from the layout would fail at the first
     * use of that view.
     */
    fun setupViews() {
        val tvTitle = findViewById<TextView>(ViewIds.calibration_guide_tv_title)
        val tvContent = findViewById<TextView>(ViewIds.calibration_guide_tv_content)
        val startBtn = findViewById<Button>(ViewIds.calibration_guide_btn_start)
        val completedLayout = findViewById<LinearLayout>(ViewIds.calibration_guide_ll_completed)
        val cancelText = findViewById<Button>(ViewIds.calibration_guide_btn_cancel)
        val confirmButton = findViewById<Button>(ViewIds.calibration_guide_btn_confirm)
        val dynamicImage = findViewById<ImageView>(ViewIds.calibration_guide_iv_dynamic)


        startBtn.setOnClickListener {
            showCalibratingState(startBtn, completedLayout, tvTitle, tvContent, dynamicImage, it)
        }

        cancelText.setOnClickListener {
            showReadyState(startBtn, completedLayout, tvTitle, tvContent, dynamicImage, it)
        }

        confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * Switches to the calibrating state: the start button is hidden, the layout holding cancel and
     * confirm is shown, and the calibrating texts and image are set. showReadyState undoes each of
     * these steps.
     */
    private fun showCalibratingState(
        startBtn: Button,
        completedLayout: LinearLayout,
        tvTitle: TextView,
        tvContent: TextView,
        dynamicImage: ImageView,
        clickView: View
    ) {
        startBtn.visibility = View.GONE
        completedLayout.visibility = View.VISIBLE
        tvTitle.text = getString(StringRes.calibration_guide_calibrating_title)
        tvContent.text = getString(StringRes.calibration_guide_calibrating_content)
        dynamicImage.setBackgroundResource(DrawableRes.calibration_guide_calibrating)
    }

    private fun showReadyState(
        startBtn: Button,
        completedLayout: LinearLayout,
        tvTitle: TextView,
        tvContent: TextView,
        dynamicImage: ImageView,
        clickView: View
    ) {
        startBtn.visibility = View.VISIBLE
        completedLayout.visibility = View.GONE
        tvTitle.text = getString(StringRes.calibration_guide_ready_title)
        tvContent.text = getString(StringRes.calibration_guide_ready_content)
        dynamicImage.setBackgroundResource(DrawableRes.calibration_guide_ready)
    }

    /**
     * Only a present, connected device gets the toast and the request; finish() runs either way,
     * so confirming with no connected device simply closes the screen.
     */
    private fun onConfirmClick(clickView: View) {
        val connectedDevice = DeviceInfoAccessor.instance.deviceInfo
        if (connectedDevice != null && connectedDevice.isConnected()) {
            ToastUtil.showLongToastRes(StringRes.calibration_request_toast)
            requestCalibration(connectedDevice.getDid())
        }
        finish()
    }

    /**
     * Builds the request from the project id looked up for 102 and the value 2, then starts
     * calibration on did. Each callback method only logs, shows a toast or registers a sync
     * callback; none of them touches this screen's views.
     */
    fun requestCalibration(did: String) {
        val request = CalibrationRequest(
            ProjectJoinManager.getInstanceLazy().getProjectId(102), 2)

        HealthDeviceApi.getHospitalInstance().startCalibration(did,request,object : ResearchCalibrationCallback.Stub(){
            // Treated as failure: the message is logged and a failed toast is shown, and code is
            // not inspected.
            override fun onCalibrationProgress(message: String?, code: Int) {
                AppLogger.logVerbose(
                    "UnsensibleBloodpressureMeasureGuideActivity",
                    "requestResearchCalibration onFailure $message"
                )
                ToastUtil.showShortToast(getString(StringRes.calibration_failed))
            }

            // Treated as success, so the success toast is shown before logging.
            override fun onCalibrationMessage(message: String?) {
                ToastUtil.showShortToast(getString(StringRes.calibration_succeeded))
                AppLogger.logVerbose(
                    "UnsensibleBloodpressureMeasureGuideActivity",
                    "requestResearchCalibration onSuccess $message"
                )
            }

            override fun onCalibrationResponse(response: CalibrationResponse?) {
                AppLogger.logVerbose(
                    "UnsensibleBloodpressureMeasureGuideActivity",
                    "requestResearchCalibration onResearchCalibrationStep2 ,response:$response"
                )
                // A null response gives a null code, which is not 3, so no sync is registered;
                // each matching response registers a new CalibrationSyncCallback.
                if (response?.code==3){// response code 3 triggers a medical data sync
                    AppLogger.logVerboseDefault("syncMedicalData----------")
                    RemoteService.instance.register(did,CalibrationSyncCallback())
                }
            }

            // The final response is only logged.
            override fun onCalibrationFinished(response: CalibrationResponse?) {
                AppLogger.logVerbose(
                    "UnsensibleBloodpressureMeasureGuideActivity",
                    "requestResearchCalibration onResearchCalibrationStep1 , response:$response"
                )
            }
        })
    }

    companion object

}
