/*
 * Hosts day, week and month tabs and shows one child detail fragment per tab in
 * R.id.fragment_container, keeping their dates in step. onViewCreated parses the arguments through
 * addContentView, applies any saved tab indices, and then setupViews builds the tabs and shows the
 * child for currentTab. A tab click stores the old index in previousTab and calls switchTab, which
 * hides the current child, finds or creates the new child by tag, and passes it a bundle from
 * createBundleForSwitchTab. Children report dates back through onDateSelected, which stores them
 * per tab and updates the title bar. A bundle carrying "calendar" true and "calendar_date" makes
 * the next switch use that date once.
 */
package calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.DialogFragment
import app.base2.BaseFragment
import app.log.AppLogger
import app.process.addSafely
import app.sleep.R
import app.sleep.ViewIds
import app.view.setVisible
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.ui.binding2.SupportedDevicesBinding
import app.util2.AppUtil
import calendar2.ParentFragmentCallback
import app.util2.DateUtils
import com.google.android.material.tabs.TabLayout
import com.mi.zenvetor.sleep.base.SleepTitleBarAlphaView
import com.mi.zenvetor.sleep.calendar.SleepCalendarActivity
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import health.calendar.HealthPreferences
import fragment.FragmentLauncher
import org.joda.time.LocalDate
import timepicker.BaseDialogFragment
import java.lang.ref.WeakReference

/**
 * T is the child type. Subclasses map each tab index to a fragment class and tag, and switchTab
 * uses the tag to find an instance that already exists.
 */
abstract class SleepBaseDetailParentFragment<T : SleepBaseDetailChildFragment> : 
    BaseFragment(R.layout.sleep_detail_parent),
    SleepBaseDetailChildFragment.OnDateSelectListener, ParentFragmentCallback {
    
    // 视图绑定
    var binding: SupportedDevicesBinding? = null
    var rootLayout: LinearLayout? = null
    var scrollView: NestedScrollView? = null
    var titleBar: SleepTitleBarAlphaView? = null
    /**
     * Assigned in onCreateView. bindTabs and selectTabView need it assigned before they run.
     */
    lateinit var filterSortView: HealthFiterSortView
    var tabLayout: TabLayout? = null
    
    /**
     * Comes from the "local_date" argument, or today if absent. It is the day-tab fallback when no
     * day date has been reported.
     */
    protected var selectDate: LocalDate? = null
    /**
     * Tab index: createBundleForSwitchTab treats 0 as day, 1 as week and 2 as month.
     */
    protected var currentTab = 0
    /**
     * The index that was current before the last change. It tells createBundleForSwitchTab which
     * direction a date is being carried.
     */
    protected var previousTab = 0
    private var dataType = 0
    /**
     * A one-shot flag: createBundleForSwitchTab clears it after using calendarDate.
     */
    protected var fromCalendar = false
    protected var calendarDate: LocalDate? = null
    protected var did: String? = null
    protected var currentFragment: T? = null
    protected var tabMode = 0
    private var activityRef: WeakReference<DialogFragment>? = null
    
    private var secondTab = 0
    private var pendingSecondTab = -1
    private val defaultDataType = 1
    private val tabTitles = mutableListOf<String>()
    private var switchDayWeekMonth = true
    
    private val tag: String = this::class.java.simpleName
    /**
     * Keyed by tab index, not by display order, so the reversed RTL loop still maps index i to its
     * own title.
     */
    protected val tabViews = mutableMapOf<Int, HealthFiterSortView.TabView>()
    /**
     * Maps a tab index to the title format to use. An index with no entry is formatted as itself.
     */
    private var tabTypeOverrides = mutableMapOf<Int, Int>()
    /**
     * The last date each child reported, keyed by the tab that was current at the time of the
     * report.
     */
    private val selectedDates = mutableMapOf<Int, LocalDate?>()
    
    companion object {

        const val TAB_MODE_SPECIAL_DEFAULT = 1
        private const val TAB_MODE_SPECIAL_NO_FILTER = 2
        // SleepTitleProvider also uses this value as the dataType that gets the hospital sleep
        // title.
        const val HOSPITAL_SLEEP_TAB_POSITION = 2
    }
    
    abstract fun getFragmentClass(position: Int): Class<*>
    abstract fun getFragmentTag(position: Int): String
    abstract fun getLayoutId(): Int
    abstract fun getPageSource(): String
    
    protected open fun onParamsReady(bundle: Bundle) {}
    protected open fun onParamsInit() {}
    protected open fun onContentViewAdded(contentView: View) {}
    protected open fun getDefaultDataType(): Int = defaultDataType
    
    protected fun getFragmentClassName(): String = this::class.java.name
    
    open fun addTabTitles() {
        // Cleared first so a repeated setupViews does not add the titles twice.
        tabTitles.clear()
        tabTitles.addSafely(getString(R.string.hospital_sleep_day))
        tabTitles.addSafely(getString(R.string.hospital_sleep_week))
        tabTitles.addSafely(getString(R.string.hospital_sleep_month))
    }
    
    private fun addContentView() {
        val bundle : Bundle? = arguments
        // Arguments are parsed before inflating, so currentTab, did and the date are already set
        // when onContentViewAdded runs.
        initParamsFromBundle(bundle)
        val inflater = LayoutInflater.from(getHostActivity())
        val contentView = inflater.inflate(getLayoutId(), null, false)
        
        if (contentView != null) {
            scrollView!!.addView(contentView)
            onContentViewAdded(contentView)
        }
    }
    
    protected fun selectTabView() {
        // Tabs are stored under keys 0 to n-1, so this check passes only for an index whose tab is
        // bound.
        if (currentTab < tabViews.size) {
            val selectedView = tabViews[currentTab]
            if (selectedView != null) {
                filterSortView.setFilteredTab(selectedView)
            }
        }
    }
    
    private fun reportClick() {
        // 上报点击事件
        val stat = OneTrackStatBean("click_V3", "1548.2.0.1.40531")
        OneTrackApi.getOneTrack().trackStat(stat, "source", getPageSource())
    }
    
    /**
     * Sends the saved-state bundle through the same parser as the arguments, then reselects the
     * tab view and shows the child for currentTab.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        initParamsFromBundle(savedInstanceState)
        selectTabView()
        switchTab(getFragmentClass(currentTab), getFragmentTag(currentTab))
    }
    
    protected fun switchTab(clazz: Class<*>, tag: String) {
        reportClick()
        // Hide, add and show are collected so that they apply together in one commit.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        @Suppress("UNCHECKED_CAST")
        var fragment = childFragmentManager.findFragmentByTag(tag) as T?
        val arguments = createBundleForSwitchTab(fragment)
        // Clicking the current tab again skips the hide. Clearing the date makes a hidden child
        // read its arguments the next time it refreshes.
        currentFragment?.takeIf { it !== fragment }?.let {
            it.currentSelectDate = null
            transaction.hide(it)
        }
        
        if (fragment == null) {
            try {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val newFragment = clazz.newInstance() as T
                fragment = newFragment
                transaction.add(R.id.fragment_container, newFragment, tag)
                // Set before commit, so the new child's onViewCreated can read "local_date" and
                // "did".
                newFragment.arguments = arguments
                bindListener(newFragment)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            transaction.commit()
        } else {
            // A reused child gets fresh arguments so its next refresh reads the current "did".
            fragment.arguments = arguments
            bindListener(fragment)
            transaction.show(fragment)
            transaction.commit()
        }
        currentFragment = fragment
    }
    
    override fun onCalendarClick() {
        // 跳转到日历选择页
        val bundle = createArguments()
        // Lets subclasses add keys before the calendar page is launched.
        onParamsReady(bundle)
        HealthPreferences.CALENDAR_FRAGMENT_POSITION = -1
        FragmentLauncher.startActivityFrom(
            requireActivity(),
            SleepCalendarActivity::class.java,
            bundle
        )
    }
    
    override fun onDateSelected(localDate: LocalDate?) {
        // 日期选择回调
        AppLogger.logDebug(tag, "Parent onSelectDateChanged position $currentTab; localDate $localDate")
        // Stored under the current tab, because only the visible child is expected to report.
        selectedDates[currentTab] = localDate
        updateTitle(localDate)
    }
    
    protected fun updateTitle(localDate: LocalDate?) {
        // 更新标题
        val title = SleepTitleProvider.titleFor(requireContext(), dataType)
        val date = formatTitleDate(localDate)
        titleBar!!.setTitleText(title, date)
        titleBar!!.setOnTitleBarClickListener(this)
    }
    
    private fun createArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("intentFragment", getFragmentClassName())
        bundle.putString("did", did)
        bundle.putInt("data_type", dataType)
        bundle.putInt("position", currentTab)
        // Takes the date from the visible child rather than selectDate, so currentFragment must
        // already be set by switchTab.
        bundle.putSerializable("local_date", currentFragment!!.currentSelectDate)
        bundle.putBoolean("switch_day_week_month", switchDayWeekMonth)
        return bundle
    }
    
    /**
     * Works out the date the target tab should open on, using the tab being left (previousTab) and
     * the dates stored per tab. A calendar date is used as it is. Otherwise week and month default
     * to today and day defaults to selectDate. The result is capped at today, written into any
     * reused child, and shown in the title.
     */
    protected open fun createBundleForSwitchTab(fragment: T?): Bundle {
        var selectedDate: LocalDate? = null
        
        if (fromCalendar) {
            fromCalendar = false
            // The calendar date also becomes selectDate and is not capped at today.
            selectedDate = calendarDate!!
            selectDate = selectedDate
            AppLogger.logDebug(tag, "Parent createBundleForSwitchTab fromCalendar")
        } else {
            val weekDate = selectedDates[1] ?: LocalDate.now()
            val monthDate = selectedDates[2] ?: LocalDate.now()
            val dayDate = selectedDates[0] ?: selectDate!!
            
            when (currentTab) {
                0 -> {
                    // Going from week to day: keep the day date if it lies between that week's
                    // Monday and Sunday, otherwise use the Sunday. For example, a week of the 8th
                    // to the 14th with a day date of the 3rd gives the 14th.
                    selectedDate = when (previousTab) {
                        1 -> {
                            val weekStart = DateUtils.getWeekMonday(weekDate)
                            val weekEnd = weekStart.plusDays(6)
                            // && binds tighter than ||, so this is an inclusive range check from
                            // Monday to Sunday.
                            if (dayDate.isAfter(weekStart) && dayDate.isBefore(weekEnd) || 
                                dayDate.isEqual(weekStart) || dayDate.isEqual(weekEnd)) {
                                dayDate
                            } else {
                                weekEnd
                            }
                        }
                        2 -> {
                            if (DateUtils.isSameMonth(dayDate, monthDate)) {
                                dayDate
                            } else {
                                // The first day of the following month minus one day gives the
                                // last day of monthDate's month.
                                DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                            }
                        }
                        else -> dayDate
                    }
                }
                1 -> {
                    selectedDate = when (previousTab) {
                        0 -> dayDate
                        2 -> {
                            // Going from month to week: keep the week date if it is in the same
                            // month, otherwise use the month's last day.
                            if (DateUtils.isSameMonth(weekDate, monthDate)) {
                                weekDate
                            } else {
                                DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                            }
                        }
                        else -> weekDate
                    }
                }
                2 -> {
                    selectedDate = when (previousTab) {
                        0 -> dayDate
                        // Going from week to month: use the week's Sunday, so a week spanning two
                        // months opens on the later month.
                        1 -> DateUtils.getWeekMonday(weekDate).plusDays(6)
                        else -> monthDate
                    }
                }
            }
            
            if (selectedDate == null) {
                selectedDate = LocalDate.now()
            }
            // A future date is reduced to today. For example, this week's Sunday becomes today
            // when today is a Wednesday.
            if (selectedDate.isAfter(LocalDate.now())) {
                selectedDate = LocalDate.now()
            }
            AppLogger.logDebug(tag, "Parent createBundleForSwitchTab:${selectedDates[currentTab]};localDate:$selectedDate")
        }
        
        // A child keeps a date it already holds in preference to its arguments, so for a reused
        // child this write decides what it shows.
        fragment?.currentSelectDate = selectedDate
        
        val bundle = Bundle()
        bundle.putSerializable("local_date", selectedDate)
        bundle.putString("did", did)
        bundle.putInt("data_type", dataType)
        
        AppLogger.logDebug(tag, "Parent createBundleForSwitchTab: localDate = $selectedDate")
        updateTitle(selectedDate)
        return bundle
    }
    
    protected fun formatTitleDate(localDate: LocalDate?): String {
        // initTabTypes maps each index to itself, so this only changes the result when a subclass
        // overrides those entries.
        val tabType = if (tabTypeOverrides.containsKey(currentTab)) {
            tabTypeOverrides[currentTab]!!
        } else {
            currentTab
        }
        
        return when (tabType) {
            // Needs a non-null date. Both callers pass dates that come from children or from the
            // resolution above.
            0 -> DateUtils.formatDayTitle(localDate!!)
            1 -> formatWeekTitle(localDate!!)
            else -> DateUtils.formatMonthTitle(localDate!!)
        }
    }
    
    protected fun formatWeekTitle(localDate: LocalDate): String {
        // The title covers Monday through Monday plus 6 days.
        val weekStart = DateUtils.getWeekMonday(localDate)
        val weekEnd = weekStart.plusDays(6)
        return DateUtils.formatRange(weekStart, weekEnd)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SupportedDevicesBinding.inflate(inflater, container, false)
        // All views are looked up inside footerLayout using the ids from ViewIds.
        rootLayout = binding!!.footerLayout
        scrollView = rootLayout!!.findViewById(ViewIds.nestedScrollView)
        titleBar = rootLayout!!.findViewById(ViewIds.titleBarAlphaView)
        filterSortView = rootLayout!!.findViewById(ViewIds.filterSortView)
        tabLayout = rootLayout!!.findViewById(ViewIds.tabLayout)
        return binding!!.root
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated after the arguments, so a saved tab overrides the "position"
        // argument.
        outState.putInt("key_tab", currentTab)
        outState.putInt("key_second_tab", secondTab)
    }

    protected fun bindTabs() {
        if (AppUtil.isRtl) {
            // The last title is added first, while each click handler still captures its original
            // index i.
            for (i in tabTitles.size - 1 downTo 0) {
                val tabView = filterSortView.addTab(tabTitles[i])
                tabViews[i] = tabView
                tabView.setOnClickListener { view ->
                    // RTL 布局下点击事件
                    previousTab = currentTab
                    currentTab = i
                    switchTab(getFragmentClass(currentTab), getFragmentTag(currentTab))
                }
            }
        } else {
            for (i in 0 until tabTitles.size) {
                val tabView = filterSortView.addTab(tabTitles[i])
                tabViews[i] = tabView
                tabView.setOnClickListener { view ->
                    // LTR 布局下点击事件
                    previousTab = currentTab
                    currentTab = i
                    switchTab(getFragmentClass(currentTab), getFragmentTag(currentTab))
                }
            }
        }
        filterSortView.setTabIncatorVisibility(View.GONE)
        selectTabView()
    }
    
    override fun onPause() {
        super.onPause()
        val weakRef = activityRef
        // A dialog that is still referenced is dismissed when the page pauses, but only if it is a
        // BaseDialogFragment.
        if (weakRef != null && weakRef.get() != null) {
            val dialogFragment = activityRef?.get()
            if (dialogFragment is BaseDialogFragment<*>) {
                (activityRef?.get() as BaseDialogFragment<*>?)?.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filled before any title is formatted during addContentView or setupViews.
        initTabTypes()
        
        // 提前恢复 tab 状态
        val tab = savedInstanceState?.getInt("key_tab", -1)
        val secondTabValue = savedInstanceState?.getInt("key_second_tab", -1)
        
        // Sets currentTab from the "position" argument. The saved values below are applied
        // afterwards and take precedence.
        addContentView()
        
        if (secondTabValue != null) {
            secondTab = secondTabValue
        }
        if (tab != null) {
            previousTab = currentTab
            currentTab = tab
        }
        
        setupViews()
    }
    
    protected fun initParamsFromBundle(bundle: Bundle?) {
        AppLogger.logDebug(tag, "Parent initParamsFromBundle")
        
        bundle?.let {
            // The calendar keys are removed from the bundle, so parsing the same arguments again
            // does not repeat the calendar date.
            fromCalendar = it.getBoolean("calendar", false)
            if (fromCalendar) {
                calendarDate = it.getSerializable("calendar_date") as LocalDate?
                it.remove("calendar")
                it.remove("calendar_date")
                AppLogger.logVerbose(tag, "Parent initParamsFromBundle fromCalendar calendarDate:$calendarDate")
            }
            
            previousTab = currentTab
            // Missing "position" gives tab 0. previousTab keeps the old value for date carrying.
            currentTab = it.getInt("position", 0)
            // Called after the tab is set but before the date, did and dataType are read.
            onParamsInit()
            
            selectDate = it.getSerializable("local_date") as LocalDate?
            did = it.getString("did")
            
            // Without "data_type" this falls back to getDefaultDataType(), which is 1 unless a
            // subclass overrides it.
            dataType = it.getInt("data_type", getDefaultDataType())

            if (selectDate == null) {
                selectDate = LocalDate.now()
            }
            
            AppLogger.logVerbose(tag, "Parent initParamsFromBundle mSelectDate:$selectDate")      
        }
    }
    
    open fun initTabTypes() {
        // 初始化 tab 类型映射
        tabTypeOverrides.clear()
        tabTypeOverrides[0] = 0  // 日视图
        tabTypeOverrides[1] = 1  // 周视图  
        tabTypeOverrides[2] = 2  // 月视图
    }
    
    protected open fun setupViews() {
        // The order matters: the mode decides whether tabs are bound, titles must exist before
        // binding, and the child is shown last.
        resetTabMode()
        addTabTitles()
        setupTabs()
        switchTab(getFragmentClass(currentTab), getFragmentTag(currentTab))
    }
    
    private fun setupTabs() {
        // tabMode is 0 after resetTabMode unless a subclass overrides it. Only
        // TAB_MODE_SPECIAL_NO_FILTER hides the filter view; every other mode binds tabs.
        when (tabMode) {
            TAB_MODE_SPECIAL_NO_FILTER -> {
                filterSortView.setVisible(false)
            }
            TAB_MODE_SPECIAL_DEFAULT -> {
                bindTabs()
            }
            else -> {
                bindTabs()
            }
        }
    }
    
    private fun bindListener(fragment: T) {
        // Lets each child report dates to onDateSelected, which stores them per tab.
        fragment.setOnDateSelectListener(this)
    }
    
    protected open fun resetTabMode() {
        tabMode = 0
    }
}
