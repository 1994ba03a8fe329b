/*
 * Implements the ICommand binder stub by passing each call to the HealthDeviceApi from
 * getHospitalInstance, with the device id, payload and callback forwarded as received unless noted
 * below. Results reach the caller only through the callback it passes in. The router keeps no
 * state beyond a log tag. getStatus is the one method that answers directly, by reading the
 * connection flag from DeviceInfoAccessor.
 */
package router

import app.command.ipc.HealthDeviceApi
import app.command.ipc.ICommand
import app.command.ipc.getHospitalInstance
import app.log.AppLogger
import com.mi.command.data.BPSetting
import com.mi.command.data.CalibrationRequest
import com.mi.command.data.HBPMCalibrationRequest
import com.mi.command.data.ResearchApp
import com.mi.command.data.SleepEvaluateReminder
import com.mi.command.data.UserProfile
import command.callback.AllDaySpo2Callback
import command.callback.BelvaViaEvaluateCallback
import command.callback.DeviceVersionInfoCallback
import command.callback.HbpmCalibrationStatusCallback
import command.callback.HighAccuracySleepCallback
import command.callback.ResearchCalibrationCallback
import command.callback.ResearchCommandCallback
import command.callback.ResearchReportCalibrationCallback
import command.callback.SyncDeviceResearchListCallback
import command.callback.SyncWebStatusCallback
import device.research.DeviceInfoAccessor
import device.research.instance

/**
 * Binder 20706 of this app's pool: device commands of trusted callers, routed to the hospital
 * command client, which sends them to the watch through the companion.
 */
class CommandRouter : ICommand.Stub() {

    /**
     * The getter has no backing field, so each call fetches whatever getHospitalInstance returns
     * at that moment instead of a cached instance.
     */
    private val api: HealthDeviceApi
        get() = HealthDeviceApi.getHospitalInstance()

    /**
     * did and userProfile are non-null Kotlin parameters, so a null arriving from Java throws at
     * entry, before anything is logged or sent.
     */
    override fun setUserProfile(did: String, userProfile: UserProfile, callback: ResearchCommandCallback?) {
        // This is the only call here that logs, and it records the device id but not the profile.
        AppLogger.logVerbose(TAG, "setUserProfile , did:$did")
        api.updateUserProfile(did, userProfile, callback)
    }

    override fun scheduleSleepReminder(did: String?, reminder: SleepEvaluateReminder?, callback: ResearchCommandCallback?) {
        api.setSleepEvaluateReminder(did, reminder, callback)
    }

    override fun queryByType(did: String, dataType: Int, callback: SyncDeviceResearchListCallback?) {
        api.fetchData(did, dataType, callback)
    }

    override fun uploadResearchApp(did: String, researchApp: ResearchApp, callback: ResearchCommandCallback?) {
        // startResearch receives null as its third argument on this route.
        api.startResearch(did, researchApp, null, callback)
    }

    /**
     * type is dropped, because setResearchApps receives only the device id, the list and the
     * callback.
     */
    override fun uploadResearchApps(did: String, list: List<ResearchApp>?, type: Int, callback: ResearchCommandCallback?) {
        api.setResearchApps(did, list, callback)
    }

    override fun setBloodPressureSetting(did: String, setting: BPSetting?, callback: ResearchCommandCallback?) {
        api.setBPResearch(did, setting, callback)
    }

    override fun startCalibration(did: String, request: CalibrationRequest, callback: ResearchCalibrationCallback?) {
        api.startCalibration(did, request, callback)
    }

    /**
     * Forwards to queryCalibration rather than startCalibration, and results come back through the
     * report callback type.
     */
    override fun startCalibrationWithResult(did: String, request: CalibrationRequest, callback: ResearchReportCalibrationCallback?) {
        api.queryCalibration(did, request, callback)
    }

    /**
     * callback is non-null here, so a null from the Java side fails Kotlin's parameter check
     * before queryDeviceInfo is called.
     */
    override fun requestData(did: String, callback: HighAccuracySleepCallback) {
        api.queryDeviceInfo(did, callback)
    }

    /**
     * Registration and removal pass the same callback object through, so unregisterListener must
     * receive the object that was registered.
     */
    override fun registerListener(callback: SyncWebStatusCallback?) {
        api.addDataListener(callback)
    }

    override fun unregisterListener(callback: SyncWebStatusCallback?) {
        api.removeDataListener(callback)
    }

    /**
     * Takes no device id, unlike the calls around it.
     */
    override fun setStateCallback(callback: DeviceVersionInfoCallback?) {
        api.setResultCallback(callback)
    }

    /**
     * Both did and callback are non-null, so null input throws before setDeviceMode runs.
     */
    override fun observeEvents(did: String, callback: AllDaySpo2Callback) {
        api.setDeviceMode(did, callback)
    }

    /**
     * 1 while the current device is connected, else 0.
     */
    override fun getStatus(): Int {
        // A null deviceInfo and an isConnected() of false both give 0; only an explicit true gives
        // 1.
        return if (DeviceInfoAccessor.instance.deviceInfo?.isConnected() == true) 1 else 0
    }

    override fun startHbpmCalibration(did: String?, request: HBPMCalibrationRequest?, callback: ResearchReportCalibrationCallback?) {
        api.startHbpmCalibration(did, request, callback)
    }

    override fun setReadCallback(did: String?, callback: HbpmCalibrationStatusCallback?) {
        api.registerCallback(did, callback)
    }

    override fun subscribe(did: String?, callback: BelvaViaEvaluateCallback?) {
        api.requestHealthData(did, callback)
    }

    companion object {
        private const val TAG = "CommandRouter"
    }
}
