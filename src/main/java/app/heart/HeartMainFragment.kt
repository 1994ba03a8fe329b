/*
 * Shows a heart-health screen: calendar pages in one part of the binding, and a device panel with
 * a risk card in the other, plus dialogs that gate monitoring on device connection, app version
 * and firmware version. Data comes in on two paths. The view model's daily reports feed the risk
 * card. The research service connection, added in onResume and removed in onPause, loads the wear
 * product list, the cloud-sync status and the project whose id is 0x65. After that project is
 * stored, the supported-devices view, the model check, the connection check and the firmware check
 * run on the main thread. checkDeviceState fills deviceState and currentFirmwareVersion, which the
 * firmware check and the exit request read later, so it has to run before them.
 */
package app.heart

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
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import calendar.BaseDateParentFragment
import app.calendar4.CalendarPagerFragment
import command.callback.DeviceVersionInfoCallback
import command.callback.SyncDeviceResearchListCallback
import command.callback.SyncWebStatusCallback
import com.mi.command.data.ResearchApp
import com.mi.command.data.ResearchDevice
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.zenvetor.heart.activity.DetectionGuideActivity
import com.mi.zenvetor.heart.activity.PrivacyManagementActivity
import com.mi.zenvetor.heart.activity.SupportedDevicesActivity
import com.mi.zenvetor.heart.view.HeartRiskCardView
import com.mi.zenvetor.heart.viewmodel.HeartViewModel
import com.mi.research.project.http.bean.DeviceModelInfo
import com.mi.research.project.http.bean.Project
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.process.launchOnIO
import app.process.launchOnMain
import healthdata.query.HeartHealthDao
import heart.databinding.DevicesBinding
import app.provider.ProviderBase
import app.provider.ProviderContract
import device.research.DeviceInfoAccessor
import device.research.instance
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import fitness.service.HealthService
import heart.R
import app.log.AppLogger
import app.log.FitnessLog
import miuix.appcompat.app.AlertDialog
import org.joda.time.LocalDate
import app.heart2.HeartResearchPreference
import com.xiaomi.fitness.device.manager.bean.Product
import project.join.ProjectJoinManager
import app.remote.ServiceConnector
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.AppUtil
import app.util2.AppVersionUtils
import app.util2.DateUtils
import app.util2.DayStartUtils
import app.util2.ToastUtil
import java.util.regex.Pattern

/**
 * Day, week and month pages are chosen by position through getFragmentClass and getFragmentTag,
 * which must stay in step: 1 is week, 2 is month, and any other position falls back to day.
 */
class HeartMainFragment : BaseDateParentFragment<CalendarPagerFragment>() {
    private lateinit var viewModel: HeartViewModel
    private var devicesLayout: LinearLayout? = null
    private var riskDialog: AlertDialog? = null
    private var riskCardView: HeartRiskCardView? = null
    private var reportLiveData: LiveData<DailyBasicReport>? = null
    private var sleepReport: DailyHrHealthReport? = null
    private var deviceNotConnectedDialog: AlertDialog? = null
    private var appOpenFailDialog: AlertDialog? = null
    /**
     * Null until getSleepProject finds the matching project; the device view, firmware check,
     * supported-devices launch and exit request all depend on it.
     */
    private var project: Project? = null
    private var wearDevices: List<Product>? = null
    /**
     * Filled by checkDeviceState; getCurrentDeviceVersion reads its model afterwards.
     */
    private var deviceState: ProviderContract? = null
    private var firmwareUpdateDialog: AlertDialog? = null
    /**
     * Set to true by setWearDevices before scanning, then cleared when any project module matches
     * the bound device's model; it stays null until that scan runs.
     */
    private var deviceChecked: Boolean? = null
    /**
     * Accepts only a whole string of three dot-separated digit groups, such as "2.10.3"; "2.10" or
     * "2.10.3-beta" do not match.
     */
    private val versionPattern = "^(\\d+)\\.(\\d+)\\.(\\d+)\$"
    /**
     * Holds the device did read by checkDeviceState, or "" when there is none; existResearch sends
     * it as the device id.
     */
    private var currentFirmwareVersion = ""

    // Loads the wear list and the project data once the research service is bound
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Runs on each bind. The wear list is read first so that it is ready when the project
        // callback later updates the devices view and builds the supported-devices intent.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.e(TAG, "onServiceConnected: $name")
            wearDevices = ProviderBase.instance.getProductList(null)
            requestSyncWebStatus()
            getSleepProject()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.e(TAG, "onServiceDisconnected: $name")
        }
    }

    override fun getDefaultDataType(): Int {
        // The value 2 is handed to the calendar base class as its starting data type.
        return 2
    }

    override fun getFragmentClass(position: Int): Class<*> {
        return when (position) {
            1 -> WeekHeartConfig::class.java
            2 -> MonthHeartConfig::class.java
            else -> DayHeartConfig::class.java
        }
    }

    override fun getFragmentTag(position: Int): String {
        return when (position) {
            1 -> "WeekHeartFragment"
            2 -> "MonthHeartFragment"
            else -> "DayHeartFragment"
        }
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_heart_main

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding and the views looked up from it are assigned before returning, because
        // onViewCreated and the dialogs use them afterwards.
        binding = DevicesBinding.inflate(inflater, container, false)
        rootLayout = binding!!.rightLayout
        scrollView = rootLayout!!.findViewById(R.id.scroll_view)
        titleBarView = rootLayout!!.findViewById(R.id.title_bar)
        filterSortView = rootLayout!!.findViewById(R.id.filter_sort_view_heart)
        tabLayout = rootLayout!!.findViewById(R.id.tab_layout)
        this.devicesLayout = binding!!.leftLayout
        this.riskCardView = devicesLayout!!.findViewById(R.id.heart_risk_card)
        riskCardView?.setOnMonitoringListener(object : HeartRiskCardView.OnMonitoringListener {
            override fun onClick() {
                // Monitoring is gated in order: the device must be connected with a did, then the
                // firmware callback is registered, then the health app must be at least 337000.
                // Each failing gate shows its own dialog or toast.
                if (!checkDeviceState()) {
                    return
                }
                getCurrentDeviceVersion()
                if (!AppVersionUtils.isHealthAppAtLeast(337000)) {
                    ToastUtil.showShortToastById(R.string.app_version_too_low)
                    return
                }
                val researchInstance = HealthDeviceApi.getHospitalInstance()
                // Falls back to an empty id when no device info is available.
                val deviceId = DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: ""
                researchInstance.fetchData(deviceId, 1, object : SyncDeviceResearchListCallback.Stub() {
                    override fun onDeviceListSynced(s: String?, list: List<ResearchDevice>?) {
                        // Every research device of type 1 is acted on, so several such entries can
                        // start several screens. A null or empty list does nothing.
                        list?.forEach { key ->
                            FitnessLog.info(TAG, "researchDevice:$key")
                            if (key.type == 1 && key.enable) {
                                startActivity(
                                    Intent(
                                        requireContext(), DetectionGuideActivity::class.java
                                    )
                                )
                            }
                            if (key.type == 1 && !key.enable) {
                                showDeviceGuide()
                            }
                        }
                    }

                    // Progress codes are only logged; nothing is shown to the user.
                    override fun onSyncProgress(s: String?, i: Int) {
                        FitnessLog.info(TAG, "onFailure , code:$i")
                    }
                })
            }
        })
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar()
        // The view model has to exist before requestSleepReport, which reads from it at once.
        viewModel = ViewModelProvider(this)[HeartViewModel::class.java]
        requestSleepReport()
        checkAppVersion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Binds the research service under id 20 only if it is not already connected, so repeated
        // creation does not bind twice.
        if (!ServiceConnector.getInstance().isConnected(20)) {
            ServiceConnector.getInstance().bindDefault(requireContext(), "com.mi.healthresearch", 20)
        }
        if (!ServiceConnector.getInstance().isConnected()) {
            HealthService.getInstance().init(requireContext())
        }
    }

    override fun onPause() {
        super.onPause()
        ServiceConnector.getInstance().removeConnection(serviceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Registering the connection here and removing it in onPause limits the service callbacks
        // to the time the fragment is in the foreground.
        ServiceConnector.getInstance().addConnection(serviceConnection)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun requestSleepReport() {
        reportLiveData?.removeObservers(this)
        val date = LocalDate.now()
        DateUtils.toMillis(date)
        Log.d(TAG, "requestSleepReport: start")
        val data = viewModel.getDailyReports(HeartHealthDao::class.java)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
        // onSleepReportReceived never touches a missing view through this path.
        data.observe(viewLifecycleOwner) {
            Log.d(TAG, "requestSleepReport: mid")
            // Only the last report is used; an empty list leaves no report.
            sleepReport = it.lastOrNull()
            onSleepReportReceived(sleepReport)
            AppLogger.logInfo(TAG, "sleep day report: $sleepReport")
            Log.d(TAG, "requestSleepReport: end")
        }
    }

    private fun initActionBar() {
        setActionBarTitle(getString(R.string.heart_health_title))
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setHasOptionsMenu(true)
        setActionBarBackgroundColorRes(R.color.action_bar_background)
        val settingsView = ImageView(requireContext())
        settingsView.setImageResource(R.drawable.ic_settings)
        // Each tap records a settings-click event and then opens the settings popup anchored at
        // the tapped icon.
        settingsView.setOnClickListener { clicked ->
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44120"),
                "name",
                "settings_click",
                "research_name",
                "heart_health"
            )
            showPopupMenu(clicked)
        }
        setActionBarEndView(settingsView)
    }

    private fun onSleepReportReceived(data: DailyHrHealthReport?) {
        // Throws if the view is gone, which stops the card update before it can touch released
        // views.
        requireView()
        AppLogger.logDebug(TAG, "onDataReceived: $data")

        // A report is shown only when it carries a last heart-rate record; otherwise the card goes
        // back to its empty state.
        if (sleepReport != null && sleepReport!!.lastHrRecord != null) {
            riskCardView?.showResult(sleepReport!!.lastHrRecord)
        } else {
            riskCardView?.resetViews()
        }
    }

    private fun updateSupportedDevicesView() {
        // Skips the update when the activity is gone or closing, since this runs after background
        // work finishes.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) return
        // Both the wear list and the project are needed to list devices; if either is missing or
        // empty, the whole devices view is hidden.
        if (!wearDevices.isNullOrEmpty() && project != null) {
            binding?.devicesView?.updateDevices(
                project!!.latestSupportModule, project!!.deviceModulesList, wearDevices!!
            )
        } else {
            binding?.devicesView?.visibility = View.GONE
        }
    }

    private fun showDeviceGuide() {
        FitnessLog.info("HeartMainActivity", "showDeviceGuide")
        val dialog = BaseDialogFragment.Builder("guideDialog")
            .setMessageRes(R.string.device_guide_message)
            .setPositiveButtonRes(R.string.got_it)
            .create()
        // Not cancelable, so only the button closes it.
        dialog?.setCancelable(false)
        dialog?.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(s: String?, di: DialogInterface?, i: Int) {
                di?.dismiss()
            }
        })
        dialog?.show(childFragmentManager)
    }

    private fun checkAppVersion() {
        // Uses the same threshold as the monitoring click, but here it only warns with a toast and
        // does not block the screen.
        if (!AppVersionUtils.isHealthAppAtLeast(337000)) {
            //项目版本不匹配
            ToastUtil.showShortToastById(R.string.app_version_too_low)
        }
    }

    /**
     * The device counts as usable only when it is connected and has a non-empty did. On failure
     * the not-connected dialog is shown and false is returned. On success any open not-connected
     * dialog is closed. Both deviceState and currentFirmwareVersion are overwritten on every call.
     */
    private fun checkDeviceState(project: Project? = null): Boolean {
        deviceState = DeviceInfoAccessor.instance.deviceInfo
        val isDeviceSupported = deviceState?.isConnected() ?: false
        val isDeviceConnected = deviceState?.isConnected()
        Log.e(TAG, "checkDeviceState: $deviceState>>$isDeviceConnected")
        currentFirmwareVersion =
            if (TextUtils.isEmpty(deviceState?.getDid())) "" else deviceState!!.getDid()!!
        if (TextUtils.isEmpty(currentFirmwareVersion) || !isDeviceSupported) {
            showDeviceNotConnectedDialog()
            return false
        }
        if (deviceNotConnectedDialog != null && deviceNotConnectedDialog!!.isShowing) {
            deviceNotConnectedDialog!!.dismiss()
        }
        return true
    }

    /**
     * Registers a callback that receives the firmware version reported by the device.
     * onVersionInfo only logs. onVersionUpdate compares the reported version with the minimum for
     * the bound model and may ask for an update.
     */
    private fun getCurrentDeviceVersion() {
        HealthDeviceApi.getHospitalInstance().setResultCallback(object :
            DeviceVersionInfoCallback.Stub() {
            override fun onVersionInfo(s: String?) {
                Log.d(TAG, "getCurrentDeviceVersion fail error is $s")
            }

            override fun onVersionUpdate(s: String?) {
                // The result is handled on the main thread because it may open a dialog. Without a
                // loaded project the check ends; deviceState with its model must already be
                // loaded, since it is force-unwrapped here.
                launchOnMain {
                    val minVersions = project?.deviceModulesList ?: return@launchOnMain
                    AppLogger.logInfo(TAG, "onSuccess , firmwareVersion:$s , devices:$minVersions")
                    var showDialog = false
                    // Only the first module whose moduleInfo equals the model exactly is compared;
                    // the break ends the loop there. A module without a minimum version is
                    // skipped, and so is every module when s is null.
                    for (minVersion in minVersions) {
                        if (minVersion.minVersion != null && s != null) {
                            val model = deviceState?.getDeviceInfo()?.model
                            if (model!! == minVersion.moduleInfo) {
                                val result = compareFirmwareVersion(minVersion.minVersion, s)
                                AppLogger.logInfo(
                                    TAG,
                                    "device minVersion :${minVersion.minVersion} , version:$s , result:$result"
                                )
                                // A result of 1 means the required minimum is higher than the
                                // device's version. For example, minimum "1.4.0" against "1.3.9"
                                // gives 1, so the update dialog is shown.
                                if (result == 1) {
                                    showDialog = true
                                }
                                break
                            }
                        }
                    }
                    if (showDialog) {
                        showFirmwareUpdateDialog()
                    }
                }
            }
        })
    }

    /**
     * Returns 1 when latestVersion is higher, -1 when it is lower and 0 when they are equal,
     * comparing major, minor and patch as integers. "1.2.10" against "1.2.9" ties on 1 and 2, then
     * 10 > 9 returns 1. A null or non-matching string also yields 0, so it never triggers an
     * update prompt.
     */
    fun compareFirmwareVersion(latestVersion: String?, currentVersion: String?): Int {
        AppLogger.logInfo(
            TAG,
            "compareFirmwareVersion2() called with: latestVersion = $latestVersion, currentVersion = $currentVersion"
        )
        if (null != latestVersion && null != currentVersion) {
            val versionRegex = Pattern.compile(versionPattern)
            val latestVersionMatcher = versionRegex.matcher(latestVersion)
            val currentVersionMatcher = versionRegex.matcher(currentVersion)
            if (latestVersionMatcher.matches() && currentVersionMatcher.matches()) {
                AppLogger.logInfo(TAG, "compareFirmwareVersion2() called matched")
                for (i in 1 until 4) {
                    // The groups are parsed as Int, so a digit group too long for Int makes toInt
                    // throw NumberFormatException.
                    val latestVersionNumber = latestVersionMatcher.group(i)!!.toInt()
                    val currentVersionNumber = currentVersionMatcher.group(i)!!.toInt()
                    AppLogger.logInfo(
                        TAG,
                        "compareFirmwareVersion2: latest:$latestVersionNumber, current:$currentVersionNumber"
                    )
                    if (latestVersionNumber > currentVersionNumber) {
                        return 1
                    }
                    if (latestVersionNumber < currentVersionNumber) {
                        return -1
                    }
                }
                return 0
            }
            AppLogger.logInfo(TAG, "firmware version not matched")
        }
        return 0
    }

    private fun showDeviceNotConnectedDialog() {
        // Returns early when the dialog is already showing, so repeated checks do not stack
        // copies.
        if (deviceNotConnectedDialog != null && deviceNotConnectedDialog!!.isShowing) return
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.device_not_connected_message))
        builder.setPositiveButton(getString(R.string.view_supported_devices)) { dialog: DialogInterface, which: Int ->
            onDeviceNotConnectedConfirm(
                dialog, which
            )
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
            onDeviceNotConnectedCancel(
                dialog, which
            )
        }
        // Not cancelable, so the user has to choose a button and the matching click event is
        // always recorded.
        builder.setCancelable(false)
        deviceNotConnectedDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"), "name", "设备未连接",
            "page_source", "heart_health"
        )
        deviceNotConnectedDialog!!.show()
    }

    private fun onDeviceNotConnectedConfirm(dialog: DialogInterface, which: Int) {
        try {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name",
                "设备未连接",
                "page_source",
                "heart_health",
                "btn_name",
                "1"
            )
            // openSupportedDevices force-unwraps project, so a project that is not yet loaded
            // throws and lands in the catch.
            openSupportedDevices()
            // Half a second after launching the supported-devices screen, the open-failure dialog
            // is shown if the fragment is still in the foreground. An exception while opening
            // shows that dialog at once.
            Handler().postDelayed({ if (isAdded && isResumed) showAppOpenFailDialog() }, 500L)
            dialog.dismiss()
        } catch (e: Exception) {
            // The dialog that invoked this is left open when an exception happens.
            showAppOpenFailDialog()
        }
    }

    private fun onDeviceNotConnectedCancel(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
            "name",
            "设备未连接",
            "page_source",
            "heart_health",
            "btn_name",
            "0"
        )
        dialog.dismiss()
    }

    private fun showAppOpenFailDialog() {
        // Returns early when already showing. Both buttons record their choice and then close the
        // activity, so this dialog always ends the screen.
        if (appOpenFailDialog != null && appOpenFailDialog!!.isShowing) return
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.app_open_failed_message))
        builder.setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface, which: Int ->
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name",
                "运动健康app打开失败",
                "page_source",
                "heart_health",
                "btn_name",
                "1"
            )
            dialog.dismiss()
            finishActivity()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name",
                "运动健康app打开失败",
                "page_source",
                "heart_health",
                "btn_name",
                "0"
            )
            dialog.dismiss()
            finishActivity()
        }
        builder.setCancelable(false)
        appOpenFailDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"), "name", "运动健康app打开失败",
            "page_source", "heart_health"
        )
        appOpenFailDialog!!.show()
    }

    /**
     * Records an exposure and shows a non-cancelable prompt. Confirm opens the device tab of the
     * health app, and cancel only closes the prompt.
     */
    private fun showFirmwareUpdateDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.firmware_update_title))
        builder.setMessage(getString(R.string.firmware_update_message))
        builder.setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface, which: Int ->
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name",
                "当前固件版本需升级",
                "page_source",
                "heart_health",
                "btn_name",
                "1"
            )
            openDeviceTab()
            dialog.dismiss()
        }
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog: DialogInterface, which: Int ->
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name",
                "当前固件版本需升级",
                "page_source",
                "heart_health",
                "btn_name",
                "0"
            )
            dialog.dismiss()
        }
        builder.setCancelable(false)
        // The builder is already configured at this point, but nothing is shown if a previous
        // update dialog is still open.
        if (firmwareUpdateDialog != null && firmwareUpdateDialog!!.isShowing) return
        firmwareUpdateDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"), "name", "当前固件版本需升级",
            "page_source", "heart_health"
        )
        firmwareUpdateDialog!!.show()
    }

    /**
     * Passes two extras to the supported-devices screen: the wear product list and a map from each
     * project module's moduleInfo to its intro text.
     */
    private fun openSupportedDevices() {
        // A LinkedHashMap keeps the project's module order. A repeated moduleInfo keeps only the
        // last intro.
        val deviceIdList: MutableMap<String, String> = LinkedHashMap()
        for (deviceModelInfo in project!!.deviceModulesList) {
            deviceIdList[deviceModelInfo.moduleInfo] = deviceModelInfo.intro
        }
        val context = context
        if (context != null) {
            val intent = Intent(
                getContext(), SupportedDevicesActivity::class.java
            )
            intent.putParcelableArrayListExtra(
                "wear_list", wearDevices as? ArrayList<Product>
            )
            // Copied into a HashMap so that it goes through the Serializable putExtra overload.
            intent.putExtra("support_list", HashMap(deviceIdList))
            context.startActivity(intent)
        }
    }

    /**
     * Opens a deep link restricted to one package. If no activity in that package handles it,
     * startActivity throws ActivityNotFoundException.
     */
    private fun openDeviceTab() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl = Uri.parse("mihealth://intent?pageType=devicetab")
        intent.data = contentUrl
        intent.setPackage("com.mi.health")
        startActivity(intent)
    }

    private fun showPopupMenu(anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            inflate(R.menu.menu_heart_settings)
            setOnMenuItemClickListener { item: MenuItem ->
                onMenuItemSelected(
                    item
                )
            }
            show()
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_privacy_management) {
            this.startActivity(Intent(requireContext(), PrivacyManagementActivity::class.java))
        } else if (itemId == R.id.menu_exit_research) {
            this.showExitResearchDialog()
        }
        // Returns true for every item, so the click counts as handled even for ids not listed
        // above.
        return true
    }

    /**
     * First step of a two-step exit: this dialog leads to onExitResearchClick, which asks again
     * before onExitResearchConfirmed sends the request.
     */
    private fun showExitResearchDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.exit_research_title))
        builder.setMessage(getString(R.string.exit_research_message))
        builder.setPositiveButton(getString(R.string.confirm)) { dialog: DialogInterface, which: Int ->
            onExitResearchClick(dialog, which)
        }
        builder.setNegativeButton(getString(R.string.exit_research_cancel)) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun onExitResearchClick(dialog: DialogInterface, which: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.exit_research_title))
        builder.setMessage(getString(R.string.exit_research_confirm_message))
        builder.setPositiveButton(getString(R.string.confirm)) { dialog2: DialogInterface, which2: Int ->
            onExitResearchConfirmed(dialog2, which2)
        }
        builder.setNegativeButton(getString(R.string.exit_research_cancel)) { dialog2: DialogInterface, which2: Int ->
            dialog2.dismiss()
        }
        builder.show()
    }

    private fun onExitResearchConfirmed(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("event_v3", "1548.0.0.0.44017"),
            "name",
            "exit_research",
            "research_name",
            "heart_health"
        )
        dialog.dismiss()
        existResearch()
    }

    /**
     * Does nothing while project is null. Otherwise it sends an app-research update with the
     * current time in epoch seconds and the zone offset. Only a network success clears local
     * research preferences and closes the activity. Network failure shows a toast, and device
     * results are only logged.
     */
    private fun existResearch() {
        if (project != null) {
            // Whole seconds since the epoch, narrowed to Int for ResearchApp.
            val joinTime = System.currentTimeMillis() / 1000
            val researchInstance = HealthDeviceApi.getHospitalInstance()
            // Empty when checkDeviceState has not found a did.
            val deviceId = currentFirmwareVersion
            val joinResearchType = ProjectJoinManager.getInstance().getProjectId(project!!.projectId)
            val initDate = DayStartUtils.getCurrentZoneOffsetSeconds()
            val researchApp = ResearchApp(joinResearchType, 1, false, joinTime.toInt(), initDate)
            researchInstance.updateAppResearch(deviceId, researchApp, project!!.endTime.toLong(), null) {
                onNetFailure = {
                    ToastUtil.showShortToastById(R.string.network_error)
                    AppLogger.logInfo("HeartMainFragment", "onNetFailure , e:$it")
                }
                onNetSuccess = { success ->
                    launchOnMain {
                        OneTrackApi.getOneTrack().trackStat(
                            OneTrackStatBean("event_v3", ""),
                            "name",
                            "exit_research",
                            "research_name",
                            "heart_health"
                        )
                        // 清除心血管相关记录
                        HeartResearchPreference.getPrefs(null).edit().clear().commit()
                        finishActivity()
                        AppLogger.logInfo("HeartMainFragment", "onNetSuccess:$success")
                    }
                }
                onDeviceSuccess = {
                    AppLogger.logInfo("HeartMainFragment", "onDeviceSuccess:$it")
                }
                onDeviceFailure = { did, code ->
                    AppLogger.logInfo("HeartMainFragment", "onDeviceFailure , did:$did , code:$code")
                }
            }
        }
    }

    /**
     * Replaces any open riskDialog. The positive button only sets goToStart, and the dismiss
     * listener then starts cloud sync. The negative button opens another app's main screen through
     * an explicit component and closes this activity.
     */
    private fun showCloudSyncDialog() {
        if (riskDialog != null && riskDialog!!.isShowing) {
            riskDialog!!.dismiss()
        }
        val builder = AlertDialog.Builder(requireContext())
        var goToStart = false
        builder.setTitle(getString(R.string.cloud_sync_title))
        builder.setMessage(getString(R.string.cloud_sync_message))
        builder.setPositiveButton(getString(R.string.cloud_sync_enable)) { dialog: DialogInterface, which: Int ->
            goToStart = true
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
            val intent = Intent()
            intent.component = ComponentName("com.mi.healthresearch", "com.mi.research.main.MainActivity")
            startActivity(intent)
            finishActivity()
        }
        builder.setOnDismissListener { dialog: DialogInterface ->
            if (goToStart) {
                startCloudSync()
            }
        }
        builder.setCancelable(false)
        riskDialog = builder.create()
        riskDialog!!.show()
    }

    /**
     * Registers a listener for the sync result. A status change stores success under
     * "cloud_function" and closes riskDialog. A status code stores false.
     */
    private fun startCloudSync() {
        HealthDeviceApi.getHospitalInstance().addDataListener(object :
            SyncWebStatusCallback.Stub() {
            override fun onWebStatusChanged(success: Boolean) {
                AppLogger.logInfo("HeartMainActivity", "success , value = $success")
                launchOnMain {
                    HeartResearchPreference.put("cloud_function", success)
                    riskDialog?.dismiss()
                }
            }

            override fun onWebStatus(code: Int) {
                launchOnMain {
                    HeartResearchPreference.put("cloud_function", false)
                }
            }
        })
    }

    /**
     * Passes a callback that shows the cloud-sync dialog when sync is off and stores true under
     * "cloud_function" when it is on. Failure codes are only logged.
     */
    private fun requestSyncWebStatus() {
        HealthDeviceApi.getHospitalInstance().removeDataListener(object :
            SyncWebStatusCallback.Stub() {
            override fun onWebStatusChanged(success: Boolean) {
                AppLogger.logInfo("HeartMainActivity", "success , value = $success")
                launchOnMain {
                    if (!success) {
                        showCloudSyncDialog()
                    } else {
                        HeartResearchPreference.put("cloud_function", true)
                    }
                }
            }

            override fun onWebStatus(code: Int) {
                AppLogger.logInfo("HeartMainActivity", "onFailure , value = $code")
            }
        })
    }

    /**
     * Uses a substring match: a bound model such as "abc.pro" matches module "abc". When no module
     * matches, or the list is null or empty, deviceChecked stays true and the not-connected dialog
     * opens.
     */
    private fun setWearDevices(deviceModulesList: List<DeviceModelInfo>?) {
        val hasBindWearDevice = DeviceInfoAccessor.instance.deviceInfo
        deviceChecked = true
        deviceModulesList?.forEach { key ->
            AppLogger.logInfo("HeartMainFragment", "cur model:${hasBindWearDevice?.getDeviceInfo()?.model} , model:${key.moduleInfo}")
            if (hasBindWearDevice?.getDeviceInfo()?.model?.contains(key.moduleInfo) == true) {
                deviceChecked = false
            }
        }
        if (deviceChecked == true) showDeviceNotConnectedDialog()
    }

    private fun getSleepProject() {
        launchOnIO {
            // Scans the returned list for the first project with id 0x65 and stores it. If none is
            // found, project keeps its previous value and nothing else runs. The failure lambda is
            // empty, so a failed fetch leaves the screen unchanged.
            ProjectJoinManager.getInstance().fetchProject(1, 50, { result ->
                for (pr in result.projectList) {
                    if (pr.projectId != 0x65) {
                        continue
                    }
                    project = pr
                    // The supported-devices view and the device checks run on the main thread,
                    // since the checks may show dialogs.
                    launchOnMain {
                        // Order matters: setWearDevices and checkDeviceState both read the project
                        // just stored, and getCurrentDeviceVersion runs only when the device check
                        // passes.
                        updateSupportedDevicesView()
                        setWearDevices(project?.deviceModulesList)
                        if (checkDeviceState()) getCurrentDeviceVersion()
                    }
                    break
                }
            }, {
            })
        }
    }

    companion object {
        private const val TAG = "HeartMainFragment"
    }
}
