/*
 * Declares the device command surface that implementations fill in: each command names a device by
 * did and reports back through its own callback type, and listener methods add or remove
 * observers. It also inherits updateAppResearch and startResearch, whose default bodies do nothing
 * unless an implementation overrides them. Only the two page-opening methods have bodies here.
 * They build an explicit intent into another package and use only the given context and TAG.
 */
package app.command.ipc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.os.RemoteException
import app.log.AppLogger
import com.mi.command.data.BPSetting
import com.mi.command.data.CalibrationRequest
import com.mi.command.data.HBPMCalibrationRequest
import com.mi.command.data.ResearchApp
import com.mi.command.data.SleepEvaluateReminder
import com.mi.command.data.UserProfile
import com.xiaomi.fitness.baseui.common.FragmentParams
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

interface HealthDeviceApi : ResearchApi, ResearchStarter {
    /**
     * 注册Bttm 标定过程回调函数
     */
    fun registerCallback(did: String?, cmdCallback: HbpmCalibrationStatusCallback?)

    /**
     * 设置睡眠评估时间节点
     *
     *@param did  要设置的设备did
     *@param sleepEvaluateReminder  设置详情
     */
    fun setSleepEvaluateReminder(
        did: String?,
        sleepEvaluateReminder: SleepEvaluateReminder?,
        callback: ResearchCommandCallback?
    )

    /**
     * 拉取设备上的数据
     *
     * @param did 要操作的设备did
     * @param dataType 数据type
     * @param callbacks 向设备发送拉取指令回调
     */
    fun fetchData(did: String, dataType: Int, callbacks: SyncDeviceResearchListCallback?)

    /**
     * 添加调研代码包里app 同步数据上报的监听
     *
     * @param listener 同步监听
     * @see [SyncWebStatusCallback]
     */
    fun addDataListener(listener: SyncWebStatusCallback?)


    fun setResearchApps(
        did: String,
        research: List<ResearchApp>?,
        callback: ResearchCommandCallback?
    )


    /**
     * 夜间睡眠评估
     */
    fun goHealthSleepConfigPage(context: Context, did: String) {
        // did is only logged and is not put into the intent, so the opened page does not receive
        // it.
        AppLogger.logVerbose(TAG, "goHealthSleepConfigPage , did:$did")
        // The fragment is named by a class-name string and reaches the host activity as the
        // "fragment_param" extra. The Parcelable cast selects the Parcelable overload of putExtra.
        val fragmentParams = FragmentParams.Builder()
            .setFragmentName(
                "com.xiaomi.fitness.devicesettings.bluttooth.healthmonitor.sleep.view.BleSleepSettingFragment"
            )
            .build()

        val intent = Intent().apply {
            // An explicit component targets an activity in the "com.mi.health" package.
            // startActivity throws ActivityNotFoundException if no such activity exists.
            component = ComponentName(
                "com.mi.health",
                "com.xiaomi.fitness.baseui.common.CommonBaseActivity"
            )
            putExtra("fragment_param", fragmentParams as Parcelable)
            // NEW_TASK lets a non-activity context start the page. CLEAR_TOP with SINGLE_TOP
            // reuses an existing instance in the task instead of stacking a new one.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        context.startActivity(intent)
    }

    /**
     * 血氧评估
     */
    fun goHealthSpo2ConfigPage(context: Context, did: String) {
        // Same steps as goHealthSleepConfigPage. Only the fragment class name differs, and did
        // again goes only to the log.
        AppLogger.logVerbose(TAG, "goHealthSpo2ConfigPage , did:$did")
        val fragmentParams = FragmentParams.Builder()
            .setFragmentName(
                "com.xiaomi.fitness.devicesettings.bluttooth.healthmonitor.spo2.BleSpo2SettingFragment"
            )
            .build()

        val intent = Intent().apply {
            component = ComponentName(
                "com.mi.health", "com.xiaomi.fitness.baseui.common.CommonBaseActivity"
            )
            putExtra("fragment_param", fragmentParams as Parcelable)
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        context.startActivity(intent)
    }

    fun setDeviceMode(did: String, callback: AllDaySpo2Callback)

    /**
     * 开始标定
     */
    fun startCalibration(
        did: String,
        param: CalibrationRequest,
        callback: ResearchCalibrationCallback?
    )

    fun queryCalibration(
        did: String,
        param: CalibrationRequest,
        callback: ResearchReportCalibrationCallback?
    )

    fun queryDeviceInfo(did: String, callback: HighAccuracySleepCallback)

    /**
     * Callers that omit enable pass true.
     */
    fun setBPResearch(
        did: String,
        param: BPSetting?,
        callback: ResearchCommandCallback?,
        enable: Boolean = true
    )

    /**
     * 设置结果返回
     */
    fun setResultCallback(callback: DeviceVersionInfoCallback?)

    fun startHbpmCalibration(
        did: String?,
        param: HBPMCalibrationRequest?,
        callback: ResearchReportCalibrationCallback?
    )


    /**
     * 申请获取数据，返回数据
     */
    fun requestHealthData(did: String?, callback: BelvaViaEvaluateCallback?)

    /**
     * The only member of this interface that declares RemoteException, so Java callers must catch
     * or rethrow it.
     */
    @Throws(RemoteException::class)
    fun updateUserProfile(did: String, userProfile: UserProfile, callback: ResearchCommandCallback?)

    fun removeDataListener(listener: SyncWebStatusCallback?)

    /**
     * The companion is also the receiver for the instance and getInstance extensions, which makes
     * HealthDeviceApi.instance resolve.
     */
    companion object {
        private const val TAG = "Health"
    }
}
