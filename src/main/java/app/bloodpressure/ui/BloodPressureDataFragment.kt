/*
 * Shows the blood-pressure detail screen: day, week and month tabs with a daily report card on top
 * and a calibration card that reflects the connected device's calibration status. On start it
 * registers a service connection. Once connected, that connection loads the product list and the
 * matching research project, which drive the supported-devices view and a model check. Calibration
 * depends on state that asynchronous callbacks set: deviceEnabled is written by
 * updateCalibrateCardState and read later when the user taps calibrate. Dialogs for a missing
 * device, a failed app launch, cloud sync and leaving the research each send tracking events and
 * may finish the host activity.
 */
package app.bloodpressure.ui

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.command.ipc.getHospitalInstance
import app.calibrate.CalibrateFragment
import command.callback.HbpmCalibrationStatusCallback
import command.callback.SyncDeviceResearchListCallback
import command.callback.SyncWebStatusCallback
import app.bloodpressure.ui2.CalibrationCard
import app.bloodpressure.ui2.DynamicBloodPressureReportCard
import com.mi.command.data.ResearchApp
import com.mi.command.data.ResearchDevice
import com.mi.zenvetor.bloodpressure.MainViewModel
import com.mi.zenvetor.bloodpressure.activity.SupportedDevicesActivity
import com.mi.zenvetor.bloodpressure.settings.AmbulatoryBloodPressureSettingsActivity
import com.mi.zenvetor.bloodpressure.settings.BloodPressRiskAssessmentActivity
import com.mi.zenvetor.bloodpressure.settings.BloodPressurePrivacyActivity
import com.mi.zenvetor.bloodpressure.settings.BloodPressureRecordsActivity
import com.mi.research.project.http.bean.DeviceModelInfo
import com.mi.research.project.http.bean.Project
import app.process.launchOnIO
import app.process.launchOnMain
import app.provider.ProviderBase
import app.provider.ProviderContract
import app.cybemex.BaseDetailParentFragment
import app.cybemex.DatePagerFragment
import device.research.DeviceInfoAccessor
import device.research.instance
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import app.device.ReportFeature
import app.device.provideReportFeature
import bloodpressure.chart.AmbulatoryPressurePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fragment.FragmentLauncher
import app.log.AppLogger
import app.log.FitnessLog
import miuix.appcompat.app.AlertDialog
import org.joda.time.LocalDate
import androidx.appcompat.widget.PopupMenu as MenuPopup
import bloodpressure.chart.BloodPressureChartDataBuilder
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import project.join.ProjectJoinManager
import app.remote.ServiceConnector
import res.DrawableRes
import res.LayoutRes
import res.MenuRes
import res.StringRes
import res.ViewIds
import fitness.service.HealthService
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.AppUtil
import app.util2.AppVersionUtils
import app.util2.DateUtils
import app.util2.DayStartUtils
import app.util2.ToastUtil
import app.view.setVisible
import java.util.concurrent.TimeUnit

class BloodPressureDataFragment : BaseDetailParentFragment<DatePagerFragment>() {

    companion object {}

    /**
     * Set only by getBloodPressureProject; openSupportedDevices2, updateWearView and exitResearch
     * read it, and openSupportedDevices2 throws if it is still null.
     */
    private var project2: Project? = null
    /**
     * Filled in onServiceConnected before getBloodPressureProject runs, so updateWearView sees the
     * list once the project arrives.
     */
    private var wearList2: List<ProductInfo>? = null
    private var calibrateCard: CalibrationCard? = null
    /**
     * Holds the latest device snapshot; checkDeviceState and updateCalibrateCardState both
     * overwrite it on every call.
     */
    private var deviceState2: ProviderContract? = null
    private var scrollView: ViewGroup? = null
    private var frameLayout: FrameLayout? = null
    private var overviewCard: DynamicBloodPressureReportCard? = null
    private var notConnectedDialog: AlertDialog? = null
    private var openAppFailDialog: AlertDialog? = null
    /**
     * Written asynchronously by the fetchData callback in updateCalibrateCardState, so a tap on
     * calibrate before that callback arrives sees false.
     */
    private var deviceEnabled: Boolean = false
    private var deviceId: String = ""

    /**
     * onStart adds this connection to the shared connector and onStop removes it, so the product
     * and project loads repeat each time the fragment becomes visible and the connection reports
     * as connected.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            Log.e("UnsensibleBloodPressureDataFragment", "onServiceConnected: $componentName")
            wearList2 = ProviderBase.instance.getProductList(null)
            getBloodPressureProject()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.e("UnsensibleBloodPressureDataFragment", "onServiceDisconnected: $componentName")
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_blood_pressure_data
    }

    /**
     * The views must be looked up first, because initCalibrateCard dereferences scrollView with !!
     * and refreshCardInfo reads frameLayout.
     */
    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        scrollView = contentView.findViewById(ViewIds.container_layout)
        frameLayout = contentView.findViewById(ViewIds.content_frame)
        initToolbar()
        initCalibrateCard()
        refreshCardInfo()
        requestSyncWebStatus()
    }

    /**
     * Creates the calibration card, appends it to the scroll container and sets its first state,
     * then installs the tap handler that leads to CalibrateFragment.
     */
    fun initCalibrateCard() {
        this.calibrateCard = CalibrationCard(requireContext())
        this.scrollView!!.addView(this.calibrateCard!!)
        updateCalibrateCardState()
        val calibrateCard = this.calibrateCard
        if (calibrateCard != null) {
            calibrateCard.startCalibrateCallback = (object : CalibrationCard.OnStartCalibrateListener {
                override fun onStartCalibrate() {
                    // The checks run in order and stop at the first failure: device connection
                    // (which also shows the not-connected dialog), app version, research
                    // enablement, then the report feature. Only the first check opens a dialog;
                    // the others show a toast.
                    if (!checkDeviceState()) {
                        return
                    }
                    if (!AppVersionUtils.isHealthAppAtLeast(337000)) {
                        ToastUtil.showShortToastRes(StringRes.app_version_not_supported)
                        return
                    }
                    if (!deviceEnabled) {
                        ToastUtil.showShortToastRes(StringRes.device_not_enabled)
                        return
                    }
                    if (!ReportFeature.provideReportFeature.isEnabled()) {
                        ToastUtil.showShortToastRes(StringRes.calibrate_unavailable)
                        return
                    }
                    HealthDeviceApi.getInstance().fetchData(
                        DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: "",
                        2,
                        object : SyncDeviceResearchListCallback.Stub() {
                            override fun onSyncProgress(did: String?, code: Int) {
                            }

                            override fun onDeviceListSynced(did: String?, researchDevices: List<ResearchDevice>?) {
                                // The sync callback can arrive off the main thread, so the
                                // fragment navigation and dialogs are moved to the main dispatcher
                                // through the fragment's lifecycle scope.
                                lifecycleScope.launch(Dispatchers.Main) {
                                if (researchDevices != null) {
                                    // The first entry with type 2 that is enabled opens
                                    // calibration and ends the loop. Each disabled type-2 entry
                                    // seen before it shows the device guide, and scanning then
                                    // goes on.
                                    for (researchDevice in researchDevices) {
                                        AppLogger.logVerbose("UnsensibleBloodPressureDataFragment", "research Device : $researchDevice")
                                        if (researchDevice.type == 2 && researchDevice.enable) {
                                            FragmentLauncher.openFragmentFromFragment(
                                                this@BloodPressureDataFragment.requireActivity(),
                                                CalibrateFragment::class.java,
                                                null,
                                                false
                                            )
                                            break
                                        }
                                        if (researchDevice.type == 2 && !researchDevice.enable) {
                                            showDeviceGuide()
                                        }
                                    }
                                }
                                }
                            }
                        }
                    )
                }
            })
        }
    }

    /**
     * Sets the title, fixes the action bar so it cannot resize, and places a "more" icon at its
     * end that opens the overflow menu.
     */
    fun initToolbar() {
        setActionBarTitleRes(StringRes.blood_pressure_title)
        setActionBarExpandState(0)
        setActionBarResizable(false)
        ImageView(requireContext()).apply {
            setImageResource(DrawableRes.ic_more)
            setOnClickListener { showMenu(it) }
            setActionBarEndView(this)
        }
    }

    /**
     * Returns true only when the device has a non-empty did and reports connected. It also
     * dismisses a not-connected dialog that is still open. For example, connected with did ""
     * gives false and shows the dialog. It stores the snapshot and the did as side effects.
     */
    fun checkDeviceState(): Boolean {
        deviceState2 = DeviceInfoAccessor.instance.deviceInfo
        val connected = deviceState2?.isConnected() ?: false
        val device = deviceState2
        FitnessLog.debug("DynamicBloodPressureFragment", "checkDeviceState: $device>>${device?.isConnected()}")
        val did = if (!TextUtils.isEmpty(deviceState2?.getDid())) deviceState2!!.getDid() else ""
        deviceId = did
        if (!TextUtils.isEmpty(did) && connected) {
            if (notConnectedDialog?.isShowing == true) {
                notConnectedDialog!!.dismiss()
            }
            return true
        }
        showNotConnectedDialog()
        return false
    }

    /**
     * Only warns with a toast; it does not stop the screen from loading.
     */
    fun checkSupportVersion() {
        if (!AppVersionUtils.isHealthAppAtLeast(337000)) {
            ToastUtil.showShortToastRes(StringRes.app_version_not_supported)
        }
    }

    /**
     * Matches by substring: a connected model "abc-pro" matches a module entry "abc". With a null
     * list, an empty list or no connected device nothing matches, and the not-connected dialog
     * appears.
     */
    fun checkDeviceModules(deviceModelInfos: List<DeviceModelInfo>?) {
        val connect = DeviceInfoAccessor.instance.deviceInfo
        var noModelMatched = true
        if (deviceModelInfos != null) {
            for (deviceModelInfo in deviceModelInfos) {
                val str = connect?.getDeviceInfo()?.model
                FitnessLog.info("UnsensibleBloodPressureDataFragment", "cur model:$str , model:${deviceModelInfo.moduleInfo}")
                val isContains = connect?.getDeviceInfo()?.model?.contains(deviceModelInfo.moduleInfo) == true
                if (isContains) {
                    noModelMatched = false
                }
            }
        }
        if (noModelMatched) {
            showNotConnectedDialog()
        }
    }

    override fun getDefaultDataType(): Int {
        return 2
    }

    /**
     * Position 0 and any position not listed, such as 3 or -1, fall back to the day tab.
     * getFragmentClass follows the same mapping, so tags and classes stay paired.
     */
    override fun getTabTag(position: Int): String {
        return when (position) {
            1 -> "BloodPressureWeekFragment"
            2 -> "BloodPressureMonthFragment"
            else -> "BloodPressureDayFragment"
        }
    }

    override fun getFragmentClass(position: Int): Class<*> {
        return when (position) {
            1 -> UnsensibleWeekTab::class.java
            2 -> UnsensibleMonthTab::class.java
            else -> UnsensibleDayTab::class.java
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkSupportVersion()
    }

    /**
     * Returns early once the frame already holds a card, so calling it again does not stack views.
     * When frameLayout is null the guard lets the call through, but the later childCount check
     * then skips adding.
     */
    fun refreshCardInfo() {
        if (frameLayout?.childCount != null && frameLayout!!.childCount > 0) return
        val model = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // The request key is the start of tomorrow in local seconds. If today starts at 1,000,000,
        // the key is 1,000,000 + 86,400 = 1,086,400.
        val time = DayStartUtils.getDayStartSeconds(System.currentTimeMillis() / 1000, DayStartUtils.getCurrentZoneOffsetSeconds()) +
            TimeUnit.DAYS.toSeconds(1L)
        // The observer is tied to the fragment's lifecycle. Each non-null emission builds a new
        // card, but that card is attached only while the frame is still empty.
        model?.getDynamicReport(time)?.observe(this) { dailyDynamicBloodPressureReport ->
            if (dailyDynamicBloodPressureReport != null) {
                overviewCard = DynamicBloodPressureReportCard(requireContext())
                Log.d("DynamicBloodPressureFragment", "refreshCardInfo $dailyDynamicBloodPressureReport")
                overviewCard?.bindReport(dailyDynamicBloodPressureReport)
                if (frameLayout?.childCount != null) {
                    if (frameLayout!!.childCount <= 0) {
                        frameLayout?.addView(overviewCard!!)
                        frameLayout?.setVisible(true)
                    }
                }
            }
        }
    }

    /**
     * Refreshes calibration on every resume, so the card reflects a calibration that was finished
     * on another screen.
     */
    override fun onResume() {
        super.onResume()
        updateCalibrateCardState()
    }

    /**
     * Starts the health service only when the connector is not yet connected, then registers the
     * connection.
     */
    override fun onStart() {
        super.onStart()
        if (!ServiceConnector.getInstance().isConnected()) {
            HealthService.getInstance().init(requireContext())
        }
        ServiceConnector.getInstance().addConnection(this.serviceConnection)
    }

    override fun onStop() {
        super.onStop()
        ServiceConnector.getInstance().removeConnection(this.serviceConnection)
    }

    /**
     * Two independent requests run here. fetchData updates deviceEnabled asynchronously.
     * Separately, the card is drawn from stored check data when the device is offline, or from the
     * live calibration-status callback when it is online.
     */
    fun updateCalibrateCardState() {
        FitnessLog.info("UnsensibleBloodPressureDataFragment", "updateCalibrateCardState: 更新设备校准信息")
        deviceState2 = DeviceInfoAccessor.instance.deviceInfo
        val connected = deviceState2?.isConnected() ?: false
        HealthDeviceApi.getInstance().fetchData(
            deviceState2?.getDid() ?: "",
            2,
            object : SyncDeviceResearchListCallback.Stub() {
                override fun onDeviceListSynced(did: String?, researchDevices: List<ResearchDevice>?) {
                    researchDevices?.forEach { researchDevice ->
                        AppLogger.logVerbose("UnsensibleBloodPressureDataFragment", "research:$researchDevice")
                    }
                    // True only when some entry has type 2 and is enabled. A null list gives
                    // false.
                    deviceEnabled = researchDevices?.any { it.type == 2 && it.enable } == true
                    AppLogger.logVerbose("UnsensibleBloodPressureDataFragment", "device has enable :$deviceEnabled")
                }

                override fun onSyncProgress(did: String?, code: Int) {
                    AppLogger.logVerbose("UnsensibleBloodPressureDataFragment", "device has enable , code:$code")
                }
            }
        )
        AppLogger.logVerbose("UnsensibleBloodPressureDataFragment", "connect:$connected , did:${deviceState2?.getDid()}")
        if (!connected) {
            showCalibrateCardByDate()
        } else {
            HealthDeviceApi.getInstance().registerCallback(
                deviceState2?.getDid(),
                object : HbpmCalibrationStatusCallback.Stub() {
                    override fun onCalibrationStatusDetail(did: String?, calibSuccessTimes: Int, calibSuccessTs: Int) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            FitnessLog.info(
                                "UnsensibleBloodPressureDataFragment",
                                "success , did:$did , calibSuccessTimes:$calibSuccessTimes , calibSuccessTs:$calibSuccessTs"
                            )
                            val unit = TimeUnit.MILLISECONDS
                            // calibSuccessTs is taken to be in epoch seconds and is subtracted
                            // from the current time in seconds.
                            val elapsedSeconds = unit.toSeconds(System.currentTimeMillis()) - calibSuccessTs
                            val overHalfHour = elapsedSeconds > 1800L
                            // Calibration older than 28 days counts as expired
                            val expired = unit.toSeconds(System.currentTimeMillis()) - calibSuccessTs > TimeUnit.DAYS.toSeconds(28L)
                            // Three successes show the timestamp unless it is expired, and zero
                            // successes show the unbound state. For other counts, expired shows
                            // the default state, and otherwise the card is drawn by date. The
                            // count is saved only when the last success is at most 1800 s old. For
                            // example, count 1 and a timestamp 1200 s ago gives by-date display
                            // and stores 1.
                            if (calibSuccessTimes == 3) {
                                if (expired) {
                                    calibrateCard?.showDefaultState()
                                } else {
                                    showCalibrateCardWithTime(calibSuccessTs)
                                }
                            } else if (calibSuccessTimes == 0) {
                                AppLogger.logWarn("UnsensibleBloodPressureDataFragment", "----------------------> calibSuccessTimes:$calibSuccessTimes")
                                calibrateCard?.showUnboundState()
                            } else if (expired) {
                                calibrateCard?.showDefaultState()
                            } else if (overHalfHour) {
                                showCalibrateCardByDate()
                            } else {
                                showCalibrateCardByDate()
                                AmbulatoryPressurePreference.put("calib_success_times", calibSuccessTimes)
                            }
                        }
                    }

                    // Any error from the status request falls back to the date-based card.
                    override fun onCalibrationStatus(did: String?, code: Int) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            AppLogger.logWarn("UnsensibleBloodPressureDataFragment", "onFail , did:$did , code:$code")
                            showCalibrateCardByDate()
                        }
                    }
                }
            )
        }
    }

    /**
     * When no check item exists the time becomes "-1" and the device name is empty, so the card
     * receives -1 and "".
     */
    fun showCalibrateCardByDate() {
        val model = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        val today = LocalDate.now()
        // The lookup key is today's start from DateUtils.toMillis with 86400 added to it.
        val checkItem = model.getAmbulatoryCheckItem(DateUtils.toMillis(today) + 86400L)
        val time = checkItem?.time?.toString() ?: "-1"
        val deviceName = DeviceInfoAccessor.instance.getDeviceModel(checkItem?.sid ?: "")?.name ?: ""
        calibrateCard?.bindCalibrationState(time.toLong(), deviceName)
    }

    /**
     * Takes the device name from the currently connected did rather than from a stored check item.
     */
    fun showCalibrateCardWithTime(time: Int) {
        val did = DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: ""
        val deviceName = DeviceInfoAccessor.instance.getDeviceModel(did)?.name ?: ""
        calibrateCard?.bindCalibrationState(time.toLong(), deviceName)
    }

    fun requestSyncWebStatus() {
        HealthDeviceApi.getInstance().removeDataListener(
            object : SyncWebStatusCallback.Stub() {
                // A false status opens the cloud-sync prompt. A true status stores cloud_function
                // as true.
                override fun onWebStatusChanged(status: Boolean) {
                    FitnessLog.info("BloodPressureMainActivity", "success , value = $status")
                    launchOnMain {
                        if (!status) {
                            showCloudSyncDialog()
                        } else {
                            AmbulatoryPressurePreference.put("cloud_function", true)
                        }
                    }
                }

                override fun onWebStatus(errorCode: Int) {
                    FitnessLog.info("BloodPressureMainActivity", "onError , code:$errorCode")
                    AmbulatoryPressurePreference.get("cloud_function", false)
                }
            }
        )
    }

    /**
     * The start choice is acted on only after the dialog closes: the positive button just sets
     * goToStart, and the dismiss listener then registers the status listener. The dialog cannot be
     * cancelled, so one of the two buttons must be pressed.
     */
    fun showCloudSyncDialog() {
        val activity = this.activity as FragmentActivity
        var goToStart = false
        AlertDialog.Builder(activity).apply {
            setTitle(getString(StringRes.cloud_sync_title))
            setMessage(getString(StringRes.cloud_sync_message))
            setPositiveButton(getString(StringRes.cloud_sync_start)) { _, _ -> goToStart = true }
            // Declining opens another app's main activity by its explicit component and finishes
            // this screen.
            setNegativeButton(getString(StringRes.dialog_negative)) { _, _ ->
                val componentName = ComponentName("com.mi.healthresearch", "com.mi.research.main.MainActivity")
                val intent = Intent()
                intent.component = componentName
                startActivity(intent)
                finishActivity()
            }
            setOnDismissListener {
                if (goToStart) {
                    // Whatever status is reported afterward is stored directly. An error reply
                    // stores false.
                    HealthDeviceApi.getInstance().addDataListener(
                        object : SyncWebStatusCallback.Stub() {
                            override fun onWebStatusChanged(status: Boolean) {
                                FitnessLog.info("BloodPressureMainActivity", "success , value = $status")
                                launchOnMain {
                                    AmbulatoryPressurePreference.put("cloud_function", status)
                                }
                            }

                            override fun onWebStatus(errorCode: Int) {
                                launchOnMain {
                                    AmbulatoryPressurePreference.put("cloud_function", false)
                                }
                            }
                        }
                    )
                }
            }
            setCancelable(false)
            create().show()
        }
    }

    /**
     * Returns without a tracking event if the dialog is already showing. Otherwise it builds a new
     * dialog, replaces the stored one, logs an exposure event and shows it.
     */
    private fun showNotConnectedDialog() {
        val alertDialog = this.notConnectedDialog
        val isShowing = alertDialog != null && alertDialog.isShowing
        if (isShowing) return
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setMessage(getString(StringRes.device_not_connected_message))
            setPositiveButton(getString(StringRes.view_supported_devices)) { dialog, _ ->
                try {
                    OneTrackApi.getOneTrack().trackStat(
                        OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                        "name", "\u8bbe\u5907\u672a\u8fde\u63a5", "page_source", "blood_pressure", "btn_name", "1"
                    )
                    // openSupportedDevices2 throws if the project has not loaded yet, which the
                    // catch turns into the failure dialog.
                    openSupportedDevices2()
                    // After 500 ms, a fragment that is still resumed means the launched screen did
                    // not come to the front, so the failure dialog is shown. The no-argument
                    // Handler posts to the current thread's looper.
                    Handler().postDelayed(
                        {
                            if (isResumed) {
                                showOpenAppFailedDialog()
                            }
                        },
                        500L
                    )
                    dialog.dismiss()
                } catch (e: Exception) {
                    showOpenAppFailedDialog()
                }
            }
            setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _ ->
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                    "name", "\u8bbe\u5907\u672a\u8fde\u63a5", "page_source", "blood_pressure", "btn_name", "0"
                )
                dialog.dismiss()
            }
            setCancelable(false)
            notConnectedDialog = create()
        }
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name", "\u8bbe\u5907\u672a\u8fde\u63a5", "page_source", "blood_pressure"
        )
        this.notConnectedDialog?.show()
    }

    /**
     * Builds a map from module name to intro in list order; a repeated module name keeps the last
     * intro. The product list is passed only if it is an ArrayList, otherwise the extra is null.
     * The map is copied into a HashMap so it can travel as a Serializable extra.
     */
    private fun openSupportedDevices2() {
        val map = LinkedHashMap<String, String>()
        for (deviceModelInfo in project2!!.deviceModulesList) {
            map[deviceModelInfo.moduleInfo] = deviceModelInfo.intro
        }
        val launchContext = context
        if (launchContext != null) {
            val intent = Intent(this.context, SupportedDevicesActivity::class.java)
            intent.putParcelableArrayListExtra("wear_list", wearList2 as? ArrayList<ProductInfo>)
            intent.putExtra("support_list", HashMap<String, String>(map))
            launchContext.startActivity(intent)
        }
    }

    /**
     * Both buttons send their own tracking event and then finish the host activity. The dialog is
     * shown at most once at a time.
     */
    private fun showOpenAppFailedDialog() {
        val alertDialog = this.openAppFailDialog
        if (alertDialog != null && alertDialog.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setMessage(getString(StringRes.open_app_failed_message))
            setPositiveButton(getString(StringRes.dialog_confirm)) { dialog, _ ->
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                    "name", "\u8fd0\u52a8\u5065\u5eb7app\u6253\u5f00\u5931\u8d25", "page_source", "blood_pressure", "btn_name", "1"
                )
                dialog.dismiss()
                finishActivity()
            }
            setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _ ->
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                    "name", "\u8fd0\u52a8\u5065\u5eb7app\u6253\u5f00\u5931\u8d25", "page_source", "blood_pressure", "btn_name", "0"
                )
                dialog.dismiss()
                finishActivity()
            }
            setCancelable(false)
            openAppFailDialog = create()
        }
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name", "\u8fd0\u52a8\u5065\u5eb7app\u6253\u5f00\u5931\u8d25", "page_source", "blood_pressure"
        )
        this.openAppFailDialog!!.show()
    }

    /**
     * Does nothing once the activity is gone or finishing. With a non-empty product list and a
     * loaded project it fills the supported-devices view; otherwise it hides that view.
     */
    private fun updateWearView() {
        val wearList = this.wearList2
        if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
            if (!(wearList == null || wearList.isEmpty()) && project2 != null) {
                binding?.supportedDevicesView?.updateDevices(
                    this.project2!!.latestSupportModule,
                    this.project2!!.deviceModulesList,
                    this.wearList2!!
                )
            } else {
                binding?.supportedDevicesView?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs the fetch on the IO dispatcher. Only the first project whose id matches is kept. The
     * view update and the model check are then posted to the main thread. The failure callback is
     * empty, so a failed fetch leaves project2 unchanged.
     */
    private fun getBloodPressureProject() {
        launchOnIO {
            ProjectJoinManager.getInstance().fetchProject(1, 50, { projectResult ->
                for (project in projectResult.projectList) {
                    // Blood pressure research project
                    if (project.projectId == 102) {
                        project2 = project
                        launchOnMain {
                            updateWearView()
                            checkDeviceModules(project.deviceModulesList)
                        }
                        break
                    }
                }
            }, {})
        }
    }

    /**
     * Shows a non-cancellable dialog fragment tagged "guideDialog" whose only button closes it.
     */
    fun showDeviceGuide() {
        FitnessLog.info("BloodPressureMainActivity", "showDeviceGuide")
        val build = BaseDialogFragment.Builder("guideDialog")
            .setTitleRes(StringRes.device_not_enabled)
            .setPositiveButtonRes(StringRes.guide_confirm)
            .create()
        build?.setCancelable(false)
        build?.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(tag: String?, dialog: DialogInterface?, action: Int) {
                dialog?.dismiss()
            }
        })
        build?.show(parentFragmentManager)
    }

    /**
     * Maps each menu id to an activity class name and starts it by component. Exit opens the
     * confirmation flow instead and returns early. An unknown id yields "" and launches nothing.
     * Every click is reported as handled.
     */
    fun showMenu(view: View) {
        val popup = MenuPopup(requireContext(), view)
        popup.inflate(MenuRes.blood_pressure_menu)
        popup.setOnMenuItemClickListener { menuItem ->
            val menuClass = when (menuItem.itemId) {
                ViewIds.risk_assessment -> BloodPressRiskAssessmentActivity::class.qualifiedName.toString()
                ViewIds.ambulatory_settings -> AmbulatoryBloodPressureSettingsActivity::class.qualifiedName.toString()
                ViewIds.records -> BloodPressureRecordsActivity::class.qualifiedName.toString()
                ViewIds.privacy -> BloodPressurePrivacyActivity::class.qualifiedName.toString()
                ViewIds.exit_research -> {
                    showExitDialog()
                    return@setOnMenuItemClickListener true
                }
                else -> ""
            }
            if (menuClass.isNotEmpty()) {
                Intent().apply {
                    setComponent(ComponentName(requireContext(), menuClass))
                    this@BloodPressureDataFragment.startActivity(this)
                }
            }
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

    /**
     * Leaving needs two confirmations. The tracking event and exitResearch run only on the second
     * confirm, and cancelling either dialog just closes it.
     */
    fun showExitDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(StringRes.exit_research_title))
            setMessage(getString(StringRes.exit_research_message))
            setPositiveButton(getString(StringRes.dialog_confirm)) { _, _ ->
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(getString(StringRes.exit_research_title))
                    setMessage(getString(StringRes.exit_research_confirm_message))
                    setPositiveButton(getString(StringRes.dialog_confirm)) { confirmDialog, _ ->
                        OneTrackApi.getOneTrack().trackStat(
                            OneTrackStatBean("event_v3", "1548.0.0.0.44017"),
                            "name", "exit_research", "research_name", "blood_pressure"
                        )
                        confirmDialog.dismiss()
                        exitResearch()
                    }
                    setNegativeButton(getString(StringRes.dialog_cancel)) { confirmDialog, _ -> confirmDialog.dismiss() }
                    show()
                }
            }
            setNegativeButton(getString(StringRes.dialog_cancel)) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    /**
     * Does nothing when no project is loaded. The record carries the current time in seconds, cut
     * to Int, and the zone offset.
     */
    fun exitResearch() {
        if (project2 != null) {
            val currentTimeMillis = System.currentTimeMillis() / 1000
            FitnessLog.info("DynamicBloodPressureFragment", "existResearch")
            val api = HealthDeviceApi.getHospitalInstance()
            val currentDevice = DeviceInfoAccessor.instance.deviceInfo
            val currentDeviceId = currentDevice?.getDid() ?: ""
            val joinManager = ProjectJoinManager.getInstance()
            val researchApp = ResearchApp(
                joinManager.getProjectId(project2!!.projectId),
                2,
                false,
                currentTimeMillis.toInt(),
                DayStartUtils.getCurrentZoneOffsetSeconds()
            )
            api.updateAppResearch(currentDeviceId, researchApp, project2!!.endTime.toLong(), null) {
                // Preferences are cleared and the activity finishes whatever value success
                // carries. A network failure leaves the screen open with a toast.
                onNetSuccess = { success ->
                    FitnessLog.info("DynamicBloodPressureFragment", "existResearch , onNetSuccess:$success")
                    AmbulatoryPressurePreference.clearPrefs(null)
                    finishActivity()
                }
                onNetFailure = {
                    FitnessLog.info("DynamicBloodPressureFragment", "existResearch , onNetFailure")
                    ToastUtil.showShortToastRes(StringRes.exit_research_failed)
                }
                // The device result is reported separately from the network result. A device
                // failure only shows a toast and does not undo the network outcome.
                onDeviceSuccess = {
                    FitnessLog.info("DynamicBloodPressureFragment", "updateAppResearch success")
                }
                onDeviceFailure = { _, _ ->
                    ToastUtil.showShortToastRes(StringRes.update_research_failed)
                }
            }
        }
    }
}
