/*
 * Forwards research, calibration, blood-pressure, sleep and user-profile requests to a remote
 * ICommand binder, and keeps two local tables of research items in step with what the device has
 * accepted. The binder is requested once at construction, and every forward goes through
 * commandApi?, so a request made before the binder arrives is dropped without any callback. Some
 * methods forward on the caller's thread and others on a GlobalScope coroutine. The sync path runs
 * setResearchApps, which diffs the stored and remote lists, then dispatchAppResearch, which may
 * ask the device for its own list first, then sendAppResearchToDevice, which uploads the items and
 * records the accepted ones. startResearch and setBPResearch also write local records around the
 * device's reply.
 */
package command.research

import android.os.RemoteException
import app.device.ReportFeature
import app.device.provideReportFeature
import app.firmware.version.CommandVersionControl
import app.log.AppLogger
import app.process.launchOnDefault
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import app.research.model.AppResearchEntity
import app.research.model.DeviceResearchEntity
import app.research.model.UserProfileEntity
import app.command.ipc.HealthDeviceApi
import app.command.ipc.ICommand
import com.mi.command.data.BPSetting
import com.mi.command.data.CalibrationRequest
import com.mi.command.data.HBPMCalibrationRequest
import com.mi.command.data.ResearchApp
import com.mi.command.data.ResearchDevice
import com.mi.command.data.SleepEvaluateReminder
import com.mi.command.data.UserProfile
import com.mi.command.db.CommandDatabase
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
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
import device.research.DeviceInfoAccessor
import device.research.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Each instance asks ServiceConnector for its own binder in init, so the object is usable only
 * after that asynchronous callback has run.
 */
class ResearchCommandApi : HealthDeviceApi {
    /**
     * The proxy is read and written through BinderDelegate under the key "commandApi". It stays
     * null until the init callback assigns it.
     */
    private var commandApi: ICommand? by BinderDelegate<ICommand>("commandApi")

    companion object {
        private val TAG = "Research_Command_Client"
    }

    init {
        AppLogger.logVerbose(TAG, "ResearchCommandApi init")
        // The null check means only the first binder delivered is wrapped. A later delivery while
        // a proxy is already held is ignored.
        ServiceConnector.getBinder(705) {
            if (commandApi == null) {
                commandApi = ICommand.Stub.asInterface(it)
                AppLogger.logVerbose(TAG, "ResearchCommandApi , getBinder , commandApi:${commandApi}")
            }
        }
    }

    /**
     * 获取 HBPM 校准状态
     */
    override fun registerCallback(did: String?, callback: HbpmCalibrationStatusCallback?) {
        AppLogger.logVerbose(TAG, "getHBPMCalibrationStatus , did:${did}")
        // The forward runs on an IO coroutine in GlobalScope, so this method returns at once. The
        // call is not tied to any lifecycle, and the caller hears back only through the callback.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            commandApi?.setReadCallback(did, callback)
        }
    }

    /**
     * 设置睡眠评价提醒
     */
    override fun setSleepEvaluateReminder(did: String?, data: SleepEvaluateReminder?, callback: ResearchCommandCallback?) {
        AppLogger.logVerbose(TAG, "setBelvaViaEvaluateReminder ,did:${did} , sleepEvaluateReminder:${data}")
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            commandApi?.scheduleSleepReminder(did, data, callback)
        }
    }

    /**
     * 设置网页同步状态回调
     */
    override fun addDataListener(listener: SyncWebStatusCallback?) {
        AppLogger.logVerbose(TAG, "setSyncWebStatus")
        // Unlike several neighbouring methods, registration runs synchronously on the caller's
        // thread.
        commandApi?.registerListener(listener)
    }


    /**
     * 更新科研内容
     */
    override fun startResearch(
        did: String,
        researchApp: ResearchApp,
        schedule: DynamicBloodPressureSchedule?,
        callback: ResearchCommandCallback?
    ) {
        val deviceConnect = DeviceInfoAccessor.instance.deviceInfo
        // The key is did followed by the connected device's encryptKey. If any link in that chain
        // is null, Kotlin's String plus appends the text "null", so did "abc" becomes "abcnull".
        val deviceKey = did + deviceConnect?.getDeviceInfo()?.device?.detail?.encryptKey
        AppLogger.logVerbose(
            TAG,
            "updateAppResearch , researchApp: ${researchApp} , commandApi:${commandApi} , deviceKey:$deviceKey , did:$did"
        )
        // The app-side record is written before the support check and before the device answers.
        // It therefore stays stored even if the upload is skipped or fails.
        insertAppResearchTable(researchApp.researchId, deviceKey, researchApp)
        //子线程管理 ,分组是否可发送
        CoroutineScope(Dispatchers.Default).launch {
            // The upload happens only when CommandVersionControl reports the type as supported.
            // Otherwise nothing is sent and the caller's callback is never invoked.
            val researchCanSend = CommandVersionControl.queryResearchSupport(researchApp.type)
            AppLogger.logVerbose(TAG, "researchCanSend:$researchCanSend")
            if (researchCanSend) {
                commandApi?.uploadResearchApp(did, researchApp, object : ResearchCommandCallback.Stub() {
                    override fun onCommandResult(deviceId: String?, code: Int) {
                        AppLogger.logVerbose(TAG, "updateAppResearch , onFailure,did:$did , code:$code")
                        // The result is relayed on a fresh IO coroutine, so the caller's callback
                        // does not run on the thread that delivered the remote callback.
                        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                            callback?.onCommandResult(deviceId, code)
                        }
                    }

                    override fun onCommandMessage(deviceId: String?) {
                        AppLogger.logVerbose(TAG, "updateAppResearch , onSuccess,did:$did")
                        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                            callback?.onCommandMessage(deviceId)
                        }
                        // Only after the device reports success is the item stored in the device
                        // table with the flag true. Later syncs then see it as already present on
                        // the device.
                        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                            insertDeviceResearchTable(deviceKey, researchApp, true)
                        }
                    }
                })
            }
        }
    }

    /**
     *  同步app 的报告列表
     */

    override fun setResearchApps(did: String, list: List<ResearchApp>?, callback: ResearchCommandCallback?) {
        // Syncing needs a non-empty did and a connected device. In every other case the method
        // only logs, and the callback is never called.
        if (did.isNotEmpty() && DeviceInfoAccessor.instance.deviceInfo?.isConnected() == true) {
            val deviceKey = did + DeviceInfoAccessor.instance.deviceInfo
                ?.getDeviceInfo()?.device?.detail?.encryptKey
            GlobalScope.launch(Dispatchers.Default) {
                // Both local tables are read concurrently and awaited further down, after the
                // remote list has been converted.
                val deviceResearches = async { CommandDatabase.instance.commandStateDao.getAll() }
                val appResearches = async { CommandDatabase.instance.commandDao.getAll() }
                //app 内容
                val appRemoteResearch: ArrayList<AppResearchEntity> = arrayListOf()
                // Remote items are wrapped as AppResearchEntity with the current deviceKey, so the
                // set differences below can compare them with stored rows using the entities'
                // equals.
                list?.forEach {
                    //host 本地数据库对象实体
                    appRemoteResearch.add(
                        AppResearchEntity(
                            it.researchId,
                            it.type,
                            it.timestamp,
                            it.enable,
                            deviceKey
                        )
                    )

                }
                //device original data
                val deviceResearchList: List<DeviceResearchEntity> = deviceResearches.await()
                val appResearchList: List<AppResearchEntity> = appResearches.await()
                val deviceTempList: ArrayList<AppResearchEntity> = arrayListOf()
                // Device rows are moved into the app entity shape, with joinTime in the timestamp
                // slot, so the two lists can be compared directly.
                deviceResearchList.forEach {
                    //设备实体转换为 app 实体，便于比较
                    deviceTempList.add(AppResearchEntity(it.researchId, it.type, it.joinTime, it.enable, it.deviceKey))
                }
                AppLogger.logVerbose(
                    TAG,
                    "syncAppResearchList , original data , appList:$appResearchList , deviceList:$deviceResearchList , deviceConvertList:$deviceTempList , remoteList:$appRemoteResearch"
                )
                //sync data
                val needSyncResearchList = if (appRemoteResearch.isNotEmpty()) {
                    val insertList = appRemoteResearch.subtract(appResearchList.toSet()).toList()
                    insertList.forEach {
                        AppLogger.logVerbose(TAG, "syncAppResearchList ,insertAppResearchTable , entity:$it")
                        //拿到报告  db 同步 远程配置
                        insertAppResearchTable(
                            it.researchId,
                            deviceKey,
                            ResearchApp(it.researchId, it.type, it.enable, it.timestamp, 0)
                        )
                    }
                    appRemoteResearch.subtract(deviceTempList.toSet()).toList()
                } else {
                    val diff = appResearchList.subtract(deviceTempList.toSet()).toList()
                    AppLogger.logDebug(
                        TAG,
                        "appList:$appResearchList , device:$deviceTempList , needSynd:${diff}"
                    )
                    diff
                }
                //最终上层需要同步的报告列表
                val needSyncList = arrayListOf<ResearchApp>()
                // needSyncList starts empty and is handed to syncResearchList. Dispatch starts
                // only if the list is non-empty afterwards.
                syncResearchList(needSyncResearchList, needSyncList)
                AppLogger.logVerbose(
                    TAG,
                    "syncAppResearchList ,final data ,  did:$did , deviceKey:$deviceKey , needSyncResearchList:$needSyncList"
                )
                if (needSyncList.isNotEmpty()) {
                    AppLogger.logVerbose(
                        TAG,
                        "checkSyncAppResearch >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
                    )
                    // 开始 同步数据协议
                    dispatchAppResearch(needSyncList, did, callback, deviceKey)
                }
            }
        } else {
            AppLogger.logVerbose(
                TAG,
                "syncAppResearchList , did:${did} , connect:${DeviceInfoAccessor.instance.deviceInfo?.isConnected()}"
            )
        }
    }

    /**
     * 请求设备高精度睡眠开关状态
     */
    override fun setDeviceMode(did: String, callback: AllDaySpo2Callback) {
        AppLogger.logVerbose(
            TAG,
            "requestDeviceHighAccuracySleepSwitch , did:${did} , commandApi:${commandApi}"
        )
        // Forwarded synchronously on the caller's thread, like startCalibration below.
        commandApi?.observeEvents(did, callback)
    }

    /**
     * 各设备开始（停止）各校准测量
     */
    override fun startCalibration(did: String, calibration: CalibrationRequest, listener: ResearchCalibrationCallback?) {
        AppLogger.logVerbose(TAG, "requestResearchCalibration , request: $calibration")
        commandApi?.startCalibration(did, calibration, listener)
    }


    /**
     * 查询并获取 报告校准结果
     */
    override fun queryCalibration(did: String, request: CalibrationRequest, callback: ResearchReportCalibrationCallback?) {
        AppLogger.logVerbose(TAG, "requestResearchCalibration2 , request: $request")
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            // Unlike startCalibration, this forward runs on an IO coroutine, so the binder call is
            // not made on the caller's thread.
            commandApi?.startCalibrationWithResult(did, request, callback)
        }
    }

    /**
     * 更新血压设置
     */
    override fun setBPResearch(did: String, setting: BPSetting?, callback: ResearchCommandCallback?, updateScheduleOnly: Boolean) {
        AppLogger.logVerbose(TAG, "setBPResearch , bpSetting: ${setting}")
        // launch without a dispatcher runs on Dispatchers.Default, because GlobalScope has no
        // dispatcher of its own.
        GlobalScope.launch {
            //if bpm schedule, go check data update
            if (!updateScheduleOnly && setting != null) {
                // The checkBPSettings gate applies only to a full, non-null setting. A
                // schedule-only update, or a null setting, goes straight to the device. When the
                // check returns false, the coroutine ends and the previous settings stay in place.
                if (checkBPSettings(setting, did)) {
                    //go on binding
                } else {
                    //skip, stay previews settings
                    AppLogger.logVerbose(TAG, "checkBPSettings , did: $did , return")
                    return@launch
                }
            }

            // Both callback methods call the caller directly on the thread that delivered the
            // remote callback, unlike startResearch, which switches coroutines first.
            commandApi?.setBloodPressureSetting(did, setting, object : ResearchCommandCallback.Stub() {
                override fun onCommandResult(deviceId: String?, code: Int) {
                    AppLogger.logVerbose(TAG, "setBPResearch , onSuccess , did:${deviceId} , code:$code")
                    callback?.onCommandResult(deviceId, code)
                }

                override fun onCommandMessage(deviceId: String?) {
                    AppLogger.logVerbose(TAG, "setBPResearch , onSuccess , did:${deviceId}")
                    // The setting is stored locally only after the device reports success, and
                    // before the caller is notified.
                    setting?.let { insertBPSettings(it, did) }
                    callback?.onCommandMessage(deviceId)
                }
            })
        }
    }

    /**
     * 含血压科研项目时先查询设备状态，再决定下发列表
     */
    private fun dispatchAppResearch(list: ArrayList<ResearchApp>, did: String, callback: ResearchCommandCallback?, deviceKey: String) {
        // Only one item of type 4 and one of type 2 are remembered. If the list holds duplicates,
        // the last one found wins.
        var hbpmResearch: ResearchApp? = null
        var abpmResearch: ResearchApp? = null
        list.forEach {
            if (it.type == 4) {
                abpmResearch = it
            }
            if (it.type == 2) {
                hbpmResearch = it
            }

        }
        // A list with neither type is sent at once. Otherwise the device's own list is fetched
        // first with request type 102, and the upload waits for that reply.
        if (hbpmResearch == null && abpmResearch == null) {
            sendAppResearchToDevice(did, list, callback, deviceKey)
        } else {
            fetchData(did, 102, object : SyncDeviceResearchListCallback.Stub() {
                override fun onSyncProgress(did: String?, progress: Int) {
                    AppLogger.logVerbose(TAG, "syncDeviceResearchList , did:${did} , code:${progress}")
                }

                override fun onDeviceListSynced(deviceId: String?, remoteList: MutableList<ResearchDevice>?) {
                    // A null list, no item of that type, or any exception thrown while reading all
                    // give false.
                    val deviceAbpm = runCatching { remoteList?.filter { it.type == 4 }?.firstOrNull()?.enable ?: false }.getOrDefault(false)
                    val deviceHbpm = runCatching { remoteList?.filter { it.type == 2 }?.firstOrNull()?.enable ?: false }.getOrDefault(false)
                    AppLogger.logVerbose(
                        TAG,
                        "syncDeviceResearchList , deviceAbpm:$deviceAbpm ,deviceHbpm:$deviceHbpm, list:${remoteList?.toList() ?: 0}"
                    )
                    // A type 4 item is dropped when the device already has the same enable state.
                    // A type 2 item is dropped on the same match, but only when the report feature
                    // is disabled and either device abpm is off or device hbpm is on. For example,
                    // with the feature off, deviceAbpm true and deviceHbpm false, the condition is
                    // false and the hbpm item is kept.
                    remoteList?.forEach { deviceResearch ->
                        if (deviceResearch.type == 4 && deviceResearch.enable == abpmResearch?.enable) {
                            list.remove(abpmResearch)
                        }
                        // 仅仅支持手表测量且模块未开启，有一个已经开启则不再开启
                        if (!ReportFeature.provideReportFeature.isEnabled() && (!deviceAbpm || deviceHbpm)) {

                            if (deviceResearch.type == 2 && deviceResearch.enable == hbpmResearch?.enable) {
                                AppLogger.logVerbose(TAG, "remove hbpmResearch:$hbpmResearch")
                                list.remove(hbpmResearch)
                            }
                        }
                    }
                    AppLogger.logVerbose(TAG, "syncDeviceResearchList , needSyncList:${list.isNotEmpty()}")
                    // If pruning empties the list, nothing is uploaded and the caller's callback
                    // is never invoked.
                    if (list.isNotEmpty()) {
                        sendAppResearchToDevice(did, list, callback, deviceKey)
                    }

                }

            })
        }
    }

    // 获取当前设备版本信息
    override fun setResultCallback(callback: DeviceVersionInfoCallback?) {
        AppLogger.logVerbose(TAG, "getCurrentDeviceVersionInfo")
        // Forwarded synchronously. The callback is handed to the remote side as it is, without a
        // wrapper.
        commandApi?.setStateCallback(callback)
    }

    /**
     * 下发到设备
     */
    private fun sendAppResearchToDevice(
        did: String,
        list: ArrayList<ResearchApp>,
        callback: ResearchCommandCallback?,
        deviceKey: String
    ) {
        AppLogger.logVerbose(TAG, "sendAppResearchToDevice , list:${list.toList()}")
        // The whole list goes to the device in one call. The same ArrayList is later read again in
        // the success handler.
        commandApi?.uploadResearchApps(did, list, 0,
            object : ResearchCommandCallback.Stub() {
                override fun onCommandResult(deviceId: String?, code: Int) {
                    AppLogger.logVerbose(TAG, "syncAppResearchList , onFail , did:$deviceId")
                    callback?.onCommandResult(deviceId, code)
                }

                override fun onCommandMessage(deviceId: String?) {
                    AppLogger.logVerbose(TAG, "syncAppResearchList , onSuccess , did:$did")
                    // The caller receives the did this method was given, not the deviceId reported
                    // by the remote side.
                    callback?.onCommandMessage(did)
                    // 标记为同步完成
                    launchOnDefault {
                        list.forEach {
                            val researchCanSend = CommandVersionControl.queryResearchSupport(it.type)
                            AppLogger.logVerbose(TAG, "insertDeviceResearchTable , researchCanSend:$researchCanSend")
                            if (researchCanSend) {
                                insertDeviceResearchTable(deviceKey, it, true)
                            }
                        }
                    }
                }

            })
    }


    /**
     * HBPM 校准请求
     */
    override fun startHbpmCalibration(did: String?, request: HBPMCalibrationRequest?, callback: ResearchReportCalibrationCallback?) {
        AppLogger.logVerbose(TAG, "requestHBPMCalibration , did:${did} , request:${request}")
        // Passed straight through on the caller's thread. The caller's callback goes to the remote
        // side without a wrapper.
        commandApi?.startHbpmCalibration(did, request, callback)
    }

    /**
     * 请求睡眠自动评估生成睡眠结果
     */
    override fun requestHealthData(did: String?, listener: BelvaViaEvaluateCallback?) {
        AppLogger.logVerbose(TAG, "getSleepReesearchEvaluateResult , did:${did}")
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            // Runs on an IO coroutine, so the listener may receive results after this method has
            // returned.
            commandApi?.subscribe(did, listener)
        }
    }

    /**
     * 用户属性 添加 || 修改
     */
    @Throws(RemoteException::class)
    override fun updateUserProfile(did: String, userProfile: UserProfile, callback: ResearchCommandCallback?) {
        AppLogger.logVerbose(TAG, "setResearchUserProfile , userProfile:${userProfile}")
        // Called on the caller's thread. Both outcomes are relayed to the caller's callback by the
        // wrapper below.
        commandApi?.setUserProfile(
            did,
            userProfile,
            object : ResearchCommandCallback.Stub() {
                override fun onCommandResult(did: String?, code: Int) {
                    callback?.onCommandResult(did, code)
                }

                override fun onCommandMessage(did: String?) {
                    val newEntity = UserProfileEntity(
                        userProfile.did,
                        userProfile.height,
                        userProfile.sex,
                        userProfile.birth,
                        userProfile.weight
                    )
                    callback?.onCommandMessage(did)

                }
            })
    }

    /**
     * 请求网页同步状态
     */
    override fun removeDataListener(listener: SyncWebStatusCallback?) {
        AppLogger.logVerbose(TAG, "requestSyncWebStatus")
        // Forwarded synchronously, mirroring addDataListener.
        commandApi?.unregisterListener(listener)
    }

    /**
     * 请求设备高精度睡眠开关状态
     */
    override fun queryDeviceInfo(did: String, listener: HighAccuracySleepCallback) {
        AppLogger.logVerbose(
            TAG,
            "requestDeviceHighAccuracySleepSwitch , did:${did} , commandApi:${commandApi}"
        )
        // Same synchronous pattern as setDeviceMode, but the call goes to requestData with a
        // HighAccuracySleepCallback.
        commandApi?.requestData(did, listener)
    }

    /**
     * 获取设备报告列表
     */
    override fun fetchData(
        did: String,
        Requesttype: Int,
        callback: SyncDeviceResearchListCallback?
    ) {
        // Runs on an IO coroutine. dispatchAppResearch relies on this with request type 102 and
        // continues only inside the callback's onDeviceListSynced.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            AppLogger.logVerbose(TAG, "syncDeviceResearchList , did:$did, researchId:$Requesttype")
            commandApi?.queryByType(did, Requesttype, callback)
        }
    }

}
