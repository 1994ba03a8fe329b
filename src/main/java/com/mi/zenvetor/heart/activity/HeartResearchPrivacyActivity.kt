/*
 * Lets the user turn participation in a heart research project on or off from a switch, after
 * checking the device and asking for confirmation. onCreate wires the switch and fetches the
 * project list. A tap first passes checkDeviceState, which stores the connected device id, then
 * openConfirmDialog, whose confirm button calls submitResearch. submitResearch sends the new state
 * for that device and project, and moves the switch only on network success, with applyingResult
 * set so the switch callback ignores that change. Until the project fetch has delivered a match,
 * confirming does nothing.
 */
package com.mi.zenvetor.heart.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.base2.BaseActivity
import com.mi.command.data.ResearchApp
import com.mi.research.project.http.bean.Project
import com.xiaomi.fitness.widget.FeatureItemSwitchView
import com.xiaomi.fitness.widget.button.SwitchButton
import com.xiaomi.fitness.widget.view.CardStyleSetView
import hospital.R
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import project.join.ProjectJoinManager
import app.log.AppLogger
import miuix.appcompat.app.AlertDialog
import app.provider.ProviderContract
import device.research.DeviceInfoAccessor
import device.research.instance
import app.util2.AppUtil
import app.util2.DayStartUtils
import app.util2.ToastUtil
import app.webview.openWebView

class HeartResearchPrivacyActivity : BaseActivity()  {
    private val REQUEST_CODE = 0x67
    /**
     * Filled by checkDeviceState and read by submitResearch; it stays empty until a check finds a
     * device id.
     */
    private var deviceId = ""
    private var switchView: FeatureItemSwitchView? = null
    private var confirmDialog: AlertDialog? = null
    private var project: Project? = null
    /**
     * True only while submitResearch sets the switch from code.
     */
    private var applyingResult = false

    override fun getCount(): Int = R.layout.layout_research_privacy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActionBarShown(true)
        setActionBarTitle(getString(R.string.label_research_project))
        window.statusBarColor = getColor(R.color.research_status_bar)
        setActionBarExpandState(0)
        setActionBarResizable(false)

        findViewById<CardStyleSetView>(R.id.setview_privacy_link).setOnClickListener { openResearchInform(it) }
        switchView = findViewById(R.id.switch_view)
        switchView?.setOnCheckedChangeCallback(object : SwitchButton.OnCheckedChangeCallback {
            override fun onCheckedChanged(isChecked: Boolean, button: SwitchButton?) {
                // The confirmed state that submitResearch shows is no new tap.
                if (applyingResult) return
                // The toggle is reverted here and only set once the update succeeds.
                if (!checkDeviceState()) {
                    button?.isChecked = !isChecked
                } else {
                    button?.isChecked = !isChecked
                    openConfirmDialog(isChecked)
                }
            }
        })
        // The heart health project (101), whose id and end time submitResearch sends.
        ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, { result ->
            project = result.projectList.firstOrNull { it.projectId == 0x65 }
        })
    }


    /**
     * Returns true only when a device exists, reports connected and has a non-empty id; a null
     * device counts as disconnected. It also refreshes deviceId, clearing it when no id is found.
     */
    private fun checkDeviceState(): Boolean {
        val device: ProviderContract? =
            DeviceInfoAccessor.instance.deviceInfo
        val connectState: Boolean = device?.isConnected() ?: false
        Log.e("HeartResearchPrivacyActivity", "checkDeviceState: $device>>${device?.isConnected()}")
        deviceId = if (!TextUtils.isEmpty(device?.getDid())) device!!.getDid() else ""
        if (TextUtils.isEmpty(deviceId) || !connectState) {
            ToastUtil.showShortToastRes(R.string.device_not_connected)
            return false
        }
        return true
    }

    private fun openConfirmDialog(isChecked: Boolean){
        // Ignores a second request while a confirmation is still on screen, so two dialogs cannot
        // stack.
        if (confirmDialog != null && confirmDialog!!.isShowing) return
        val builder = AlertDialog.Builder(this)
        builder.setMessage(this.getString(R.string.research_confirm_message))
        // Confirming submits the state the user tapped toward, not the switch's current reverted
        // state.
        builder.setPositiveButton(this.getString(R.string.confirm)) { dialogInterface: DialogInterface, _: Int ->
            submitResearch(isChecked)
        }
        builder.setNegativeButton(this.getString(R.string.cancel)) {
                dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss()
        }

        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons close
        // it.
        builder.setCancelable(false)
        confirmDialog = builder.create()
        confirmDialog!!.show()
    }
    companion object{
        fun openResearchInform(view: View) {
            openWebView("https://watch.health.example/html/general/index.html?locale=zh_cn#/research_inform/HH_Inform")
        }
    }

    private fun submitResearch(researchStateOpen: Boolean) {
        // Returns silently if the project list has not arrived or held no matching project,
        // leaving the switch unchanged.
        if (project == null) return
        val currentTimeMillis = System.currentTimeMillis()

        // Seconds since the epoch as an Int, for example 1234567 ms becomes 1234 s.
        val currentTimeMillisSecond = (currentTimeMillis / 1000).toInt()
        val deviceApi = HealthDeviceApi.getHospitalInstance()
        val projectJoinManager = ProjectJoinManager.getInstanceLazy()
        val researchApp = ResearchApp(
            projectJoinManager.getProjectId(project!!.projectId),
            1,
            researchStateOpen,
            currentTimeMillisSecond,
            DayStartUtils.getCurrentZoneOffsetSeconds()
        )
        deviceApi.updateAppResearch(deviceId, researchApp, project!!.endTime.toLong(), null){
            // Only here does the switch change. applyingResult brackets setSwitch so that if
            // setSwitch fires the check-change callback, the callback returns early instead of
            // reverting the switch and opening another dialog.
            onNetSuccess = {
                AppLogger.logVerbose("HeartResearchPrivacyActivity", "existResearch , onNetSuccess:$it")
                applyingResult = true
                switchView?.setSwitch(researchStateOpen)
                applyingResult = false
            }
            // On failure the switch keeps its earlier state, because it was reverted before the
            // dialog and is never set here.
            onNetFailure = {
                AppLogger.logVerbose("HeartResearchPrivacyActivity", "existResearch , onNetFailure")
                ToastUtil.showShortToast(
                    AppUtil.getApplication().getString(R.string.device_requesting_devices_failed)
                )
            }
            onDeviceSuccess = {
                AppLogger.logVerbose("HeartResearchPrivacyActivity", "updateAppResearch success")
            }
            onDeviceFailure = { _, _ ->
                ToastUtil.showShortToast(getString(R.string.app_toast_fail))
            }
        }
    }

}
