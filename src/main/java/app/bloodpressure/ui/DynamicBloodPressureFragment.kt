/*
 * Drives a blood-pressure detail screen with day, week and month tabs, a monitoring card, a
 * calibration strip and a supported-devices list. Binding the remote service in initView leads to
 * onServiceConnected, which loads the wearable list, checks the connected device, fetches the
 * project whose id is 102 and then the firmware version, and records whether the device model is
 * supported. Card and calibration clicks are gated by checkDeviceState, which also refreshes the
 * shared deviceId and deviceInfo fields that later updateAppResearch calls send. LiveData from
 * MainViewModel feeds the card and the strip, and each refresh drops the previous observer before
 * it observes a new query. Dialogs are kept in fields so that a second request can find one
 * already showing.
 */
package app.bloodpressure.ui

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import bloodpressure.R
import app.cybemex.BaseDetailFragment
import app.cybemex.BaseTabParentFragment
import command.callback.DeviceVersionInfoCallback
import command.callback.SyncDeviceResearchListCallback
import command.callback.SyncWebStatusCallback
import com.mi.command.data.ResearchApp
import com.mi.command.data.ResearchDevice
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.zenvetor.bloodpressure.MainViewModel
import com.mi.zenvetor.bloodpressure.activity.SupportedDevicesActivity
import com.mi.zenvetor.bloodpressure.activity.UnsensibleBloodpressureCalibrationGuideActivity
import com.mi.zenvetor.bloodpressure.settings.AmbulatoryBloodPressureSettingsActivity
import com.mi.zenvetor.bloodpressure.settings.BloodPressRiskAssessmentActivity
import com.mi.zenvetor.bloodpressure.settings.BloodPressurePrivacyActivity
import com.mi.zenvetor.bloodpressure.settings.BloodPressureRecordsActivity
import com.mi.zenvetor.bloodpressure.view.BloodPressureCardView
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodpressureCalibrationView
import com.mi.research.project.http.bean.Project
import app.process.launchOnIO
import app.process.launchOnMain
import app.databinding.FragmentBloodPressureBinding
import device.research.DeviceInfoAccessor
import device.research.instance
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import fitness.service.HealthService
import app.log.AppLogger
import app.remote3.ServiceCallback
import app.service2.RemoteService
import miuix.appcompat.app.AlertDialog
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import org.joda.time.LocalDate
import androidx.appcompat.widget.PopupMenu as PopupBuilder
import bloodpressure.chart.AmbulatoryPressurePreference
import project.join.ProjectJoinManager
import app.remote.ServiceConnector
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.command.ipc.getHospitalInstance
import app.provider.ProviderBase
import app.provider.ProviderContract
import app.service2.instance as remoteServiceInstance
import app.util2.AppUtil
import app.util2.DateUtils
import app.util2.DayStartUtils
import app.util2.ToastUtil
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 动态血压页面
 * 包含校准条、动态血压卡片、趋势列表
 */
class DynamicBloodPressureFragment : BaseTabParentFragment<BaseDetailFragment>(), BloodPressureCardView.OnActionListener {

    companion object {
        private const val TAG = "DynamicBloodPressureFragment"

        /**
         * 当前选中期标签（日/周/月）。
         */
        var periodLabel: String = "日"
            /**
             * Only getPeriodLabel writes this. A tab index it does not map leaves the previous
             * value in place.
             */
            private set
    }

    // 固件版本号格式：主.次.修订
    private val versionRegex = "^(\\d+)\\.(\\d+)\\.(\\d+)$"

    // 查询项目支持机型前置为 true，当前设备机型命中支持列表后置为 false
    var deviceSupported: Boolean? = null

    /**
     * Assigned in initViewModel from the host activity's ViewModelProvider, so it is scoped to
     * that activity. It stays null until initView runs, and the ?. calls below then do nothing.
     */
    var viewModel: MainViewModel? = null

    /**
     * Assigned in createContentView. setupListeners and the refresh methods read it with safe
     * calls, so they skip their view work while it is null.
     */
    private var binding: FragmentBloodPressureBinding? = null

    // 设备列表
    private var wearList: List<ProductInfo>? = null

    // 选中的设备信息
    private var deviceInfo: ProviderContract? = null

    // 当前设备 did
    private var deviceId: String = ""

    // 血压研究项目
    private var project: Project? = null

    /**
     * Holds the last element of the most recent ambulatory-report query, or null when that query
     * returned an empty list. refreshCalibrationView chooses bindReport or bindNoData from it.
     */
    private var dailyReport: DailyAmbulatoryBloodPressureReport? = null

    // 当前观察中的卡片数据与校准数据
    private var dynamicReportData: LiveData<*>? = null
    private var ambulatoryReportsData: LiveData<*>? = null

    // 记录是否弹出过设备未连接弹窗，避免重复弹窗。
    private var deviceDialogShown: Boolean = false
    // Fragment 启动时间（秒），用于埋点计算时长
    private var fragmentStartTime: Long = 0

    // 设备未连接弹窗
    private var deviceDialog: AlertDialog? = null

    // 运动健康 app 打开失败弹窗
    private var openAppFailDialog: AlertDialog? = null

    // 固件升级弹窗
    private var firmwareUpdateDialog: AlertDialog? = null

    // 云同步弹窗
    private var goToStartDialog: AlertDialog? = null

    // 绑定远端服务后拉取设备列表、项目信息与云同步状态。
    private val serviceConnection = object : ServiceConnection {
        // Runs when the registered connection reports a bind. checkDeviceState(true) here may show
        // the not-connected dialog and marks it as shown, so the later checkDeviceState(true)
        // inside getBloodPressureProject stays silent instead of showing it again.
        // getBloodPressureProject and checkSupportDevice both fetch on IO and finish later, in no
        // fixed order.
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Log.e(TAG, "onServiceConnected: $componentName")
            // The product list is read synchronously here. refreshSupportedDevices and
            // openSupportedDevices use it later.
            wearList = ProviderBase.instance.getProductList(null)
            requestSyncWebStatus()
            checkDeviceState(true)
            getBloodPressureProject()
            checkSupportDevice()
        }

        // Only logs. wearList, project and deviceSupported keep their last values.
        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.e(TAG, "onServiceDisconnected: $componentName")
        }
    }

    /**
     * Tab index 1 maps to week and 2 maps to month. Index 0 and any other index fall back to the
     * day tab. getFragmentTag uses the same mapping, so each class and its tag stay paired.
     */
    override fun getFragmentClass(position: Int): Class<*> = when (position) {
        1 -> WeekBloodPressureTabInfo::class.java
        2 -> MonthBloodPressureTabInfo::class.java
        else -> DynamicDayTab::class.java
    }

    override fun getFragmentTag(position: Int): String = when (position) {
        1 -> "BloodPressureWeekFragment"
        2 -> "BloodPressureMonthFragment"
        else -> "BloodPressureDayFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_dynamic_blood_pressure

    /**
     * Index 1 is selected first, and getFragmentClass maps it to the week tab.
     */
    override fun getDefaultPosition(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 记录进入时间戳（秒），用于埋点计算时长
        fragmentStartTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    /**
     * Uses activity!!, so the fragment must be attached when this runs. initView calls it before
     * setupListeners, whose handlers reach viewModel.
     */
    private fun initViewModel() {
        val viewModelProvider = ViewModelProvider(activity!!)
        viewModel = viewModelProvider[MainViewModel::class.java]
    }

    /**
     * 初始化顶栏：标题与右侧设置图标。
     */
    fun initToolbar() {
        setActionBarSubtitleRes(R.string.blood_pressure_dynamic_title)
        setActionBarExpandState(0)
        setActionBarResizable(false)

        // The settings icon logs a click event and then opens the popup menu anchored on itself.
        // The menu choices go to onMenuItemClick.
        val settingsIcon = ImageView(requireContext()).apply {
            setImageResource(R.drawable.action_bar_setting_menu_icon)
            setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44120"), "name", "settings_click", "research_name", "blood_pressure")
                showSettingsMenu(it)
            }
        }
        setActionBarEndView(settingsIcon)
    }

    /**
     * 打开我的设备页面
     */
    fun openDeviceTab() {
        // An implicit VIEW intent limited to one package through setPackage. startActivity throws
        // ActivityNotFoundException when no activity in that package handles the URI.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse("mihealth://intent?pageType=devicetab")
        intent.setPackage("com.mi.health")
        startActivity(intent)
    }

    /**
     * 打开支持设备页面
     */
    fun openSupportedDevices() {
        // Builds a moduleInfo-to-intro map from the project's modules, and a later module with the
        // same moduleInfo replaces the earlier intro. project!! means a project must already have
        // been stored by getBloodPressureProject.
        val dynamicSupportedDevices = mutableMapOf<String, String>()
        project!!.deviceModulesList.forEach { item ->
            dynamicSupportedDevices.put(item.moduleInfo, item.intro)
        }

        context?.let {
            val intent = Intent(context, SupportedDevicesActivity::class.java)
            // as? gives null when wearList is null or is not an ArrayList, and the extra is then
            // put as null.
            intent.putParcelableArrayListExtra("wear_list", wearList as? ArrayList<ProductInfo>)
            intent.putExtra("support_list", HashMap<String, String>(dynamicSupportedDevices))

            it.startActivity(intent)
        }
    }

    /**
     * 刷新卡片信息。
     * 用今天的次日日起点作为 maxTime，确保能命中今天的 schedule。
     */
    fun refreshCardInfo() {
        // Worked example: if today's day start at the current zone offset is 1,700,000,000 s,
        // maxTimeSeconds is 1,700,086,400, which is the next day's start. A schedule that began at
        // any time today therefore falls below the bound.
        val maxTimeSeconds =
            DayStartUtils.getDayStartAtOffset(System.currentTimeMillis() / 1000, DayStartUtils.getCurrentZoneOffsetSeconds()) + TimeUnit.DAYS.toSeconds(1)

        // Removes the observer on the previous query's LiveData. Without this, repeated onResume
        // calls would leave several observers, each rebinding the card.
        dynamicReportData?.removeObservers(this)
        val reportData = viewModel?.getDynamicReport(maxTimeSeconds)
        dynamicReportData = reportData
        reportData?.observe(this) { report: DailyDynamicBloodPressureReport? ->
            refreshCardInfoHelper(report)
        }
    }

    /**
     * 卡片数据变更后的视图刷新；已过期但仍在进行中的 schedule 标记为结束并同步。
     */
    private fun refreshCardInfoHelper(report: DailyDynamicBloodPressureReport?) {
        Log.d(TAG, "refreshCardInfo $report")
        binding?.bloodPressureCard?.bindReport(report)

        val schedule = report?.schedule
        val endTime = schedule?.endTime ?: 0L
        // This code treats status 0 as a running schedule. When the schedule's endTime (in
        // seconds) has already passed, the status is changed to 1 in place and pushed to the
        // device with enable false. On device success, refreshCardInfo queries again and this
        // method runs with the stored state. A null schedule gives endTime 0, but the null check
        // keeps that case out.
        if (endTime < System.currentTimeMillis() / 1000 && schedule != null && schedule.status == 0) {
            //研究结束
            schedule.status = 1
            val time = System.currentTimeMillis() / 1000
            viewModel?.updateAppResearch(deviceId, ResearchApp(ProjectJoinManager.getInstanceLazy().getProjectId(102), 4, false, time.toInt(), DayStartUtils.getCurrentZoneOffsetSeconds()), time, schedule) {
                onDeviceSuccess = { did ->
                    AppLogger.logInfo(TAG, "onDeviceSuccess:$did")
                    refreshCardInfo()
                }
                onDeviceFailure = { did, code ->
                    AppLogger.logInfo(TAG, "onDeviceFailure , did:$did , code:$code")
                }
            }
        }
        // Evaluated after the in-place change above, so an expired schedule that was just set to 1
        // counts as closed here. Example: status 0 with an endTime in the future gives true, and a
        // null report or null schedule gives false.
        val isOpenDynamicStatus = report != null && report.schedule != null && report.schedule!!.status == 0
        refreshCalibrationView(isOpenDynamicStatus)
    }

    /**
     * 刷新推荐设备
     */
    fun refreshSupportedDevices() {
        // Returns early when the fragment is detached or its activity is being destroyed or
        // finishing. The host check comes first so that requireActivity does not throw on a
        // detached fragment.
        if (host == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // Both the product list and the project must be present, otherwise the view is hidden.
        // This runs from the project fetch, and wearList may be null or empty then if the service
        // returned none.
        if (!wearList.isNullOrEmpty() && project != null) {
            binding?.supportedDevicesView?.updateDevices(project!!.latestSupportModule, project!!.deviceModulesList, wearList!!)
            return
        }
        binding?.supportedDevicesView?.visibility = View.GONE
    }

    /**
     * 刷新校准视图
     */
    fun refreshCalibrationView(isOpenDynamicStatus: Boolean) {
        Log.d(TAG, "isOpenDynamicStatus $isOpenDynamicStatus")
        // Replaces the previous observation in the same way as refreshCardInfo. The new observer
        // captures isOpenDynamicStatus, so every callback binds with the status passed on this
        // call.
        ambulatoryReportsData?.removeObservers(this)
        // The query is keyed on today's local date converted to milliseconds. Only the last report
        // in the returned list is used, and an empty list goes to the no-data binding.
        val reportsData = viewModel?.queryAmbulatoryReports("days", DateUtils.toMillis(LocalDate.now()))
        ambulatoryReportsData = reportsData
        reportsData?.observe(this) { reports: List<DailyAmbulatoryBloodPressureReport> ->
            dailyReport = reports.lastOrNull()
            AppLogger.logInfo(TAG, "report: $dailyReport")
            if (dailyReport != null) {
                binding?.calibrationView?.bindReport(requireContext(), dailyReport!!, isOpenDynamicStatus)
            } else {
                binding?.calibrationView?.bindNoData(requireContext(), isOpenDynamicStatus)
            }
        }
    }

    /**
     * 查询云端功能开关，未开启时弹出云同步弹窗
     */
    fun requestSyncWebStatus() {
        HealthDeviceApi.getInstance().removeDataListener(object : SyncWebStatusCallback.Stub() {
            override fun onWebStatusChanged(value: Boolean) {
                AppLogger.logInfo(TAG, "success , value = $value")
                launchOnMain {
                    if (!value) {
                        showGoToStartDialog()
                    } else {
                        AmbulatoryPressurePreference.put("cloud_function", true)
                    }
                }
            }

            override fun onWebStatus(errorCode: Int) {
                AppLogger.logInfo(TAG, "onFailure , value = $errorCode")
            }
        })
    }

    /**
     * 显示监测弹窗
     */
    fun showABPMMonitorDialog(beginTime: Long, endTime: Long) {
        // Built with the tag showABPMMonitor and made non-cancelable, so back and outside taps do
        // not close it. Only the two buttons do.
        val dialog = BaseDialogFragment.Builder("showABPMMonitor")
                .setMessageRes(R.string.abpm_monitor_tips)
                .setPositiveButtonRes(R.string.bloodpressure_confirm)
                .setNegativeButtonRes(R.string.bloodpressure_cancel)
                .create()
        dialog?.setCancelable(false)
        dialog?.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(name: String?, dialog: DialogInterface?, which: Int) {
                // Confirming clears bpMonitorRemind before it starts the schedule, so later calls
                // to onActionClick start directly without this dialog. Cancel only dismisses, and
                // nothing is started.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AmbulatoryPressurePreference.bpMonitorRemind = false
                    startResearchWithSchedule(beginTime, endTime)
                    dialog?.dismiss()
                }
                if (which == DialogInterface.BUTTON_NEGATIVE && dialog != null) {
                    dialog.dismiss()
                }
            }
        })
        dialog?.show(childFragmentManager)
    }

    /**
     * 显示云同步弹窗，确认后在弹窗关闭时开启云端功能
     */
    fun showGoToStartDialog() {
        // A previous instance that is still showing is dismissed before the field is replaced, so
        // this method leaves at most one sync dialog on screen.
        if (goToStartDialog != null && goToStartDialog!!.isShowing) {
            goToStartDialog!!.dismiss()
        }

        val alert = AlertDialog.Builder(requireContext())
        // The positive button sets this flag and the dismiss listener reads it. The listener is
        // registered only after the dialog has closed, and only if the user chose to start.
        var goToStart = false
        alert.setTitle(getString(R.string.cloud_sync_title))
        alert.setMessage(getString(R.string.cloud_sync_tips))
        alert.setPositiveButton(getString(R.string.cloud_sync_start)) { _, _ ->
            goToStart = true
        }
        // Cancel opens the research app's main activity through an explicit component and then
        // finishes the host activity.
        alert.setNegativeButton(getString(R.string.bloodpressure_cancel)) { _, _ ->
            val componentName = ComponentName("com.mi.healthresearch", "com.mi.research.main.MainActivity")
            val intent = Intent()
            intent.component = componentName
            startActivity(intent)
            finishActivity()
        }
        alert.setOnDismissListener {
            if (goToStart) {
                // On a status change, the value is stored as the cloud_function preference and the
                // sync dialog is dismissed. An error stores false. Both writes are posted to the
                // main thread.
                HealthDeviceApi.getInstance().addDataListener(object : SyncWebStatusCallback.Stub() {
                    override fun onWebStatusChanged(value: Boolean) {
                        AppLogger.logInfo(TAG, "success , value = $value")
                        launchOnMain {
                            AmbulatoryPressurePreference.put("cloud_function", value)
                            goToStartDialog?.dismiss()
                        }
                    }

                    override fun onWebStatus(errorCode: Int) {
                        launchOnMain {
                            AmbulatoryPressurePreference.put("cloud_function", false)
                        }
                    }
                })
            }
        }
        // Not cancelable, so the dialog cannot close through back or an outside tap while
        // goToStart is still false.
        alert.setCancelable(false)
        goToStartDialog = alert.create()
        goToStartDialog!!.show()
    }

    /**
     * 设备未连接弹窗
     */
    fun showDeviceNotConnectedDialog() {
        // Returns without creating a second dialog when one is already visible, because
        // checkDeviceState and the click handlers can all call this.
        if (deviceDialog != null && deviceDialog!!.isShowing) {
            return
        }
        val alert = AlertDialog.Builder(requireContext())
        alert.setMessage(getString(R.string.device_not_connected_tips))
        alert.setPositiveButton(getString(R.string.blood_pressure_go_to_device_tab)) { dialog, _ ->
            try {
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"), "name", "\u8bbe\u5907\u672a\u8fde\u63a5", "page_source", "blood_pressure", "btn_name", "1")
                // openDeviceTab throws when the health app cannot be opened. The catch then shows
                // the fail dialog, and this dialog is not dismissed.
                openDeviceTab()
                // 页面仍在前台说明跳转失败
                Handler().postDelayed({
                    if (isResumed) {
                        showOpenAppFailDialog()
                    }
                }, 500L)
                // Reached only if openDeviceTab returned normally. The delayed resume check has
                // been posted by then.
                dialog.dismiss()
            } catch (e: Exception) {
                showOpenAppFailDialog()
            }
        }
        alert.setNegativeButton(getString(R.string.bloodpressure_cancel)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"), "name", "\u8bbe\u5907\u672a\u8fde\u63a5", "page_source", "blood_pressure", "btn_name", "0")
            dialog.dismiss()
        }
        alert.setCancelable(false)
        deviceDialog = alert.create()
        // The exposure event is logged once for each dialog created, just before it is shown.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44125"), "name", "\u8bbe\u5907\u672a\u8fde\u63a5", "page_source", "blood_pressure")
        deviceDialog?.show()
    }

    /**
     * Shows a non-cancelable guide dialog with one button through childFragmentManager under the
     * tag guideDialog, and any button click just dismisses it. It is used on first entry and from
     * the calibration flow when a type-2 research device is disabled.
     */
    fun showDeviceGuide() {
        AppLogger.logInfo("BloodPressureMainActivity", "showDeviceGuide")
        val dialog = BaseDialogFragment.Builder("guideDialog")
                .setMessageRes(R.string.device_guide_tips)
                .setPositiveButtonRes(R.string.device_guide_ok)
                .create()
        dialog?.setCancelable(false)
        dialog?.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(name: String?, dialog: DialogInterface?, which: Int) {
                dialog?.dismiss()
            }
        })
        dialog?.show(childFragmentManager)
    }

    /**
     * Inflates blood_pressure_menu on each call and sends every item click to onMenuItemClick,
     * whose result is returned as the handled flag.
     */
    fun showSettingsMenu(anchor: View) {
        val popup = PopupBuilder(requireContext(), anchor)
        popup.inflate(R.menu.blood_pressure_menu)
        popup.setOnMenuItemClickListener { item ->
           onMenuItemClick(item)
        }
        popup.show()
    }

    /**
     * Maps the selected tab index to a label and caches it in the companion periodLabel: 0 gives
     * 日, 1 gives 周 and 2 gives 月. Any other index returns 日 without updating periodLabel. The
     * result is the source value of the menu and calibration click events.
     */
    override fun getPeriodLabel(): String {
        val isPeriod = getSelectedPeriodByTab()
        return when (isPeriod) {
            0 -> {
                periodLabel = "日"
                "日"
            }
            1 -> {
                periodLabel = "周"
                "周"
            }
            2 -> {
                periodLabel = "月"
                "月"
            }
            else -> "日"
        }
    }

    /**
     * Returns early if the dialog is already showing. Each button logs its choice, dismisses the
     * dialog and finishes the activity, and the dialog is not cancelable.
     */
    fun showOpenAppFailDialog() {
        if (openAppFailDialog != null && openAppFailDialog!!.isShowing) return
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.open_health_app_fail_tips))
        builder.setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"), "name", "\u8fd0\u52a8\u5065\u5eb7app\u6253\u5f00\u5931\u8d25", "page_source", "blood_pressure", "btn_name", "1")
            dialog.dismiss()
            finishActivity()
        }
        builder.setNegativeButton(getString(R.string.bloodpressure_cancel)) { dialog: DialogInterface, _: Int ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"), "name", "\u8fd0\u52a8\u5065\u5eb7app\u6253\u5f00\u5931\u8d25", "page_source", "blood_pressure", "btn_name", "0")
            dialog.dismiss()
            finishActivity()
        }
        builder.setCancelable(false)
        openAppFailDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44125"), "name", "\u8fd0\u52a8\u5065\u5eb7app\u6253\u5f00\u5931\u8d25", "page_source", "blood_pressure")
        openAppFailDialog!!.show()
    }

    /**
     * Runs initViewModel before setupListeners, because the listeners call into viewModel.
     * Registering serviceConnection with the connector is what later drives onServiceConnected.
     */
    override fun initView(contentView: View) {
        super.initView(contentView)

        initViewModel()
        initToolbar()
        setupListeners()

        // 绑定研究 app 服务
        if (!ServiceConnector.instance.isConnected(20)) {
            // Binds the research app service under id 20 only when the connector does not already
            // report it connected.
            ServiceConnector.instance.bindDefault(requireContext(), "com.mi.healthresearch", 20)
        }
        // HealthService is initialized only when the connector reports that it is not in the same
        // process.
        if (!ServiceConnector.isSameProcess()) {
            HealthService.getInstance().init(requireContext())
        }
        ServiceConnector.instance.addConnection(serviceConnection)

        val arguments = arguments
        //首次进入页面时弹出设备引导弹窗。
        if (arguments != null && arguments.getBoolean("IS_FIRSE_ENTRY")) {
            // A missing arguments bundle or a missing IS_FIRSE_ENTRY key reads as false and skips
            // the guide.
            showDeviceGuide()
        }
    }

    /**
     * 固件版本过低时提示升级
     */
    fun showUpdateFirmwareDialog() {
        // Confirm opens the device tab and keeps the page open. Cancel finishes the activity. The
        // dialog is not cancelable, so one of the two buttons must be chosen.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.firmware_update_title))
        builder.setMessage(getString(R.string.firmware_update_tips))
        builder.setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface, _: Int ->
            openDeviceTab()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.bloodpressure_cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            finishActivity()
        }
        builder.setCancelable(false)
        firmwareUpdateDialog = builder.create()
        firmwareUpdateDialog!!.show()
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflater!! requires the caller to pass a non-null inflater. The binding created here is
        // what every later binding?. access reads.
        binding = FragmentBloodPressureBinding.inflate(inflater!!, container, false)

        // 初始化基类视图
        setScrollView(binding!!.scrollView)
        setTitleBar(binding!!.titleBar)
        setFilterSortView(binding!!.sortView)
        setScrollView(binding!!.scrollView)
        setTabLayout(binding!!.tabLayout)

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Queries the card again on every resume. Through refreshCardInfoHelper, this also queries the
     * calibration strip again.
     */
    override fun onResume() {
        super.onResume()
        refreshCardInfo()
    }

    /**
     * Removes the connection listener that initView added.
     */
    override fun onStop() {
        super.onStop()
        ServiceConnector.instance.removeConnection(serviceConnection)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 埋点采集动态血压详情页停留时长
        val duration = (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - fragmentStartTime).toInt()
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("c_pa_v3", "1548.0.0.0.40534"), "name", "blood_pressure_detail", "duration_sec", duration)
        fragmentStartTime = 0L
    }

    /**
     * 卡片点击处理
     */
    override fun onActionClick(state: BloodPressureCardView.CardState, schedule: DynamicBloodPressureSchedule?) {
        // Closed card states start a new 24-hour schedule, and open states ask before stopping the
        // current one. All other states are ignored.
        when (state) {
            BloodPressureCardView.CardState.NO_HISTORY_DATA, BloodPressureCardView.CardState.CLOSE_READ_RESULT, BloodPressureCardView.CardState.CLOSE_WITHOUT_DATA -> {
                // Without showOnce, the not-connected dialog appears on every click while the
                // device is disconnected. deviceSupported is still true when checkSupportDevice
                // found no module matching the model, or while that check is pending, and that
                // case shows the same dialog.
                if (!checkDeviceState()) return

                if (deviceSupported == true) {
                    showDeviceNotConnectedDialog()
                    return
                }

                val startTime = System.currentTimeMillis() / 1000
                // Example: a startTime of 1,700,000,000 gives an endTime of 1,700,086,400, which
                // is 86,400 s later.
                val endTime = TimeUnit.HOURS.toSeconds(24) + startTime

                if (project == null) {
                    AppLogger.logInfo("bloodPressureProject", "bloodPressureProject is null")
                    return
                }
                // bpMonitorRemind decides whether the monitoring prompt comes first. Confirming
                // the prompt clears the flag and starts the same schedule.
                if (AmbulatoryPressurePreference.bpMonitorRemind) {
                    showABPMMonitorDialog(startTime, endTime)
                } else {
                    startResearchWithSchedule(startTime, endTime)
                }
            }

            // The user must confirm first. The cancel button has no listener, so it only closes
            // the dialog.
            BloodPressureCardView.CardState.OPEN_WITH_DATA, BloodPressureCardView.CardState.OPEN_WITHOUT_DATA -> {
                AlertDialog.Builder(requireContext())
                        .setMessage(R.string.stop_monitor_tips)
                        .setPositiveButton(R.string.bloodpressure_confirm) { _, _ -> onScheduleConfirm(schedule) }
                        .setNegativeButton(R.string.bloodpressure_cancel, null)
                        .create().show()
            }

            else -> {
            }
        }
    }

    /**
     * 确认结束监测：将 schedule 标记为结束并同步到设备。
     */
    private fun onScheduleConfirm(schedule: DynamicBloodPressureSchedule?) {
        // Status 2 is set on the passed schedule object before the device call, and a successful
        // update queries the card again.
        if (schedule == null) return
        // checkDeviceState refreshes deviceId, which the update below sends to the device.
        if (!checkDeviceState()) return
        if (project == null) {
            AppLogger.logInfo("bloodPressureProject", "bloodPressureProject is null")
            return
        }
        schedule.status = 2
        val timeNow = System.currentTimeMillis() / 1000
        viewModel?.updateAppResearch(deviceId, ResearchApp(ProjectJoinManager.getInstanceLazy().getProjectId(102), 4, false, timeNow.toInt(), DayStartUtils.getCurrentZoneOffsetSeconds()), timeNow, schedule) {
            onDeviceSuccess = { did ->
                AppLogger.logInfo(TAG, "onDeviceSuccess:$did")
                refreshCardInfo()
            }
            onDeviceFailure = { did, code ->
                AppLogger.logInfo(TAG, "onDeviceFailure , did:$did , code:$code")
            }
        }
    }

    /**
     * 使用日程信息启动研究。
     */
    fun startResearchWithSchedule(beginTime: Long, endTime: Long) {
        // The new schedule starts with status 0, which refreshCardInfoHelper treats as running,
        // and ResearchApp carries enable true. The first two schedule constructor values are both
        // beginTime.
        viewModel?.updateAppResearch(deviceId, ResearchApp(ProjectJoinManager.getInstanceLazy().getProjectId(102), 4, true, beginTime.toInt(), DayStartUtils.getCurrentZoneOffsetSeconds()), beginTime, DynamicBloodPressureSchedule(beginTime, beginTime, endTime, 0)) {
            onDeviceSuccess = { did ->
                AppLogger.logInfo("MainViewModel", "onDeviceSuccess:$did")
                refreshCardInfo()
            }
            onDeviceFailure = { did, code ->
                AppLogger.logInfo("MainViewModel", "onDeviceFailure , did:$did , code:$code")
            }
        }
    }

    /**
     * 退出研究：同步研究状态，成功后清空本地配置并关闭页面
     */
    fun exitResearch() {
        // Does nothing when no project has been fetched. It uses the hospital API instance and
        // passes project.endTime as the time argument instead of the current time.
        if (project != null) {
            val now = System.currentTimeMillis() / 1000
            AppLogger.logInfo(TAG, "existResearch")
            val researchApi = HealthDeviceApi.getHospitalInstance()
            val app = ResearchApp(ProjectJoinManager.getInstanceLazy().getProjectId(project!!.projectId), 2, false, now.toInt(), DayStartUtils.getCurrentZoneOffsetSeconds())
            researchApi.updateAppResearch(deviceId, app, project!!.endTime.toLong(), null) {
                // Only the network success path clears the ambulatory preferences and finishes the
                // activity. A network or device failure shows a toast and leaves the page open,
                // and device success only logs.
                onNetSuccess = { success ->
                    AppLogger.logInfo(TAG, "existResearch , onNetSuccess:$success")
                    OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("event_v3", ""), "name", "exit_research", "research_name", "blood_pressure")
                    AmbulatoryPressurePreference.clearPrefs(AmbulatoryPressurePreference.getPrefsName())
                    finishActivity()
                }
                onNetFailure = {
                    AppLogger.logInfo(TAG, "existResearch , onNetFailure")
                    ToastUtil.showShortToastRes(R.string.network_error)
                }
                onDeviceSuccess = {
                    AppLogger.logInfo(TAG, "updateAppResearch success")
                }
                onDeviceFailure = { _, _ ->
                    ToastUtil.showShortToastRes(R.string.device_failure)
                }
            }
        }
    }

    /**
     * 检查当前设备是否已连接；未连接时弹出设备未连接弹窗（showOnce 为 true 时只弹一次）
     */
    fun checkDeviceState(showOnce: Boolean = false): Boolean {
        // Refreshes deviceInfo and deviceId on every call, even when it returns false, so callers
        // that use deviceId afterwards get the latest value, or an empty string when there is no
        // did. It returns true only for a non-empty did on a connected device, and then closes any
        // open not-connected dialog. Otherwise, with showOnce true and the dialog already shown
        // once, it returns false silently. In every other case it shows the dialog and records
        // that it did.
        val device = DeviceInfoAccessor.instance.deviceInfo
        deviceInfo = device
        val connected = device?.isConnected() ?: false
        AppLogger.logDebug(TAG, "checkDeviceState: $deviceInfo>>${deviceInfo?.isConnected()}")
        deviceId = if (!TextUtils.isEmpty(deviceInfo?.getDid())) deviceInfo!!.getDid() else ""
        if (!TextUtils.isEmpty(deviceId) && connected) {
            if (deviceDialog != null && deviceDialog!!.isShowing) {
                deviceDialog!!.dismiss()
            }
            return true
        }
        if (showOnce && deviceDialowShownGuard()) {
            return false
        }
        showDeviceNotConnectedDialog()
        deviceDialogShown = true
        return false
    }

    /**
     * Reports whether checkDeviceState has shown the not-connected dialog before. Only
     * checkDeviceState sets the flag.
     */
    private fun deviceDialowShownGuard(): Boolean = deviceDialogShown

    /**
     * 检查当前设备机型是否在血压项目的支持列表中
     */
    fun checkSupportDevice() {
        // deviceSupported is set to true synchronously. The fetch result sets it to false when any
        // module's moduleInfo is a substring of the device model, so a model ABC-1 matches a
        // moduleInfo of ABC. If nothing matches, the result callback shows the not-connected
        // dialog. The error callback is empty and leaves the flag true.
        val device = DeviceInfoAccessor.instance.deviceInfo
        deviceSupported = true
        launchOnIO {
            ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, { result ->
                for (item in result.projectList) {
                    if (item.projectId == 102) {
                        for (module in item.deviceModulesList) {
                            val model = device?.getDeviceInfo()?.model
                            val contains = device?.getDeviceInfo()?.model?.contains(module.moduleInfo)
                            AppLogger.logInfo(TAG, "device:${module.moduleInfo} , model:$model , contains:$contains")
                            if (device?.getDeviceInfo()?.model?.contains(module.moduleInfo) == true) {
                                deviceSupported = false
                            }
                        }
                    }
                }
                if (deviceSupported == true) {
                    showDeviceNotConnectedDialog()
                }
            }, { })
        }
    }

    /**
     * 比较两个版本号，返回 1（latest 更高）/0/-1
     */
    fun compareFirmwareVersion(latestVersion: String?, currentVersion: String?): Int {
        // Both strings must fully match versionRegex. A null or malformed input gives 0, the same
        // result as equal versions. The parts are compared as numbers from major to patch, and the
        // first difference decides. Example: latest 1.2.10 against current 1.2.9 gives 1=1, 2=2,
        // 10>9 and returns 1, although a string comparison would rank 1.2.10 lower.
        AppLogger.logInfo(TAG, "compareFirmwareVersion2() called with: latestVersion = $latestVersion, currentVersion = $currentVersion")
        if (latestVersion != null && currentVersion != null) {
            val pattern = Pattern.compile(versionRegex)
            val latestMatcher = pattern.matcher(latestVersion)
            val currentMatcher = pattern.matcher(currentVersion)
            if (latestMatcher.matches() && currentMatcher.matches()) {
                AppLogger.logInfo(TAG, "compareFirmwareVersion2() called matched")
                // Groups 1 to 3 are the three dot-separated numbers of the pattern.
                for (i in 1 until 4) {
                    val latest = Integer.valueOf(latestMatcher.group(i))
                    val current = Integer.valueOf(currentMatcher.group(i))
                    AppLogger.logInfo(TAG, "compareFirmwareVersion2: latest:$latest, current:$current")
                    if (latest > current) {
                        return 1
                    }
                    if (latest < current) {
                        return -1
                    }
                }
                return 0
            }
            AppLogger.logInfo(TAG, "firmware version not matched")
        }
        return 0
    }

    /**
     * 获取血压研究项目
     */
    fun getBloodPressureProject() {
        // Takes the first project with projectId 102 from the fetched list and stores it. It then
        // posts refreshSupportedDevices to the main thread and fetches the firmware only when the
        // device is connected. If no project has that id, project keeps its old value and nothing
        // else happens. The error callback is empty.
        launchOnIO {
            ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, { result ->
                for (item in result.projectList) {
                    if (item.projectId != 102) {
                        continue
                    }
                    project = item
                    launchOnMain {
                        refreshSupportedDevices()
                    }
                    // If onServiceConnected already showed the not-connected dialog, this showOnce
                    // check returns false without showing it again.
                    if (checkDeviceState(true)) {
                        fetchDeviceVersion()
                    }
                    break
                }
            }, { })
        }
    }

    /**
     * 获取设备版本信息，低于项目要求的最低版本时提示升级
     */
    fun fetchDeviceVersion() {
        // Registers a version callback, and its error path only logs. For a reported version, it
        // compares minVersion with the firmware of the first module whose moduleInfo equals the
        // device model. A result of 1, meaning minVersion is higher, shows the upgrade dialog.
        // Example: minVersion 2.0.0 against firmware 1.9.5 returns 1. Modules with a null
        // minVersion are skipped, and project must already be set.
        HealthDeviceApi.getInstance().setResultCallback(object : DeviceVersionInfoCallback.Stub() {
            override fun onVersionInfo(errorCode: String?) {
                Log.d(TAG, "getCurrentDeviceVersion fail error is $errorCode")
            }

            override fun onVersionUpdate(mfwVersion: String?) {
                launchOnMain {
                    Log.i(TAG, "onSuccess , firmwareVersion1:$mfwVersion")
                    var needUpdate = false
                    for (module in project!!.deviceModulesList) {
                        if (module.minVersion != null && mfwVersion != null) {
                            val model = deviceInfo?.getDeviceInfo()?.model
                            // Uses exact equality here, unlike the substring test in
                            // checkSupportDevice. The break stops at the first module that
                            // matches.
                            if (model!! == module.moduleInfo) {
                                val result = this@DynamicBloodPressureFragment.compareFirmwareVersion(module.minVersion, mfwVersion)
                                AppLogger.logInfo(TAG, "device minVersion :${module.minVersion} , version:$mfwVersion , result:$result")
                                if (result == 1) {
                                    needUpdate = true
                                }
                                break
                            }
                        }
                    }
                    Log.i(TAG, "onSuccess ,needUpdate  $needUpdate ")
                    if (needUpdate) {
                        this@DynamicBloodPressureFragment.showUpdateFirmwareDialog()
                    }
                }
            }
        })
    }

    /**
     * 设备已连接时同步医疗数据
     */
    fun checkAndSyncMedicalData() {
        // Proceeds only when the device is connected. showOnce keeps a repeated pull-to-refresh
        // from showing the dialog again. onResult shows the failure toast and onStatus shows the
        // success toast.
        if (!checkDeviceState(true)) return
        RemoteService.remoteServiceInstance.register(deviceId, object : ServiceCallback {
            override fun onResult(did: String, code: Int, message: String?) {
                Log.d(TAG, "syncMedicalData onSyncError $did > $message")
                ToastUtil.showLongToastRes(R.string.sync_medical_data_fail)
            }

            override fun onStatus(did: String, code: Int) {
                Log.d(TAG, "syncMedicalData onSyncSuccess $did > $code")
                ToastUtil.showLongToastRes(R.string.sync_medical_data_success)
            }
        })
    }

    /**
     * 菜单点击处理
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Each branch gives the fully qualified name of an activity class, which is launched
        // through an explicit ComponentName in this app's package. The exit item returns early
        // after showing its dialog, and an unknown item gives an empty name, so nothing is
        // launched. Every path returns true, so the click counts as handled.
        val targetActivityClass: String = when (item.itemId) {
            R.id.risk_assessment -> BloodPressRiskAssessmentActivity::class.qualifiedName.toString()
            R.id.ambulatory_settings -> {
                // 埋点点击事件
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.3.0.1.40535"), "name", "blood_pressure_detail_set", "source", getPeriodLabel())
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44121"), "settings_name", "pressure_settings")
                AmbulatoryBloodPressureSettingsActivity::class.qualifiedName.toString()
            }
            R.id.records -> {
                // 埋点点击事件
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.3.0.1.40535"), "name", "blood_pressure_detail_record", "source", getPeriodLabel())
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44121"), "settings_name", "pressure_records")
                BloodPressureRecordsActivity::class.qualifiedName.toString()
            }
            R.id.privacy -> {
                // 埋点点击事件
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.3.0.1.40535"), "name", "blood_pressure_detail_privacy", "source", getPeriodLabel())
                BloodPressurePrivacyActivity::class.qualifiedName.toString()
            }

            R.id.exit_research -> {
                // 埋点点击事件
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.3.0.1.40535"), "name", "blood_pressure_detail_exit", "source", getPeriodLabel())
                showExitResearchDialog()
                return true
            }

            else -> ""
        }
        // An empty name means no branch matched, and no activity is started.
        if (targetActivityClass.isNotEmpty()) {
            val intent = Intent()
            val className = ComponentName(requireContext(), targetActivityClass)
            intent.setComponent(className)
            startActivity(intent)
        }
        return true
    }

    /**
     * 退出研究弹窗，确认后再次确认才退出。
     */
    fun showExitResearchDialog() {
        // Uses a two-step confirmation. The first confirm opens a second dialog, and only that
        // dialog's confirm calls exitResearch. Cancel in either dialog only dismisses it.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.blood_pressure_exit_title))
        builder.setMessage(getString(R.string.blood_pressure_exit_tips))
        builder.setPositiveButton(getString(R.string.confirm)) { _: DialogInterface, _: Int ->
            val confirmBuilder = AlertDialog.Builder(requireContext())
            confirmBuilder.setTitle(getString(R.string.blood_pressure_exit_title))
            confirmBuilder.setMessage(getString(R.string.blood_pressure_exit_confirm_tips))
            confirmBuilder.setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface, _: Int ->
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("event_v3", "1548.0.0.0.44017"), "name", "exit_research", "research_name", "blood_pressure")
                dialog.dismiss()
                exitResearch()
            }
            confirmBuilder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            confirmBuilder.show()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.show()
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 下拉刷新
        binding?.swipeRefreshLayout?.setOnRefreshListener { this.onRefresh() }

        // The fragment itself receives card actions through onActionClick. Binding null first
        // shows the card without a report until refreshCardInfo delivers one.
        binding?.bloodPressureCard?.setOnActionListener(this)
        binding?.bloodPressureCard?.bindReport(null)

        // 校准条：点击校准
        binding?.calibrationView?.setCalibrationClickListener(object : UnsensibleBloodpressureCalibrationView.ClickListener {
            // Uses the same gates as the closed-card path: the device must be connected and
            // deviceSupported must not be true.
            override fun onClick() {
                if (!checkDeviceState()) return
                if (deviceSupported == true) {
                    showDeviceNotConnectedDialog()
                    return
                }
                // 埋点点击事件
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.3.0.1.40535"), "name", "blood_pressure_detail_calibration", "source", getPeriodLabel())

                val researchApi = HealthDeviceApi.getInstance()
                // The did is read fresh from the accessor, and an empty string is used when there
                // is none.
                val did = DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: ""
                // For each listed entry of type 2, an enabled entry opens the calibration guide
                // activity and a disabled one shows the device guide dialog. A null list does
                // nothing. onSyncProgress is handled as a failure and shows the network error
                // toast.
                researchApi.fetchData(did, 2, object : SyncDeviceResearchListCallback.Stub() {
                    override fun onDeviceListSynced(did: String?, list: List<ResearchDevice>?) {
                        if (list != null) {
                            for (device in list) {
                                AppLogger.logInfo(TAG, "researchDevice:$device")
                                if (device.type == 2 && device.enable) {
                                    startActivity(Intent(requireContext(), UnsensibleBloodpressureCalibrationGuideActivity::class.java))
                                }
                                if (device.type == 2 && !device.enable) {
                                    showDeviceGuide()
                                }
                            }
                        }
                    }

                    override fun onSyncProgress(did: String?, code: Int) {
                        ToastUtil.showShortToastRes(R.string.network_error)
                    }
                })
            }
        })
    }

    /**
     * 刷新操作
     */
    private fun onRefresh() {
        // 刷新时同步医疗数据
        checkAndSyncMedicalData()

        // The spinner stops right away, before the asynchronous sync answers, and it also stops
        // when checkAndSyncMedicalData returned early.
        binding?.swipeRefreshLayout?.isRefreshing = false
    }
}
