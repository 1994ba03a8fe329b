/*
 * Implements HealthDeviceApi by forwarding calls to the HealthDeviceApi instance fetched once at
 * construction, logging many of them on the way. updateAppResearch is the one call that does more
 * than forward. It first writes or clears local health records for the research type, then lets
 * the caller configure an UpdataResearchBuilder. It then reports the change to the project join
 * service and, unless bit 0x10 is set, to the device. The research type is a bit mask in which bit
 * 4 marks ABPM, and both network and device results come back through the same builder.
 */
package app.hospital.command

import android.os.RemoteException
import api.response.ApiException
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.log.AppLogger
import app.services.healthDataOf
import app.services.userManagerOf
import com.mi.command.data.BPSetting
import com.mi.command.data.CalibrationRequest
import com.mi.command.data.HBPMCalibrationRequest
import com.mi.command.data.ResearchApp
import com.mi.command.data.SleepEvaluateReminder
import com.mi.command.data.UpdataResearchBuilder
import com.mi.command.data.UserProfile
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.HomeDataType
import command.callback.AllDaySpo2Callback
import command.callback.DeviceVersionInfoCallback
import command.callback.HbpmCalibrationStatusCallback
import command.callback.HighAccuracySleepCallback
import command.callback.ResearchCalibrationCallback
import command.callback.ResearchCommandCallback
import command.callback.ResearchReportCalibrationCallback
import command.callback.BelvaViaEvaluateCallback
import command.callback.SyncDeviceResearchListCallback
import command.callback.SyncWebStatusCallback
import healthdata.query.HealthRecordDao
import healthdata.query.HealthRecordWriter
import project.join.ProjectJoinManager

internal class HospitalCommandClient : HealthDeviceApi {
    /**
     * Delegate for every HealthDeviceApi call; it is set once in init and never replaced.
     */
    private val hospitalClient: HealthDeviceApi

    companion object {
        private const val TAG: String = "Hospital_Command_Client"
    }

    init {
        // Fetched during construction, so every method here talks to the same client instance from
        // its first call.
        hospitalClient = HealthDeviceApi.getInstance()
        AppLogger.logVerbose(TAG,"HospitalCommandClient , init")
    }

    override fun setResultCallback(callback: DeviceVersionInfoCallback?) {
        AppLogger.logVerbose(TAG,"getCurrentDeviceVersionInfo")
        hospitalClient?.setResultCallback(callback)
    }

    /****************************************** 注册回调 start *****************************************************/
    override fun fetchData(did: String, powerStatus: Int, callback: SyncDeviceResearchListCallback?) {
        AppLogger.logVerbose(TAG,"syncDeviceResearchList , did: $did, researchId:$powerStatus")
        hospitalClient?.fetchData(did, powerStatus, callback)
    }

    override fun addDataListener(callback: SyncWebStatusCallback?) {
        AppLogger.logVerbose(TAG,"setSyncWebStatus")
        hospitalClient?.addDataListener(callback)
    }

    override fun removeDataListener(callback: SyncWebStatusCallback?) {
        AppLogger.logVerbose(TAG,"requestSyncWebStatus")
        hospitalClient?.removeDataListener(callback)
    }


    /**
     * A RemoteException from the delegate propagates to the caller; nothing here catches it.
     */
    @Throws(RemoteException::class)
    override fun updateUserProfile(did: String, userProfile: UserProfile, callback: ResearchCommandCallback?) {
        AppLogger.logVerbose(TAG,"setResearchUserProfile , did:$did , userProfile:$userProfile")
        hospitalClient?.updateUserProfile(did, userProfile, callback)
    }

    override fun queryCalibration(did: String, request: CalibrationRequest, callback: ResearchReportCalibrationCallback?) {
        AppLogger.logVerbose(TAG,"requestResearchCalibration , did:$did , request:$request")
        hospitalClient?.queryCalibration(did, request, callback)
    }

    /**
     * queryCalibration and this method pass the same CalibrationRequest unchanged; only the
     * callback type differs.
     */
    override fun startCalibration(did: String, request: CalibrationRequest, callback: ResearchCalibrationCallback?) {
        AppLogger.logVerbose(TAG,"requestResearchCalibration , did:$did , request:$request")
        hospitalClient?.startCalibration(did, request, callback)
    }


    override fun queryDeviceInfo(did: String, callback: HighAccuracySleepCallback) {
        AppLogger.logVerbose(TAG,"requestDeviceHighAccuracySleepSwitch , did: $did")
        hospitalClient?.queryDeviceInfo(did, callback)
    }

    override fun setDeviceMode(did: String, callback: AllDaySpo2Callback) {
        AppLogger.logVerbose(TAG,"requestDeviceAllDaySpo2Switch")
        hospitalClient.setDeviceMode(did, callback)
    }


    override fun setResearchApps(did: String, researchApps: List<ResearchApp>?, callback: ResearchCommandCallback?) {
        AppLogger.logVerbose(TAG,"syncAppResearchList , did: $did ,projectList:$researchApps")
        hospitalClient.setResearchApps(did, researchApps, callback)
    }
    /****************************************** 注册回调 end *******************************************************/

    override fun registerCallback(did: String?, hbpmCalibrationStatusCallback: HbpmCalibrationStatusCallback?) {
        hospitalClient.registerCallback(did, hbpmCalibrationStatusCallback)
    }

    override fun startHbpmCalibration(did: String?, calibObject: HBPMCalibrationRequest?, callback: ResearchReportCalibrationCallback?) {
        // The HBPM request is forwarded unchanged, and its result arrives on the same
        // report-calibration callback type that queryCalibration uses.
        hospitalClient.startHbpmCalibration(did, calibObject, callback)
    }

    override fun setSleepEvaluateReminder(did: String?, sleepEvaluateReminder: SleepEvaluateReminder?, callback: ResearchCommandCallback?) {
        hospitalClient.setSleepEvaluateReminder(did, sleepEvaluateReminder, callback)
    }

    override fun setBPResearch(did: String, bpSetting: BPSetting?, callback: ResearchCommandCallback?, disableReminder: Boolean) {
        AppLogger.logVerbose(TAG,"setBPResearch , did: $did, bpSetting: $bpSetting")
        hospitalClient?.setBPResearch(did, bpSetting, callback, disableReminder)
    }

    /**
     * Order matters: local records are written or cleared first, the extension then configures the
     * builder, the network step runs next and the device step runs last. Example: type 1 clears HR
     * data at time, sends code 101 to the join service and starts the research on the device. Type
     * 0x10 clears sports-injury data and sends code 104, but skips the device.
     */
    override fun updateAppResearch(did: String, researchApp: ResearchApp, time: Long, dynamicBloodPressureSchedule: DynamicBloodPressureSchedule?, extension: UpdataResearchBuilder.() -> Unit) {
        AppLogger.logVerbose(TAG,"updateAppResearch , did:$did , researchApp:$researchApp , hospitalCommandClient:$hospitalClient")
        recordResearchData(researchApp, time, did, dynamicBloodPressureSchedule)
        val builder = UpdataResearchBuilder()
        // The extension runs before the builder reaches the network and device steps, which report
        // their results back through it.
        extension(builder)
        updateAppResearchForNet(researchApp, builder)
        // 运动损伤不需要变更到手表侧
        if (researchApp.type and 0x10 != 0x10) {
            updateAppResearchForDevice(did, researchApp, builder)
        }
    }

    private fun updateAppResearchForNet(researchApp: ResearchApp, builder: UpdataResearchBuilder) {
        // This parses as ((type and 4) shr 2) == 1, which is true whenever bit 4 is set; for
        // example, type 6 gives 4 and then 1. ABPM only sets the join flag from enable and
        // returns, so no join or update request is made and the builder gets no net result from
        // this method.
        if (researchApp.type and 4 shr 2 == 1) {
            AppLogger.logVerbose(TAG,"ABPM is enable:${researchApp.enable}")
            ProjectJoinManager.getInstanceLazy().setJoinAbpm(researchApp.enable)
            return
        }
        AppLogger.logVerbose(TAG,"updateAppReaearchForNet , researchApp:$researchApp")
        // Enabled apps go through updateProjectJoin and disabled ones through joinProject; both
        // use the mapped code and the app's timestamp.
        if (researchApp.enable) {
            updateProjectJoin(builder, researchApp)
        } else {
            joinProject(builder, researchApp)
        }
    }

    /**
     * Each call builds a new lambda bound to this builder; it serves both the join and the update
     * requests.
     */
    private fun joinProjectSuccessHandle(builder: UpdataResearchBuilder) = { success: Boolean ->
        AppLogger.logVerbose(TAG,"updateAppReaearchForNet , success:$success")
        builder.onNetSuccess(success)
    }

    /**
     * Failure counterpart: it passes the ApiException on to builder.onNetFailure.
     */
    private fun joinProjectFailureHandle(builder: UpdataResearchBuilder) = { e: ApiException ->
        AppLogger.logVerbose(TAG,"updateAppReaearchForNet , fail:$e")
        builder.onNetFailure(e)
    }

    private fun joinProject(builder: UpdataResearchBuilder, researchApp: ResearchApp) {
        ProjectJoinManager.getInstanceLazy().joinProject(mapResearchTypeToCode(researchApp.type), researchApp.timestamp, joinProjectSuccessHandle(builder), joinProjectFailureHandle(builder))
    }

    private fun updateProjectJoin(builder: UpdataResearchBuilder, researchApp: ResearchApp) {
        ProjectJoinManager.getInstanceLazy().updateProjectJoin(mapResearchTypeToCode(researchApp.type), researchApp.timestamp, joinProjectSuccessHandle(builder), joinProjectFailureHandle(builder))
    }

    private fun updateAppResearchForDevice(did: String, researchApp: ResearchApp, builder: UpdataResearchBuilder) {
        // The third argument is passed as null. onCommandResult is treated as the failure path
        // together with its code, and onCommandMessage as success; each reports to the builder.
        hospitalClient.startResearch(did, researchApp, null, object : ResearchCommandCallback.Stub() {
            override fun onCommandResult(message: String?, failCode: Int) {
                AppLogger.logVerbose(TAG,"updateAppReaearchForDevice , onfailure:$message")
                builder.onDeviceFailure(message, failCode)
            }

            override fun onCommandMessage(message: String?) {
                AppLogger.logVerbose(TAG,"updateAppReaearchForDevice , onsuccess:$message")
                builder.onDeviceSuccess(message)
            }
        })
    }

    /**
     * Maps a single-bit type to a join code. Any combination or unknown value falls through to
     * 105; for example, type 3 gives 105, and type 4 gives 102 like type 2.
     */
    private fun mapResearchTypeToCode(type: Int): Int {
        return when (type) {
            1 -> 101
            2, 4 -> 102
            8 -> 103
            16 -> 104
            else -> 105
        }
    }

    /**
     * ABPM apps that carry a schedule update stored schedules first. Then at most one data type is
     * cleared at time.
     */
    private fun recordResearchData(researchApp: ResearchApp, time: Long, did: String, dynamicBloodPressureSchedule: DynamicBloodPressureSchedule?) {
        AppLogger.logVerbose(TAG,"recordResearchData , researchApp:$researchApp , did:$did , dynamicBloodPressureSchedule:$dynamicBloodPressureSchedule")
        if (researchApp.type and 4 shr 2 == 1) {// 是abpm
            dynamicBloodPressureSchedule?.let {schedule ->
                val healthRecordDao = HealthRecordDao.healthDataOf()
                // Stored schedules are looked up by dbTime, falling back to startTime when dbTime
                // is null.
                val scheduleList = healthRecordDao.getScheduleList(schedule.dbTime ?: schedule.startTime)
                // A non-zero status is copied onto every stored schedule and each one is saved
                // again. record.projectId must be non-null, and so must schedule.dbZoneOffsetInSec
                // when the record has none, or the !! throws NullPointerException.
                if (schedule.status != 0) {
                    for (record in scheduleList) {
                        record.status = schedule.status
                        HealthRecordWriter.userManagerOf().saveDynamicSchedules(record.sid ?: did, record.dbZoneOffsetInSec ?: schedule.dbZoneOffsetInSec!!, record.projectId!!, record)
                    }
                } else {
                    // Status 0 saves the incoming schedule itself, with the app's time zone and
                    // researchId widened to Long as the project id; sid falls back to did.
                    HealthRecordWriter.userManagerOf().saveDynamicSchedules(schedule.sid ?: did, researchApp.timeZone, researchApp.researchId.toLong(), schedule)
                }
            }
        }
        when {
            // The branches are exclusive and checked in the order HR, sleep, blood pressure,
            // sports injuries, sleep research. Type 9 therefore clears only HR, and type 4 matches
            // no branch and clears nothing.
            researchApp.type and 1 == 1 -> {
                HealthRecordWriter.userManagerOf().clearData(HomeDataType.HR, time)
            }
            researchApp.type and 8 == 8 -> {
                HealthRecordWriter.userManagerOf().clearData(HomeDataType.SLEEP, time)
            }
            researchApp.type and 2 == 2 -> {
                HealthRecordWriter.userManagerOf().clearData(HomeDataType.BLOOD_PRESSURE, time)
            }
            researchApp.type and 0x10 == 0x10 -> {
                HealthRecordWriter.userManagerOf().clearData(HomeDataType.SPORT_INJURIES, time)
            }
            researchApp.type and 0x20 == 0x20 -> {
                HealthRecordWriter.userManagerOf().clearData(HomeDataType.SLEEP_RESEARCH, time)
            }
        }
    }

    override fun requestHealthData(did: String?, callback: BelvaViaEvaluateCallback?) {
        hospitalClient.requestHealthData(did, callback)
    }
}
