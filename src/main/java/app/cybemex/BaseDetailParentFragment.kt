/*
 * Hosts a set of date-scoped child pages (by default day, week and month) behind a tab strip,
 * swaps them inside one child container and keeps the title bar in step with the selected date.
 * Arguments supply the starting tab, date, device id and data type. On each tab switch the new
 * child's date is derived from the dates that children report back through onDateSelected.
 * Pull-to-refresh and the asynchronously loaded project drive the device checks: a missing
 * connection opens a dialog, and a connected device has its firmware compared against the
 * project's per-model minimum version.
 */
package app.cybemex

import app.log.AppLogger
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.base2.BaseFragment
import app.calendar2.HealthPrefs
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.databinding.FragmentSwipeRefreshBase
import app.process.addSafely
import app.process.launchOnDefault
import app.process.launchOnMain
import app.provider.ProviderContract
import app.remote3.ServiceCallback
import res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.service2.RemoteService
import app.service2.instance as remoteServiceInstance
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import app.provider.ProviderBase
import app.util2.AppUtil
import app.util2.DateUtils
import app.util2.ToastUtil
import ah.TabLayoutUtils
import device.research.DeviceInfoAccessor
import device.research.instance
import command.callback.DeviceVersionInfoCallback
import api.response.ApiException
import com.google.android.material.tabs.TabLayout
import com.mi.zenvetor.bloodpressure.activity.SupportedDevicesActivity
import com.mi.zenvetor.bloodpressure.base.BPTitleBarAlphaView
import com.mi.zenvetor.bloodpressure.calender.CalendarActivity
import com.mi.research.project.http.bean.Project
import com.mi.research.project.http.bean.ProjectResult
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import com.xiaomi.fitness.device.manager.bean.DeviceInfo
import fragment.FragmentLauncher
import miuix.appcompat.app.AlertDialog
import org.joda.time.LocalDate
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import project.join.ProjectJoinManager
import timepicker.BaseDialogFragment

/**
 * T is the child page type. Each child gets this fragment as its date listener, and updateTitleBar
 * registers this fragment as the title bar's click listener.
 */
abstract class BaseDetailParentFragment<T : BaseDetailFragment> :  BaseFragment(LayoutRes.fragment_swipe_refresh), BaseDetailFragment.OnDateSelectedListener, OnTitleBarClickListener {


    companion object {

    }

    @JvmField
    var titleBar: BPTitleBarAlphaView? = null
    /**
     * Used for the data_type argument when it is absent, through getDefaultDataType, which
     * subclasses can override.
     */
    private val defaultDataType = 1
    lateinit var filterSortView: HealthFiterSortView

    var scrollViewSecond: NestedScrollView? = null
    var scrollViewThird: NestedScrollView? = null
    private var contentScrollView: NestedScrollView? = null
    var selectDate: LocalDate? = null
    var currentPosition = 0
    var previousPosition = 0
    var dataType = 0

    @JvmField
    var fromCalendar = false
    var calendarDate: LocalDate? = null
    var did: String? = null
    var currentFragment: T? = null
    private val tabTitles = mutableListOf<String>()
    var tabMode = 0
    var switchEnabled = true
    var binding: FragmentSwipeRefreshBase? = null
        private set
    /**
     * Keyed by logical tab index rather than visual order, so selectFilteredTab finds the right
     * view in RTL layouts too.
     */
    private val tabViews = mutableMapOf<Int, HealthFiterSortView.TabView>()
    /**
     * Maps tab index to the title format in formatDateTitle: 0 is day, 1 is week and anything else
     * is month. An unmapped index falls back to the index itself.
     */
    private var tabTypes = mutableMapOf<Int, Int>()
    /**
     * Holds the last date each tab's child reported, keyed by tab index; it is read when the date
     * for the next tab is derived.
     */
    private val tabDates = mutableMapOf<Int, LocalDate?>()
    /**
     * Accepts exactly three dot-separated numeric parts such as 1.10.2; any other input makes
     * compareFirmwareVersion return 0.
     */
    private val versionPattern = "^(\\d+)\\.(\\d+)\\.(\\d+)$"
    private var wearList: List<ProductInfo>? = null
    private var firmwareDialog: AlertDialog? = null

    private val tagName: String = javaClass.simpleName
    private val log = AppLogger
    private var parentFragmentRef: WeakReference<Fragment>? = null

    private var tabLayout: TabLayout? = null
    private var secondTab = 0
    private var pendingSecondTab = -1

    /**
     * Holds the device snapshot from the last checkDeviceState call. syncDid is that device's id,
     * or empty when there is none, and syncMedicalData registers against it.
     */
    private var deviceState: ProviderContract? = null
    private var syncDid: String = ""

    /**
     * Set once the disconnected dialog has been shown. Nothing in this class resets it, so
     * checkDeviceState(true) shows that dialog at most once per fragment instance.
     */
    private var dialogShown:Boolean = false
    private var deviceDisconnectedDialog: AlertDialog? = null
    private var appOpenFailedDialog: AlertDialog? = null

    /**
     * Filled in from a background callback in loadBloodPressureProject and null until then.
     * openSupportedDevices and requestDeviceVersion dereference it with !!.
     */
    private var project: Project? = null


    abstract fun getLayoutId(): Int// 子类返回的布局ID
    /**
     * switchTabFragment creates the class reflectively with newInstance, so it needs an accessible
     * no-argument constructor and must produce a T.
     */
    abstract fun getFragmentClass(position: Int): Class<*> // 子类返回 Fragment 类
    abstract fun getTabTag(position: Int): String // 子类返回 Tag

    // 上述可切换天周月的tab栏
    open fun addTabTitles() {
        // Clearing first keeps repeated initData calls from duplicating titles. The list order
        // defines tab indices 0, 1 and 2, which tabTypes and the date derivation assume mean day,
        // week and month.
        tabTitles.clear()
        tabTitles.addSafely( getString(StringRes.health_data_title_day))
        tabTitles.addSafely(getString(StringRes.health_data_title_week))
        tabTitles.addSafely(getString(StringRes.health_data_title_month))
    }

    private fun formatDateTitle(localDate: LocalDate?): String {
        // The tab's type picks the format, and localDate must be non-null because every branch
        // uses !!.
        return when (tabTypes[currentPosition] ?: currentPosition) {
            0 -> DateUtils.formatDayTitle(localDate!!)
            1 -> formatWeekTitle(localDate!!)
            else -> DateUtils.formatMonthTitle(localDate!!)
        }
    }

    private fun formatWeekTitle(localDate: LocalDate): String {
        // The range runs from the week start returned by getWeekMonday through the sixth day after
        // it, seven days inclusive.
        val start = DateUtils.getWeekMonday(localDate)
        val end = start.plusDays(6)
        return DateUtils.formatRange(start, end)
    }

    /**
     * Re-reads the bundle, highlights the tab for its position and shows that tab's child. Unlike
     * initData, it does not rebuild the tabs.
     */
    override fun onPrepare(bundle: Bundle?) {
        super.onPrepare(bundle)
        initParamsFromBundle(bundle)
        selectFilteredTab()
        switchTabFragment(getFragmentClass(currentPosition), getTabTag(currentPosition))
    }

    private fun initTabListeners() {
        if (AppUtil.isRtl) {
            // In RTL the tabs are added last-first so they read right to left, while each one
            // keeps its logical index in tabViews and in its click handler.
            for (i in tabTitles.indices.reversed()) {
                val view = filterSortView.addTab(tabTitles[i])
                tabViews[i] = view
                view.setOnClickListener { onReversedTabClick(i, it) }
            }
        } else {
            for (i in tabTitles.indices) {
                val view = filterSortView.addTab(tabTitles[i])
                tabViews[i] = view
                view.setOnClickListener { onTabClick(i, it) }
            }
        }
        filterSortView.setTabIncatorVisibility(View.GONE)
        // Runs only after the loop, because tabViews is empty until the tabs are added.
        selectFilteredTab()
    }

    private fun onReversedTabClick(i: Int, view: View) {
        // previousPosition is saved before currentPosition changes; createBundleForSwitchTab uses
        // the pair to map the old tab's date onto the new tab.
        previousPosition = currentPosition
        currentPosition = i
        switchTabFragment(getFragmentClass(currentPosition), getTabTag(currentPosition))
    }

    private fun onTabClick(i: Int, view: View) {
        previousPosition = currentPosition
        currentPosition = i
        switchTabFragment(getFragmentClass(currentPosition), getTabTag(currentPosition))
    }

    private fun initParamsFromBundle(bundle: Bundle?) {
        log.logDebug(tagName, "Parent initParamsFromBundle")
        // A null bundle leaves every field unchanged.
        bundle?.let { b ->
            fromCalendar = b.getBoolean("calendar", false)
            if (fromCalendar) {
                calendarDate = b.getSerializable("calendar_date") as LocalDate?
                b.remove("calendar")
                b.remove("calendar_date")
                log.logVerbose(tagName, "Parent initParamsFromBundle fromCalendar calendarDate:${calendarDate}")

            }
            previousPosition = currentPosition
            currentPosition = b.getInt("position", 0)
            // This subclass hook runs after the position is known but before the date, device id
            // and data type are read.
            onParamsParsed()
            selectDate = b.getSerializable("local_date") as LocalDate?
            did = b.getString("did")
            dataType = b.getInt("data_type", getDefaultDataType())
            // After any non-null bundle, selectDate is non-null; createBundleForSwitchTab relies
            // on this for the day-tab fallback.
            if(selectDate==null){
                selectDate = LocalDate.now()
            }
            log.logVerbose(tagName, "Parent initParamsFromBundle mSelectDate:${selectDate}")
        }
    }

    open fun getDefaultDataType() = defaultDataType


    open fun initTabTypes() {
        tabTypes.clear()
        // The default mapping is the identity: tab index equals title type.
        tabTypes[0] = 0
        tabTypes[1] = 1
        tabTypes[2] = 2
    }

    open fun onParamsParsed() {}


    open fun initData() {
        // The order matters. The tab mode decides whether setupTabs builds tabs, titles must exist
        // before tabs are added, and the final switch uses currentPosition as restored by
        // onViewCreated.
        resetTabMode()
        addTabTitles()
        setupTabs()
        switchTabFragment(getFragmentClass(currentPosition), getTabTag(currentPosition))
    }

    private fun setupTabs() {
        // Mode 2 hides the tab strip and builds no tab views; every other value builds them.
        when (tabMode) {
            2 -> TabLayoutUtils.setVisible(filterSortView, false)
            1 -> initTabListeners()
            else -> initTabListeners()
        }
    }

    private fun initViews() {
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            onRefreshLayout()
        }
        // Arguments are parsed before inflation, so onContentViewCreated already sees the
        // position, date and device id. contentScrollView must have been set by onCreateView.
        initParamsFromBundle(arguments)
        // The layout is inflated without a parent and then added as the scroll view's content.
        var view = LayoutInflater.from(requireActivity()).inflate(getLayoutId(), null, false)
        contentScrollView!!.addView(view)
        onContentViewCreated(view)
    }

    private fun onRefreshLayout() {
        // The spinner is cleared right away and again in each sync callback, so it stops even when
        // the device check fails and no sync starts.
        syncMedicalData()
        binding?.swipeRefreshLayout?.isRefreshing = false
    }


    open fun prepareArguments(bundle: Bundle) {}

    open fun onContentViewCreated(contentView: View) {}

    fun bindParent(fragment: T) {
        fragment.setListener(this)
    }

    open fun resetTabMode() {
        tabMode = 0
    }

    override fun openCalendar() {
        // Requires a shown child, because createArguments reads currentFragment!!. Subclasses can
        // add keys in prepareArguments before the calendar activity starts.
        val arguments = createArguments()
        prepareArguments(arguments)
        HealthPrefs.CALENDAR_FRAGMENT_POSITION = -1
        FragmentLauncher.startActivityFrom(
            requireActivity(),
            CalendarActivity::class.java,
            arguments
        )
    }

    private fun createArguments(): Bundle {
        val bundle = Bundle()
        // Passes this fragment's class name, the current position, device id, data type and the
        // visible child's date, not selectDate.
        bundle.putString("intentFragment", getFragmentClassName())
        bundle.putString("did", did)
        bundle.putInt("data_type", dataType)
        bundle.putInt("position", currentPosition)
        bundle.putSerializable("local_date", currentFragment!!.getSelectedDate())
        bundle.putBoolean("switch_day_week_month", switchEnabled)
        return bundle
    }

    open fun createBundleForSwitchTab(fragment: T?): Bundle {
        var localDate: LocalDate?
        if (fromCalendar) {
            fromCalendar = false
            localDate = calendarDate
            selectDate = localDate
            log.logDebug(tagName, "Parent createBundleForSwitchTab fromCalendar")
        } else {
            localDate = null
            // Week and month fall back to today until their tabs report a date; the day tab falls
            // back to selectDate.
            val weekDate = tabDates[1] ?: LocalDate.now()
            val monthDate = tabDates[2] ?: LocalDate.now()
            val dayDate = tabDates[0] ?: selectDate!!
            // 切换到新tab时，根据上一个tab选中的日期推算新tab的日期
            when (currentPosition) {
                // Switching to day from week keeps the day date if it lies in that week, ends
                // included; otherwise it uses the week's last day. For example, a day date in an
                // earlier week lands on the week start plus six. Switching from month keeps the
                // day date if it is in the same month; otherwise it uses the day before
                // firstDayOfMonth of the following month.
                0 -> localDate = when (previousPosition) {
                    1 -> {
                        val weekStart = DateUtils.getWeekMonday(weekDate)
                        val weekEnd = weekStart.plusDays(6)
                        if ((dayDate.isAfter(weekStart) && dayDate.isBefore(weekEnd)) ||
                            dayDate.isEqual(weekStart) || dayDate.isEqual(weekEnd)) dayDate else weekEnd
                    }
                    2 -> if (DateUtils.isSameMonth(dayDate, monthDate)) dayDate
                    else DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                    else -> dayDate
                }
                // Switching to week from day uses the day date directly. Switching from month
                // keeps the week date when it is in the month's range; otherwise it uses the same
                // month-end date as the day case.
                1 -> localDate = when (previousPosition) {
                    0 -> dayDate
                    2 -> if (DateUtils.isSameMonth(weekDate, monthDate)) weekDate
                    else DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                    else -> weekDate
                }
                // Switching to month from day uses the day date, and switching from week uses the
                // last day of that week. Any other case, including staying on month, uses the
                // month tab's own date.
                2 -> localDate = when (previousPosition) {
                    0 -> dayDate
                    1 -> DateUtils.getWeekMonday(weekDate).plusDays(6)
                    else -> monthDate
                }
            }
            // A position outside 0..2 assigns nothing, so the date becomes today.
            if (localDate == null) {
                localDate = LocalDate.now()
            }
            // No date past today is allowed. For example, switching from week to month while the
            // current week is shown gives the week's last day, which may lie ahead and is then
            // clamped to today.
            if (localDate!!.isAfter(LocalDate.now())) {
                localDate = LocalDate.now()
            }
            log.logDebug(tagName, "Parent createBundleForSwitchTab:${tabDates[currentPosition]};localDate:$localDate")
        }
        // An existing child gets the date directly; a new child only receives it through the
        // bundle's local_date argument.
        fragment?.setSelectedDate(localDate)
        val bundle = Bundle()
        bundle.putSerializable("local_date", localDate)
        bundle.putString("did", did)
        bundle.putInt("data_type", dataType)
        log.logDebug(tagName, "Parent createBundleForSwitchTab: localDate = $localDate")
        updateTitleBar(localDate)
        return bundle
    }

    fun switchTabFragment(fragmentClass: Class<*>, tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        // Children are found by tag, so each tab reuses one instance. The bundle is built first
        // because building it also sets the child's date and updates the title.
        var fragment = childFragmentManager.findFragmentByTag(tag) as T?
        val bundle = createBundleForSwitchTab(fragment)
        if (currentFragment != null && currentFragment !== fragment) {
            currentFragment!!.setSelectedDate(null)
            transaction.hide(currentFragment!!)
        }
        // A new child is added with the bundle as its arguments. If newInstance throws, the
        // exception is only printed, the transaction still commits and currentFragment becomes
        // null.
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance() as T
                transaction.add(ViewIds.fragment_container, fragment, tag)
                fragment.arguments = bundle
                bindParent(fragment)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            transaction.commit()
        } else {
            // A reused child gets fresh arguments on every switch, and its refreshSelectDateIfNeed
            // reads them when it becomes visible again.
            fragment.arguments = bundle
            bindParent(fragment)
            transaction.show(fragment)
            transaction.commit()
        }
        currentFragment = fragment
    }

    /**
     * Children call this. The date is stored per tab as the starting point for the next switch and
     * shown in the title; a null date would make formatDateTitle throw.
     */
    override fun onDateSelected(date: LocalDate?) {
        log.logDebug(tagName, "Parent onSelectDateChanged position $currentPosition; localDate $date")
        tabDates[currentPosition] = date
        updateTitleBar(date)
    }

    private fun showDeviceDisconnectedDialog() {
        // The existing dialog is reused while it is showing, so repeated checks never stack
        // dialogs. It is not cancelable, so only its two buttons close it.
        if ((deviceDisconnectedDialog?.isShowing == true)) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(StringRes.device_disconnected_message))
        // The positive button opens the supported-device list rather than retrying the connection.
        builder.setPositiveButton(getString(StringRes.view_supported_devices)) { dialog, _ ->
            onDeviceDisconnectedRetry(dialog, 0)
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
            onDeviceDisconnectedCancel(dialog, 0)
        }
        builder.setCancelable(false)
        deviceDisconnectedDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name","设备未连接",
            "page_source", "blood_pressure"
        )
        deviceDisconnectedDialog?.show()
    }

    private fun onDeviceDisconnectedRetry(dialog: DialogInterface, which: Int) {
        try {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
                "name","设备未连接",
                "page_source", "blood_pressure",
                "btn_name", "1"
            )
            openSupportedDevices()
            // Any exception, including a missing project, skips the dismiss and shows the
            // open-failed dialog instead. After 500 ms, if the fragment is still in the
            // foreground, that dialog is shown as well.
            Handler().postDelayed({ retryDeviceCheck() }, 500)
            dialog.dismiss()
        } catch (e: Exception) {
            showAppOpenFailedDialog()
        }
    }

    private fun retryDeviceCheck() {
        // Requiring isAdded and isResumed keeps the dialog off a detached page and off a page that
        // another activity has covered.
        if (isAdded && isResumed) {
            showAppOpenFailedDialog()
        }
    }

    private fun onDeviceDisconnectedCancel(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
            "name","设备未连接",
            "page_source", "blood_pressure",
            "btn_name", "0"
        )
        dialog.dismiss()
    }

    private fun showAppOpenFailedDialog() {
        // Guarded the same way as the disconnected dialog. Both buttons end the host activity.
        if ((appOpenFailedDialog?.isShowing == true)) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(StringRes.app_open_failed_message))
        builder.setPositiveButton(getString(StringRes.confirm)) { dialog, _ ->
            onAppOpenFailedRetry(dialog, 0)
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
            onAppOpenFailedCancel(dialog, 0)
        }
        builder.setCancelable(false)
        appOpenFailedDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name","运动健康app打开失败",
            "page_source", "blood_pressure"
        )
        appOpenFailedDialog!!.show()
    }

    private fun onAppOpenFailedRetry(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
            "name","运动健康app打开失败",
            "page_source", "blood_pressure",
            "btn_name", "1"
        )
        dialog.dismiss()
        finishActivity()
    }

    private fun onAppOpenFailedCancel(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
            "name","运动健康app打开失败",
            "page_source", "blood_pressure",
            "btn_name", "0"
        )
        dialog.dismiss()
        finishActivity()
    }

    private fun showFirmwareUpdateDialog() {

        // This dialog has no is-showing guard, so each call builds and shows a new one.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.firmware_update_title))
        builder.setMessage(getString(StringRes.firmware_update_message))
        builder.setPositiveButton(getString(StringRes.confirm)) { dialog, _ ->
            onFirmwareUpdateConfirm(dialog, 0)
        }
        builder.setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
            onFirmwareUpdateCancel(dialog, 0)
        }
        builder.setCancelable(false)
        firmwareDialog = builder.create()
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("expose_v3", "1548.0.0.0.44125"),
            "name","当前固件版本需升级",
            "page_source", "blood_pressure"
        )
        firmwareDialog!!.show()
    }

    private fun onFirmwareUpdateConfirm(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
            "name","当前固件版本需升级",
            "page_source", "blood_pressure",
            "btn_name", "1"
        )
        // Fires a VIEW deep link restricted to one package, so only that app can handle it;
        // startActivity throws ActivityNotFoundException when no app matches.
        openMiHealthDeviceTab()
        dialog.dismiss()
    }

    private fun onFirmwareUpdateCancel(dialog: DialogInterface, which: Int) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("click_V3", "1548.0.0.0.44126"),
            "name","当前固件版本需升级",
            "page_source", "blood_pressure",
            "btn_name", "0"
        )
        dialog.dismiss()
    }

    private fun openMiHealthDeviceTab() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("mihealth://intent?pageType=devicetab")
            `package` = "com.mi.health"
        }
        startActivity(intent)
    }

    private fun openSupportedDevices() {
        // Maps each project module to its intro text, and a repeated module key keeps the last
        // intro. project!! throws when no project is loaded; onDeviceDisconnectedRetry catches
        // that.
        val supportList = mutableMapOf<String?, String?>()
        project!!.deviceModulesList.forEach { moduleInfo->
           supportList.put(moduleInfo.moduleInfo,moduleInfo.intro)
        }
        // Does nothing when the fragment has no context.
        context?.let { ctx ->
            val intent = Intent(ctx, SupportedDevicesActivity::class.java).apply {
                // as? passes null instead of throwing when wearList is not an ArrayList.
                putParcelableArrayListExtra("wear_list", wearList as? ArrayList<ProductInfo>)
                putExtra("support_list", HashMap(supportList))
            }
            ctx.startActivity(intent)
        }
    }

    private fun syncMedicalData() {
        // A sync needs a connected device with a non-empty id. Otherwise the disconnected dialog
        // may appear, on first failure only, and nothing is registered.
        if (!checkDeviceState(true)) {
            return
        }
        // Registers against the syncDid just refreshed by checkDeviceState. Any onResult is
        // reported as failure and any onStatus as success, whatever the code; both stop the
        // spinner.
        RemoteService.remoteServiceInstance.register(syncDid, object : ServiceCallback {
            override fun onResult(did: String, resultCode: Int, message: String?) {
                log.logVerbose("BaseDetailParent", "syncMedicalData onSyncError $did > $message")
                binding?.swipeRefreshLayout?.isRefreshing = false
                ToastUtil.showShortToastById(StringRes.sync_failed)
            }
            override fun onStatus(did: String, status: Int) {
                log.logVerbose("BaseDetailParent", "syncMedicalData onSyncSuccess $did > $status")
                binding?.swipeRefreshLayout?.isRefreshing = false
                ToastUtil.showShortToastById(StringRes.sync_success)
            }
        })
    }

    private fun selectFilteredTab() {
        // Guards the case before tabViews is filled and a position beyond the built tabs; an index
        // with no view is skipped.
        if (currentPosition < tabViews.size) {
            val view = tabViews[currentPosition]
            if (view != null) {
                filterSortView.setFilteredTab(view)
            }
        }
    }

    private fun updateTitleBar(date: LocalDate?) {
        // The title comes from the data type and the subtitle from the date in the current tab's
        // format. titleBar is non-null only after onCreateView has run.
        val mTitle = TitleProvider.getTitle(requireContext(), dataType)
        val mSubTitle = formatDateTitle(date)
        titleBar!!.setDescText(mTitle, mSubTitle)
        titleBar!!.setOnTitleBarClickListener(this)
    }



    private fun checkDeviceState(showOnce: Boolean): Boolean {

        // Takes a fresh device snapshot on every call and refreshes syncDid, so later syncs target
        // the device known now.
        deviceState = DeviceInfoAccessor.instance.deviceInfo

        var isConnected  = deviceState?.isConnected() ?: false
        log.logInfo("DynamicBloodPressureFragment",
            "checkDeviceState: ${deviceState}>>${deviceState?.isConnected()}")
        syncDid = if (!TextUtils.isEmpty(deviceState?.getDid())) deviceState!!.getDid() else ""
        // Success needs both a device id and a connection, and it also dismisses a disconnected
        // dialog left from an earlier check.
        if (!TextUtils.isEmpty(syncDid) && isConnected) {
            if (deviceDisconnectedDialog != null && deviceDisconnectedDialog!!.isShowing) {
                deviceDisconnectedDialog!!.dismiss()
            }
            return true
        }
        // With showOnce set, the dialog appears only on the first failure; otherwise it is
        // requested on every failure, still skipped while one is visible. Every caller in this
        // class passes true.
        if (showOnce) {
            if(!dialogShown){
                showDeviceDisconnectedDialog()
                dialogShown = true
                return false
            }
            return false
        }
        showDeviceDisconnectedDialog()
        dialogShown = true
        return false
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Every view reference comes from one binding: initViews needs contentScrollView,
        // updateTitleBar needs titleBar and the tab setup needs filterSortView.
        binding = FragmentSwipeRefreshBase.inflate(inflater, container, false)
        contentScrollView = binding!!.scrollViewOne
        titleBar = binding!!.titleBar
        filterSortView = binding!!.sortView
        contentScrollView = binding!!.scrollViewOne
        scrollViewThird = binding!!.scrollViewThree
        scrollViewSecond = binding!!.scrollViewTwo
        tabLayout = binding!!.tabLayout
        return binding!!.root

    }

    /**
     * 比较两个版本大小
     *
     * @param latestVersion  最新版本
     * @param currentVersion 当前版本
     * @return > 0 表示 latestVersion > mCurrentVersion
     * == 0 表示 latestVersion = mCurrentVersion
     * < 0 表示 latestVersion < mCurrentVersion
     */
    fun compareFirmwareVersion(latestVersion: String?, currentVersion: String?): Int {

        var needUpdate = 0
        log.logVerbose("DynamicBloodPressureFragment","compareFirmwareVersion2() called with: latestVersion = $latestVersion, currentVersion = $currentVersion")
        // A null input or a version not in x.y.z form returns 0, the same result as equal
        // versions.
        if (latestVersion != null && currentVersion != null) {
            val simpleVersionPattern: Pattern = Pattern.compile(versionPattern)
            val latestMatcher = simpleVersionPattern.matcher(latestVersion)
            val currentMatcher = simpleVersionPattern.matcher(currentVersion)
            if(latestMatcher.matches() && currentMatcher.matches()) {
                log.logVerbose("DynamicBloodPressureFragment", "compareFirmwareVersion2() called matched")
                // Parts are compared as integers from left to right, and the first difference
                // decides. For example, latest 1.10.0 against current 1.9.3 returns 1 at the
                // second part, since 10 > 9.
                for (i in 1..3) {
                    // A part too large for Int makes toInt throw NumberFormatException.
                    val latest = latestMatcher.group(i).toInt()
                    val current = currentMatcher.group(i).toInt()
                    log.logVerbose(
                        "DynamicBloodPressureFragment",
                        "compareFirmwareVersion2: latest:$latest, current:$current"
                    )
                    if (latest > current) {
                        return 1
                    } else if (latest < current) {
                        return -1
                    }
                    needUpdate = 0
                }
            } else {
                log.logVerbose("DynamicBloodPressureFragment", "firmware version not matched")
            }
        }
        return needUpdate
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewCreated reads these back, so the restored tab overrides the position from the
        // arguments.
        outState.putInt("key_tab", currentPosition)
        outState.putInt("key_second_tab", secondTab)
    }

    fun getFragmentClassName(): String = javaClass.name

    override fun onPause() {
        super.onPause()
        // Because the reference is weak, a collected dialog fragment is skipped; a live
        // BaseDialogFragment is dismissed when this page pauses.
        val frag = parentFragmentRef?.get()
        if (frag is BaseDialogFragment<*>) {
            frag.dismiss()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Runs before initViews and initData, so the first title already uses any subclass
        // mapping.
        initTabTypes()
        var key_tab:Int? = null
        var key_second_tab:Int? = null
        // When saved state exists, both keys default to -1 if they are absent. Without saved state
        // they stay null and nothing is restored.
        bundle?.let { b ->
            key_tab = b.getInt("key_tab", -1 )
            key_second_tab = b.getInt("key_second_tab", -1 )
        }
        // initViews parses the arguments first, and the saved tab is applied afterwards so the
        // arguments' position does not overwrite it.
        initViews()
        key_second_tab?.let { secondTab ->
            this.secondTab = secondTab
        }
        key_tab?.let {
            previousPosition = currentPosition
            currentPosition = it
        }
        initData()
        // Starts last and runs asynchronously; device checks begin only when the project arrives.
        loadBloodPressureProject()
    }

    fun loadBloodPressureProject() {
        // The product list and project fetch run off the main thread. The callback takes the first
        // project whose id equals the fixed id and ignores the rest. Fetch errors are dropped, and
        // if no project matches, project stays null and no device check runs.
        launchOnDefault {
            wearList = ProviderBase.instance.getProductList(null)
            ProjectJoinManager.getInstanceLazy().fetchProject(
                1, 50, { projectResult: ProjectResult ->
                    for (project in projectResult.projectList) {
                        if (project.projectId != 102) {
                            continue
                        }
                        this@BaseDetailParentFragment.project = project

                        // Views and the device check are touched on the main thread. The version
                        // request waits for the project, because requestDeviceVersion reads
                        // project!!.
                        launchOnMain {
                            updateDeviceSupportView()
                            // 只有在项目加载成功后才进行设备检查和版本请求
                            if (checkDeviceState(/* showOnce = */ true)) {
                                requestDeviceVersion()
                            }
                        }
                        break
                    }
                }, { _: ApiException -> })
        }
    }


    private fun updateDeviceSupportView() {
        // The callback can arrive after the host activity is gone, and this guard keeps the views
        // untouched then.
        if (activity == null ||
            requireActivity().isDestroyed ||
            requireActivity().isFinishing) return
        // The supported-device view is hidden unless both the product list and the project are
        // present.
        if (wearList.isNullOrEmpty() || project == null) {
            binding?.supportedDevicesView?.visibility = View.GONE
            return
        }
        binding?.supportedDevicesView?.updateDevices(
            project!!.latestSupportModule,
            project!!.deviceModulesList,
            wearList!!
        )
    }

    private fun requestDeviceVersion() {

        val getInstance = HealthDeviceApi.getInstance()
        // Registers the result callback on the shared HealthDeviceApi instance; a failure in
        // onVersionInfo is only logged.
        getInstance.setResultCallback(object : DeviceVersionInfoCallback.Stub() {
            override fun onVersionInfo(error: String?) {
                Log.d("DynamicBloodPressureFragment","getCurrentDeviceVersion fail error is $error")
            }

            override fun onVersionUpdate(version: String?) {
                // Stub callbacks may arrive on a binder thread, so the result is handled on the
                // main thread before any dialog is shown.
                launchOnMain {
                    Log.i("DynamicBloodPressureFragment","onSuccess , firmwareVersion1:$version")


                    var needUpdate = false
                    // Only the first module with a minVersion whose model equals the connected
                    // device's model counts. minVersion is passed as the newer side, so 1 means
                    // the device is older; for example, minVersion 2.1.0 against device 2.0.5
                    // shows the update dialog, and equal or newer versions do not.
                    for (item in project!!.deviceModulesList!!) {
                        if(item.minVersion!=null && version != null) {
                            if (deviceState?.getDeviceInfo()?.model!! == item.moduleInfo) {
                                val result = compareFirmwareVersion(item.minVersion,version)
                                log.logVerbose("DynamicBloodPressureFragment","device minVersion :"+item.minVersion+" , version:"+version+" , result:"+result)
                                if (result==1){
                                    needUpdate = true
                                }
                                break
                            }
                        }
                    }
                    Log.i("DynamicBloodPressureFragment","onSuccess ,needUpdate  $needUpdate ")
                    if (needUpdate) {
                        showFirmwareUpdateDialog()
                    }
                }

            }

        })
    }
}
