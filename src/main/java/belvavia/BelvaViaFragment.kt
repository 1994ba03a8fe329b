/*
 * Drives a sleep research detail screen: day, week and month report tabs, cards for high-accuracy
 * sleep, insomnia evaluation and supported devices, plus a settings menu with reminders, privacy
 * and leaving the study. onCreate binds a remote service, and its connection callback loads the
 * product list, checks web sync, checks the connected device and fetches the research project.
 * Fetching the project in turn checks the device model and compares firmware against each module's
 * minimum version. onResume queries the high-accuracy switch and subscribes to reports, which
 * refresh the insomnia card and the status fields that onDestroy sends to analytics. project,
 * deviceState and currentModel are written by the device and project checks and read by the click
 * handlers, the exit flow and the firmware check.
 */
package belvavia

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.mi.command.data.ResearchApp
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.research.project.http.bean.DeviceModelInfo
import com.mi.research.project.http.bean.Project
import com.mi.sleep_research.activity.PrivacyManagementActivity
import com.mi.sleep_research.activity.BelvaViaEvaluateRemindActivity
import com.mi.sleep_research.activity.SupportedDevicesActivity
import com.mi.sleep_research.base.SleepTitleBarAlphaView
import com.mi.sleep_research.view.SleepInsomniaCardView
import com.mi.sleep_research.viewmodel.SleepViewModel
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import calendar2.CalendarPagerFragment
import calendar2.BelvaViaBaseParentFragment
import command.callback.DeviceVersionInfoCallback
import command.callback.HighAccuracySleepCallback
import command.callback.SyncWebStatusCallback
import app.sleep.binding.SleepDetailBinding
import device.research.DeviceInfoAccessor
import device.research.instance
import sleep.research.SleepEvaluateFragment
import fragment.FragmentLauncher
import healthdata.query.BelvaViaDao
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.log.AppLogger
import miuix.appcompat.app.AlertDialog
import android.widget.PopupMenu
import prefs.PreferencesFactory
import app.process.launchOnDefault
import app.process.launchOnIO
import app.process.launchOnMain
import project.join.ProjectJoinManager
import app.provider.ProviderBase
import app.provider.ProviderContract
import app.remote.ServiceConnector
import sleep.research2.BelvaViaPreferences
import fitness.service.HealthService
import sleep.tabs.DaySleepTab
import sleep.tabs.MonthSleepTab
import sleep.tabs.WeekSleepTab
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.AppUtil
import app.util2.DateUtils
import app.util2.DayStartUtils
import app.util2.ToastUtil
import upgrade.AppUpgrader
import app.view.setVisible
import com.xiaomi.fitness.device.manager.bean.Product
import org.joda.time.LocalDate
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The tab overrides below give the calendar-pager base class a tag and a class for each tab
 * position, and layoutId and defaultDataType supply its fixed layout and data type.
 */
class BelvaViaFragment : BelvaViaBaseParentFragment<CalendarPagerFragment>() {

    /**
     * Created in onCreate only if still null, and read only in onDestroy. When it is missing, the
     * page-source flag counts as false.
     */
    private var sharedPrefs: SharedPreferences? = null
    private lateinit var viewModel: SleepViewModel
    private var contentLayout2: LinearLayout? = null
    private var actionButton: Button? = null
    /**
     * Its visibility is driven by the high-accuracy switch query: the card is shown while the
     * switch is off. onResume reads that visibility to decide whether to log an exposure event.
     */
    var highAccuracyCard: CardView? = null
        private set
    private var secondaryButton: Button? = null
    private var wearCard: CardView? = null
    /**
     * Only one cloud-sync dialog is kept. A new request dismisses the old one first, and the
     * success callback dismisses this one.
     */
    private var syncDialog: AlertDialog? = null
    private var insomniaCard: SleepInsomniaCardView? = null
    private var dailyReportLiveData: LiveData<DailyBasicReport>? = null
    /**
     * Shared by the install prompt and the device-not-connected prompt. Both return early while it
     * is showing, so at most one of them is up at a time. checkDeviceState dismisses it once a
     * device is connected.
     */
    private var deviceDialog: AlertDialog? = null
    private var openFailDialog: AlertDialog? = null
    /**
     * Set only by getSleepProject when the wanted project id is found, and null until then.
     * openSupportedDevices, existResearch and the firmware callback rely on it having been loaded.
     */
    private var project: Project? = null
    private var wearDevices: List<Product>? = null
    /**
     * A snapshot of the accessor's device info, refreshed by checkDeviceState and by the reminder
     * menu item. The firmware check reads the device model from it.
     */
    private var deviceState: ProviderContract? = null
    private var firmwareDialog: AlertDialog? = null
    /**
     * Epoch seconds when the fragment was created. onDestroy subtracts it to get the visit length,
     * then resets it to zero.
     */
    private var startTimeSec: Long = 0L
    private var fromGuide = false
    private var fromCard = false
    /**
     * Accepts exactly three dot-separated digit groups. For example, "1.2.3" matches, while "1.2"
     * or "1.2.3-beta" do not, and compareFirmwareVersion2 then returns 0 for them.
     */
    private val firmwareVersionRegex = "^(\\d+)\\.(\\d+)\\.(\\d+)$"

    // 数据相关字段
    private var currentModel: String = ""
    /**
     * These three analytics values keep their defaults unless updateSleepReport runs, so a visit
     * with no report is logged as no results and no data.
     */
    private var sleepStatus: String = "no_results_no_data"
    private var insomniaResult: String = "0"
    private var sleepProblemResult: String = "0"

    /**
     * On connect, the order matters. Products are loaded first so the supported-devices view has
     * them, the sync status is requested, the device is checked, and then the project fetch runs
     * the model and firmware checks.
     */
    private val connectionCallback = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.e("BelvaViaFragment", "onServiceConnected: $name")
            // Passing null asks for the full product list. The result is kept for the
            // supported-devices view and the supported-devices activity.
            this@BelvaViaFragment.wearDevices = ProviderBase.instance.getProductList(null)
            requestSyncWebStatus()
            // 检查设备状态
            if (checkDeviceState()) {
                // 加载高精度开关状态
                getDeviceHighAccuracySleepSwitch()
            }
            // Each call re-reads the device info. When no device is connected, it also calls
            // showDeviceNotConnectedDialog, whose isShowing guard stops a second copy from
            // appearing.
            if (!checkDeviceState()) {
                // 检查是否需要弹出同步提示
                checkSyncTimeEntry()
            }
            // 获取睡眠项目
            getSleepProject { }
        }

        // A disconnect only logs. Cached device and project fields stay as they were.
        override fun onServiceDisconnected(name: ComponentName?) {
            Log.e("BelvaViaFragment", "onServiceDisconnected: $name")
        }
    }

    @Override
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setActionBarShown(true)
        arguments?.let {
            // When the screen is opened from the guide, checkSyncTimeEntry shows the sync notice
            // regardless of when it was last shown.
            fromGuide = it.getBoolean("is_from_guide", false)
        }
        arguments?.let {
            fromCard = it.getBoolean("isfromcard", false)
        }
        // Recorded here so the duration logged in onDestroy covers the whole fragment lifetime,
        // not just the time the view existed.
        startTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

        // Binding is skipped when the connector already reports a connection for the same argument
        // that is given to bindDefault.
        if (!ServiceConnector.getInstance().isConnected(20)) {
            ServiceConnector.getInstance().bindDefault(requireContext(), "com.mi.healthresearch", 20)
        }
        if (!ServiceConnector.getInstance().isConnected()) {
            // Runs only when the connector reports no connection at all, so the health service is
            // initialised before any callback needs it.
            HealthService.getInstance().init(requireContext())
        }
        // Registered on every onCreate and removed in onStop.
        ServiceConnector.getInstance().addConnection(connectionCallback)
        if (this.sharedPrefs == null) {
            this.sharedPrefs = PreferencesFactory.getPreferences(requireContext())
        }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's binding, contentLayout, scrollView, titleBar, filterSortView and
        // tabLayout fields are filled here, before any of the base class's use of them in later
        // callbacks.
        binding = SleepDetailBinding.inflate(inflater, container, false)

        contentLayout = binding!!.rootLayout
        scrollView = contentLayout!!.findViewById<NestedScrollView>(IdRes.scroll_view)
        titleBar = contentLayout!!.findViewById<SleepTitleBarAlphaView>(IdRes.title_bar)
        filterSortView = contentLayout!!.findViewById<HealthFiterSortView>(IdRes.filter_sort_view_Sleep)
        tabLayout = contentLayout!!.findViewById<TabLayout>(IdRes.tab_layout)

        // 获取 contentLayout2
        contentLayout2 = binding!!.cardContainer

        // 初始化视图引用
        highAccuracyCard = contentLayout2!!.findViewById<CardView>(IdRes.high_accuracy_card)
        // The click listener on this button is attached later, in onViewCreated. The cards found
        // here stay null if the layout lacks their ids, and every later use goes through safe
        // calls.
        actionButton = contentLayout2!!.findViewById<Button>(IdRes.high_accuracy_button)
        wearCard = contentLayout2!!.findViewById<CardView>(IdRes.wear_card)
        secondaryButton = contentLayout2!!.findViewById<Button>(IdRes.secondary_button)
        insomniaCard = contentLayout2!!.findViewById<SleepInsomniaCardView>(IdRes.insomnia_card)

        return binding!!.root
    }

    @Override
    override fun onResume() {
        // The query runs asynchronously, so the visibility checked next still reflects the
        // previous result. Before the service connects, currentModel may be empty.
        getDeviceHighAccuracySleepSwitch()
        if (highAccuracyCard?.visibility == View.VISIBLE) {
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.6.0.1.44036"), "name", "sleep_hi_acc_card")
        }
        // The report observers are registered again on every resume, and are tied to the view
        // lifecycle.
        requestSleepReport()
        super.onResume()
    }

    @Override
    override fun onStop() {
        super.onStop()
        // After this, service connect events no longer reach this fragment.
        ServiceConnector.getInstance().removeConnection(connectionCallback)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // For example, a fragment created at 1000 s and destroyed at 1095 s logs 95.
        val duration = (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - this.startTimeSec).toInt()
        val isFromFitness: Boolean
        if (sharedPrefs != null) {
            // This flag only chooses the page_source value sent below.
            isFromFitness = sharedPrefs?.getBoolean("IS_FROM_FITNESS", false) ?: false
            AppLogger.logVerboseDefault("获取IS_FROM_FITNESS " + isFromFitness)
        } else {
            AppLogger.logVerboseDefault("获取IS_FROM_FITNESS sharedPreferences 为空")
            isFromFitness = false
        }
        // The status and result fields sent here are the ones written most recently by
        // updateSleepReport.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("c_pa_v3", "1548.6.0.1.44020"),
            "name", "sleep_health_detail",
            "status", sleepStatus,
            "sleeplessness_result", insomniaResult,
            "insomnia_result", sleepProblemResult,
            "duration_sec", duration,
            "page_source", if (isFromFitness) "mi_fitness_sleep" else "sleep_health_card")

        startTimeSec = 0L
    }

    @Override
    override fun onStart() {
        super.onStart()
    }

    @Override
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // 设置标题栏
        setupToolbar()

        // 初始化数据
        viewModel = ViewModelProvider(this).get(SleepViewModel::class.java)

        // 设置点击监听器
        bindClickListeners()
    }

    @Override
    override fun getFragmentTag(position: Int): String {
        // As a side effect, this writes the shared periodLabel, so the label matches the last
        // position asked for. For example, position 1 gives "周" and "WeekSleepFragment", while 0
        // or any value other than 1 and 2 falls back to the day tab.
        return when (position) {
            1 -> {
                periodLabel = "周"
                "WeekSleepFragment"
            }
            2 -> {
                periodLabel = "月"
                "MonthSleepFragment"
            }
            else -> {
                periodLabel = "日"
                "DaySleepFragment"
            }
        }
    }

    @Override
    override fun getFragmentClass(position: Int): Class<*> {
        // Must map positions the same way as getFragmentTag, or a tab's tag and class would
        // disagree.
        return when (position) {
            1 -> WeekSleepTab::class.java
            2 -> MonthSleepTab::class.java
            else -> DaySleepTab::class.java
        }
    }

    override val layoutId: Int
        get() = LayoutRes.fragment_sleep_research

    override val defaultDataType: Int
        get() = 4

    private fun setupToolbar() {
        setActionBarTitle(getString(StringRes.sleep_research_title))
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarShown(true)
        setActionBarBackgroundColorRes(ChartColorRes.title_bar_background)

        // 设置右侧按钮
        val imageView = ImageView(requireContext())
        // The end view is a plain image, and tapping it opens the settings popup anchored on that
        // image.
        imageView.setImageResource(DrawableRes.ic_more_settings)
        imageView.setOnClickListener { view -> onSettingsClick(view) }
        setActionBarEndView(imageView)
    }

    private fun bindClickListeners() {
        actionButton?.setOnClickListener { view -> onHighAccuracyCardClick(view) }
        // Only the first timestamp of the list is forwarded. The list must be non-null; an empty
        // list leaves the extra null.
        insomniaCard?.onWriteSleepEvaluateClick = { longList ->
            val bundle = Bundle().apply {
                putSerializable("param_key_time_list", ArrayList(longList!!).firstOrNull())
            }
            FragmentLauncher.openFragmentFromHost(
                this,
                SleepEvaluateFragment::class.java,
                bundle,
                false
            )
        }
    }

    /**
     * The checks run in order: the health package must be installed, then a connected device must
     * have a non-empty id. Only then is the click logged and the config page opened with the
     * currentModel that checkDeviceState just set.
     */
    private fun onHighAccuracyCardClick(view: View) {
        val context = requireContext()
        if (!AppUtil.isPackageInstalled(context, "com.mi.health")) {
            showInstallDialog("com.mi.health", StringRes.health_app_not_installed)
            return
        }

        // 检查设备状态
        if (!checkDeviceState()) {
            return
        }

        // 跳转到高精度设置页面
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.6.0.1.44037"), "name", "sleep_hi_acc_card_click")
        HealthDeviceApi.getHospitalInstance().goHealthSleepConfigPage(requireContext(), currentModel)
    }

    private fun onSettingsClick(view: View) {
        // 打开设置菜单
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44120"),
            "name", "settings_click",
            "research_name", "sleep_health")
        // The click is logged before the popup opens, so dismissing the menu still counts as a
        // click.
        openSettingsPopup(view)
    }

    private fun openSettingsPopup(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(MenuRes.sleep_research_settings)
        // Item selection goes to onDeviceMenuItemSelected, which consumes every item.
        popupMenu.setOnMenuItemClickListener { menuItem -> onDeviceMenuItemSelected(menuItem) }
        popupMenu.show()
    }

    private fun showInstallDialog(pkg: String, messageRes: Int) {
        // Returns silently while the install or device-not-connected prompt is already up.
        if (deviceDialog?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.install_dialog_title))
        builder.setMessage(getString(messageRes))
        builder.setPositiveButton(getString(StringRes.go_to_install)) { _, _ ->
            openPackage(pkg)
            onCancel()
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { _, _ -> onCancel() }
        // Not cancelable, so the prompt can only be left through one of its two buttons.
        builder.setCancelable(false)
        deviceDialog = builder.create()
        deviceDialog!!.show()
    }

    private fun openPackage(s: String) {
        // Nothing happens once the fragment is detached from its context. Otherwise, the package
        // name is handed to AppUpgrader.clearAppUpgrade.
        context ?: return
        AppUpgrader.clearAppUpgrade(requireContext(), s)
    }

    private fun openSupportedDevices() {
        // Maps each module name to its intro text in list order. If a module name repeats, its
        // last intro wins. The HashMap copy put into the intent does not keep this order.
        val hashMap = LinkedHashMap<String, String>()
        if (project!!.deviceModulesList == null) {
            ToastUtil.showShortToast(getString(StringRes.no_supported_device_list))
            return
        }
        project!!.deviceModulesList.forEach {
            hashMap[it.moduleInfo] = it.intro
        }
        val context = context ?: return

        val intent = Intent(context, SupportedDevicesActivity::class.java)
        // If wearDevices is null or not an ArrayList, the safe cast leaves the extra null.
        intent.putParcelableArrayListExtra("wear_list", wearDevices as? ArrayList<Product>)
        intent.putExtra("support_list", HashMap(hashMap))
        context.startActivity(intent)
    }

    private fun openHealthDevicePage() {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        // A deep link that opens the device tab of the health app. startActivity throws if no
        // activity in that package handles it.
        intent.data = Uri.parse("mihealth://intent?pageType=devicetab")
        intent.setPackage("com.mi.health")
        startActivity(intent)
    }

    /**
     * Derives the analytics strings from the cycle report. No last cycle record gives
     * no_results_no_data when validDays is 0 and no_results_with_data otherwise, with both results
     * reset to "0".
     */
    fun updateSleepReport(data: SleepHealthCycleReport) {
        if (data.lastSleepCycleRecord == null) {
            sleepStatus = if (data.validDays == 0) {
                "no_results_no_data"
            } else {
                "no_results_with_data"
            }
            insomniaResult = "0"
            sleepProblemResult = "0"
        } else {
            sleepStatus = "has_results"
            // The type is shifted by one. For example, losesleepType 0 or null gives "1", and 2
            // gives "3".
            insomniaResult = ((data.lastSleepCycleRecord?.losesleepType ?: 0) + 1).toString()
            // A problem type of 0 or null is reported as "7", and any other value is kept. For
            // example, 3 gives "3".
            sleepProblemResult = if (data.lastSleepCycleRecord?.sleepProblemsType == 0) "7" else (data.lastSleepCycleRecord?.sleepProblemsType ?: 7).toString()
        }
        onCancel()
        insomniaCard?.bindReport(data)
    }

    private fun refreshProjectUi() {
        // Stops when the fragment has no activity or its activity is closing, because the project
        // fetch can finish after the screen has gone.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // The supported-devices view is hidden unless both the product list and the project are
        // available.
        if (wearDevices.isNullOrEmpty() || project == null) {
            binding?.supportedDevicesView?.visibility = View.GONE
        } else {
            binding?.supportedDevicesView?.bindDevices(project!!.latestSupportModule, project!!.deviceModulesList, wearDevices!!)
        }
    }

    private fun requestSleepReport() {
        dailyReportLiveData?.removeObservers(this)
        // Three reports are queried: the day starting today, the week starting on this week's
        // Monday, and the month starting on its first day. Each is keyed by that start date in
        // milliseconds.
        val time = LocalDate.now()
        val longTime = DateUtils.toMillis(time)
        viewModel.fetchFitnessReport(BelvaViaDao::class.java, "days", longTime).observe(viewLifecycleOwner) {
            // Of the three observers, only this daily one rebinds the card; the week and month
            // observers just log.
            AppLogger.logVerbose("BelvaViaFragment", "day report:" + (it.firstOrNull() as DailyBelvaViaReport?))
            // The stored data changed (e.g. the band's evaluations arrived), so the card is bound again.
            updateSleepReport(viewModel.getHealthCycleReport()!!)
        }

        val time2 = DateUtils.getWeekMonday(LocalDate.now())
        viewModel.fetchFitnessReport(BelvaViaDao::class.java, "weeks", DateUtils.toMillis(time2)).observe(viewLifecycleOwner) {
            AppLogger.logVerbose("BelvaViaFragment", "week report: " + (it.firstOrNull() as DailyBelvaViaReport?))
        }

        val time3 = DateUtils.firstDayOfMonth(LocalDate.now())
        viewModel.fetchFitnessReport(BelvaViaDao::class.java, "months", DateUtils.toMillis(time3)).observe(viewLifecycleOwner) {
            AppLogger.logVerbose("BelvaViaFragment", "month report: " + (it.firstOrNull() as DailyBelvaViaReport?))
        }

        Log.d("BelvaViaFragment", "requestSleepReport: start")
        // Binds whatever cycle report the view model already holds, so the card is filled before
        // any query emits. getHealthCycleReport must not return null here.
        updateSleepReport(viewModel.getHealthCycleReport()!!)
    }

    private fun requestSyncWebStatus() {
        // The callback is handed to removeDataListener. When it reports false, the cloud-sync
        // dialog is shown on the main thread; when it reports true, cloud_function is stored as
        // true.
        HealthDeviceApi.getHospitalInstance().removeDataListener(object : SyncWebStatusCallback.Stub() {
            override fun onWebStatusChanged(value: Boolean) {
                AppLogger.logVerbose("BelvaViaFragment", "success , value = $value")
                launchOnMain {
                    if (!value) {
                        showCloudSyncDialog()
                    } else {
                        BelvaViaPreferences.put("cloud_function", true)
                    }
                }
            }

            override fun onWebStatus(code: Int) {
                AppLogger.logVerbose("BelvaViaFragment", "onFailure , value = $code")
            }
        })
    }

    private fun showCloudSyncDialog() {
        // Dismisses an older copy first, so repeated status reports leave a single dialog.
        if (syncDialog?.isShowing == true) {
            syncDialog!!.dismiss()
        }

        val builder = AlertDialog.Builder(requireContext())
        // Set only by the start button, so the dismiss listener can tell a start from any other
        // way the dialog closed.
        var goToStart = false
        builder.setTitle(getString(StringRes.cloud_sync_title))
        builder.setMessage(getString(StringRes.cloud_sync_message))
        builder.setPositiveButton(getString(StringRes.cloud_sync_start)) { _, _ ->
            goToStart = true
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { _, _ ->
            openResearchMain()
        }
        builder.setOnDismissListener {
            // Listener registration waits until the dialog has closed after a start. The result is
            // stored off the main thread, and only a status change dismisses the dialog again.
            if (goToStart) {
                HealthDeviceApi.getHospitalInstance().addDataListener(object : SyncWebStatusCallback.Stub() {
                    override fun onWebStatusChanged(value: Boolean) {
                        AppLogger.logVerbose("BelvaViaFragment", "success , value = $value")
                        launchOnIO {
                            BelvaViaPreferences.put("cloud_function", value)
                            launchOnMain { syncDialog?.dismiss() }
                        }
                    }

                    override fun onWebStatus(code: Int) {
                        launchOnIO {
                            // A failure code stores cloud_function as false.
                            BelvaViaPreferences.put("cloud_function", false)
                        }
                    }
                })
            }
        }
        builder.setCancelable(false)
        syncDialog = builder.create()
        syncDialog!!.show()
    }

    private fun openResearchMain() {
        // An explicit component, so the intent only resolves if that package and activity exist.
        // The host activity is then finished.
        val name = ComponentName("com.mi.healthresearch", "com.mi.research.main.MainActivity")
        val intent = Intent()
        intent.setComponent(name)
        startActivity(intent)
        finishActivity()
    }

    private fun showDeviceNotConnectedDialog() {
        if (deviceDialog?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(StringRes.device_not_connected_message))
        // The outcome of the prompt is logged with btn_name "1" for this button and "0" for
        // cancel.
        builder.setPositiveButton(getString(StringRes.view_supported_devices)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name", "设备未连接",
                "page_source", "sleep_health",
                "btn_name", "1")
            try {
                openSupportedDevices()
                // Dismissed only when opening the list succeeded. Any exception instead leads to
                // the open-failed prompt, which finishes the activity.
                dialog.dismiss()
            } catch (e: Exception) {
                showAppOpenFailDialog()
            }
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name", "设备未连接",
                "page_source", "sleep_health",
                "btn_name", "0")
            dialog.dismiss()
        }
        builder.setCancelable(false)
        deviceDialog = builder.create()
        // The exposure event is logged once per created prompt, before it is shown.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name", "设备未连接",
            "page_source", "sleep_health")
        deviceDialog!!.show()
    }

    /**
     * Leaving the study takes two confirmations: this dialog, then showExitConfirmDialog, and only
     * the second one calls existResearch.
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.dialog_tip_title))
        builder.setMessage(getString(StringRes.exit_research_message))
        builder.setPositiveButton(getString(StringRes.confirm)) { _, _ ->
            // 显示二次确认弹窗
            showExitConfirmDialog()
        }
        builder.setNegativeButton(getString(StringRes.exit_research_cancel)) { dialog, _ ->
            dismissDialog(dialog)
        }
        builder.show()
    }

    private fun showExitConfirmDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.dialog_tip_title))
        builder.setMessage(getString(StringRes.exit_research_confirm))
        builder.setPositiveButton(getString(StringRes.confirm)) { innerDialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("event_v3", "1548.0.0.0.44017"),
                "name", "exit_research",
                "research_name", "sleep_health")
            innerDialog.dismiss()
            // The dialog is dismissed before the network request starts. The activity finishes
            // only if the request succeeds.
            existResearch()
        }
        builder.setNegativeButton(getString(StringRes.exit_research_cancel)) { innerDialog, _ ->
            dismissCancelDialog(innerDialog)
        }
        builder.show()
    }

    private fun onDeviceMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            IdRes.privacy_management -> {
                startActivity(Intent(requireContext(), PrivacyManagementActivity::class.java))
            }
            IdRes.evaluate_remind_settings -> {
                // The reminder screen needs a connected device. Without one, only a toast is
                // shown, and deviceState is still refreshed.
                val deviceInfo: ProviderContract? = DeviceInfoAccessor.instance.deviceInfo
                deviceState = deviceInfo
                if (deviceInfo == null || !deviceInfo.isConnected()) {
                    ToastUtil.showLongToast(getString(StringRes.device_not_connected_toast))
                } else {
                    OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44121"),
                        "settings_name", "sleep_assessment_reminder_settings")
                    // The reminder screen opens only if getSleepProject finds the project and the
                    // device model matches one of its modules.
                    getSleepProject { openReminderSettings() }
                }
            }
            IdRes.exit_research -> {
                showSettingsDialog()
            }
        }
        // Returning true consumes every item, including ids not handled above.
        return true
    }

    private fun openReminderSettings() {
        startActivity(Intent(requireContext(), BelvaViaEvaluateRemindActivity::class.java))
    }

    private fun showSyncNoticeDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.dialog_tip_title))
        builder.setMessage(getString(StringRes.sync_notice_message))
        // A plain acknowledgement dialog. When it was last shown is tracked by checkDeviceState's
        // caller through checkSyncTimeEntry.
        builder.setPositiveButton(getString(StringRes.i_know)) { dialog, _ ->
            dismissInfoDialog(dialog)
        }
        builder.show()
    }

    private fun showAppOpenFailDialog() {
        // Guarded so repeated failures leave a single prompt. Both buttons finish the host
        // activity.
        if (openFailDialog?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(StringRes.health_app_open_failed))
        builder.setPositiveButton(getString(StringRes.confirm)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name", "运动健康app打开失败",
                "page_source", "sleep_health",
                "btn_name", "1")
            dialog.dismiss()
            finishActivity()
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name", "运动健康app打开失败",
                "page_source", "sleep_health",
                "btn_name", "0")
            dialog.dismiss()
            finishActivity()
        }
        builder.setCancelable(false)
        openFailDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name", "运动健康app打开失败",
            "page_source", "sleep_health")
        openFailDialog!!.show()
    }

    private fun showFirmwareUpdateDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.firmware_upgrade_title))
        builder.setMessage(getString(StringRes.firmware_upgrade_message))
        builder.setPositiveButton(getString(StringRes.go_to_upgrade)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name", "当前固件版本需升级",
                "page_source", "sleep_health",
                "btn_name", "1")
            // Upgrading keeps this screen open under the device page. Cancelling finishes the
            // activity instead.
            openHealthDevicePage()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name", "当前固件版本需升级",
                "page_source", "sleep_health",
                "btn_name", "0")
            dialog.dismiss()
            finishActivity()
        }
        builder.setCancelable(false)
        firmwareDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name", "当前固件版本需升级",
            "page_source", "sleep_health")
        firmwareDialog!!.show()
    }

    private fun checkDeviceState(project: Project? = null): Boolean {
        // Returns true only when device info exists, reports connected, and has a non-empty id.
        // currentModel receives that id, or "" when there is none.
        val deviceInfo: ProviderContract? = DeviceInfoAccessor.instance.deviceInfo
        deviceState = deviceInfo
        val isConnected = deviceInfo?.isConnected() ?: false
        val deviceBean = deviceState?.getDeviceInfo()
        val connected = deviceState?.isConnected()
        Log.e("BelvaViaFragment", "checkDeviceState: $deviceBean>>$connected")
        currentModel = if (!TextUtils.isEmpty(deviceState?.getDid())) deviceState!!.getDid() else ""
        if (!TextUtils.isEmpty(currentModel) && isConnected) {
            // A successful check also closes a device prompt left from an earlier failed check.
            if (deviceDialog?.isShowing == true) {
                deviceDialog!!.dismiss()
            }
            return true
        }
        // Any failing case, whether no info, disconnected or empty id, shows the not-connected
        // prompt.
        showDeviceNotConnectedDialog()
        return false
    }

    /**
     * Matches by substring, and calls the callable once for every module name contained in the
     * device model. For example, model "x.watch.s1" with modules "watch" and "s1" runs it twice. A
     * null list or no match shows the not-connected prompt.
     */
    private fun checkDeviceModel(deviceModulesList: List<DeviceModelInfo>?, callable: Callable<Any>?) {
        val deviceInfo: ProviderContract? = DeviceInfoAccessor.instance.deviceInfo
        var noMatch = true
        if (deviceModulesList != null) {
            for (deviceModelInfo in deviceModulesList) {
                AppLogger.logVerbose("BelvaViaFragment", "cur model:${deviceInfo?.getDeviceInfo()?.model} , model:${deviceModelInfo.moduleInfo}")
                val model = deviceInfo?.getDeviceInfo()?.model
                if (model != null && model.contains(deviceModelInfo.moduleInfo)) {
                    callable?.call()
                    noMatch = false
                }
            }
        }
        if (noMatch) {
            showDeviceNotConnectedDialog()
        }
    }

    /**
     * Returns 1 when latestVersion is higher, -1 when lower, and 0 when they are equal, when
     * either is null, or when either fails the pattern. For example, "1.10.0" against "1.9.5"
     * gives 1, because groups are compared as numbers.
     */
    fun compareFirmwareVersion2(latestVersion: String?, currentVersion: String?): Int {
        AppLogger.logVerbose("BelvaViaFragment", "compareFirmwareVersion2() called with: latestVersion = $latestVersion, currentVersion = $currentVersion")
        if (latestVersion == null || currentVersion == null) return 0

        val compiledPattern: Pattern = Pattern.compile(firmwareVersionRegex)
        val matcher = compiledPattern.matcher(latestVersion)
        val matcher2 = compiledPattern.matcher(currentVersion)
        if (!(matcher.matches() && matcher2.matches())) {
            AppLogger.logVerbose("BelvaViaFragment", "firmware version not matched")
            return 0
        }
        AppLogger.logVerbose("BelvaViaFragment", "compareFirmwareVersion2() called matched")
        for (i in 1..3) {
            // A group too long for Int makes toInt throw NumberFormatException.
            val latest = matcher.group(i).toInt()
            val current = matcher2.group(i).toInt()
            AppLogger.logVerbose("BelvaViaFragment", "compareFirmwareVersion2: latest:$latest, current:$current")
            if (latest > current) {
                return 1
            }
            if (latest < current) {
                return -1
            }
        }
        return 0
    }

    private fun existResearch() {
        // Does nothing until the project is loaded. The timestamp is passed as seconds narrowed to
        // Int.
        val it = this.project ?: return
        val currentTimeMillis = System.currentTimeMillis() / 1000
        val healthDeviceApi = HealthDeviceApi.getHospitalInstance()
        val model = currentModel
        val researchApp = ResearchApp(
            ProjectJoinManager.getInstanceLazy().getProjectId(it.projectId),
            32,
            false,
            currentTimeMillis.toInt(),
            DayStartUtils.getCurrentZoneOffsetSeconds()
        )
        // The project's end time goes along with the update. Network failure only shows a toast
        // and logs, and the screen stays open.
        healthDeviceApi.updateAppResearch(model, researchApp, project!!.endTime.toLong(), null) {
            onNetFailure = { e ->
                ToastUtil.showShortToast(AppUtil.getApplication().getString(StringRes.network_error))
                AppLogger.logVerbose("BelvaViaFragment", "onNetFailure , e:$e")
            }
            onNetSuccess = { success ->
                launchOnIO {
                    OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("event_v3", ""),
                        "name", "exit_research",
                        "research_name", "sleep_health")
                    // Resetting the timestamp to 0 makes the next week check pass immediately, so
                    // a later entry shows the sync notice again. All keys in those preferences are
                    // cleared as well.
                    BelvaViaPreferences.showBelvaViaSyncDialog = 0L
                    BelvaViaPreferences.openPrefs().edit().clear().commit()
                    finishActivity()
                    AppLogger.logVerbose("BelvaViaFragment", "onNetSuccess:$success")
                }
            }
            onDeviceSuccess = { str ->
                AppLogger.logVerbose("BelvaViaFragment", "onDeviceSuccess:$str")
            }
            onDeviceFailure = { str, code ->
                AppLogger.logVerbose("BelvaViaFragment", "onDeviceFailure , did:$str , code:$code")
            }
        }
    }

    private fun getSleepProject(callable: Callable<Any>) {
        // Runs on the default dispatcher. Only the first project with the wanted id is used; other
        // projects are skipped, and a failed fetch does nothing.
        launchOnDefault {
            ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, {
                for (project in it.projectList) {
                    if (project.projectId != 105) {
                        continue
                    }
                    this@BelvaViaFragment.project = project
                    // UI work and the device checks run on the main thread. The firmware version
                    // is requested only after a successful device check.
                    launchOnMain {
                        refreshProjectUi()
                        checkDeviceModel(this@BelvaViaFragment.project?.deviceModulesList, callable)
                        if (checkDeviceState()) {
                            getCurrentDeviceVersion()
                        }
                    }
                    break
                }
            }, {})
        }
    }

    private fun getCurrentDeviceVersion() {
        // Registers the version callback. onVersionInfo only logs, while onVersionUpdate runs the
        // comparison off the main thread.
        HealthDeviceApi.getHospitalInstance().setResultCallback(object : DeviceVersionInfoCallback.Stub() {
            override fun onVersionInfo(str: String?) {
                Log.d("BelvaViaFragment", "getCurrentDeviceVersion fail error is $str")
            }

            override fun onVersionUpdate(str: String?) {
                launchOnIO {
                    val deviceModulesList = project!!.deviceModulesList
                    AppLogger.logVerbose("BelvaViaFragment", "onSuccess , firmwareVersion:$str , devices:$deviceModulesList")
                    var needUpgrade = false
                    if (deviceModulesList == null || deviceModulesList.isEmpty()) {
                        return@launchOnIO
                    }
                    for (i in 0 until deviceModulesList.size) {
                        // Only the first module whose name equals the device model exactly is
                        // checked, and the loop then breaks. The device model must not be null
                        // here.
                        if (deviceModulesList.get(i).minVersion != null && str != null) {
                            val model = deviceState?.getDeviceInfo()?.model
                            if (model!! == deviceModulesList.get(i).moduleInfo) {
                                // The minimum version is passed first. For example, minimum
                                // "1.2.0" against current "1.1.9" returns 1, which triggers the
                                // upgrade dialog.
                                val compare = compareFirmwareVersion2(deviceModulesList.get(i).minVersion, str)
                                AppLogger.logVerbose("BelvaViaFragment", "device minVersion :" + deviceModulesList.get(i).minVersion + " , version:" + str + " , result:" + compare)
                                if (compare == 1) {
                                    needUpgrade = true
                                }
                                break
                            }
                        }
                    }
                    if (needUpgrade) {
                        launchOnMain { showFirmwareUpdateDialog() }
                    }
                }
            }
        })
    }

    private fun checkSyncTimeEntry() {
        // Coming from the guide, the notice is always shown and the time is stored in seconds.
        if (fromGuide) {
            showSyncNoticeDialog()
            BelvaViaPreferences.showBelvaViaSyncDialog = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        } else {
            val unit = TimeUnit.MILLISECONDS
            val nowSec = unit.toSeconds(System.currentTimeMillis())
            // 距上次提示超过一周
            if (nowSec - BelvaViaPreferences.showBelvaViaSyncDialog > 604800L) {
                showSyncNoticeDialog()
                BelvaViaPreferences.showBelvaViaSyncDialog = unit.toSeconds(System.currentTimeMillis())
            }
        }
    }

    private fun getDeviceHighAccuracySleepSwitch() {
        // Uses whatever currentModel holds at call time. The card is shown when high accuracy is
        // off and hidden when it is on. An error only logs its code.
        HealthDeviceApi.getHospitalInstance().queryDeviceInfo(currentModel, object : HighAccuracySleepCallback.Stub() {
            override fun onSleepData(str: String?, code: Int) {
                AppLogger.logVerbose("BelvaViaFragment", "onError , code:$code")
            }

            override fun onSleepAccuracyChanged(str: String?, enabled: Boolean) {
                AppLogger.logVerbose("BelvaViaFragment", "success , value = $enabled")
                launchOnMain {
                    highAccuracyCard?.setVisible(!enabled)
                }
            }
        })
    }

    /**
     * This and the two helpers below only dismiss the dialog they are given.
     */
    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun dismissCancelDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun dismissInfoDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    companion object {
        /**
         * A single shared label, exposed to Java as a static field and overwritten by each
         * getFragmentTag call.
         */
        @JvmField
        var periodLabel: String = "日"
    }
}
