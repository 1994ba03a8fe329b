/*
 * Hosts the day, week and month tabs of a detail page and keeps the shared date, title bar and
 * device data in one parent, showing one child date fragment at a time. onCreateView finds the
 * views, then onViewCreated parses arguments and saved state, adds the content layout and builds
 * the tabs before showing the first child. A tab click or onPrepare goes through
 * switchTabFragment, which hides the current child, works out the date the new tab should open on
 * and shows or creates that child. Each child reports its date back through onDateChanged, which
 * stores it per tab and redraws the title.
 */
package calendar2

import app.view.setVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.base2.BaseFragment
import app.log.AppLogger
import app.process.addSafely
import app.sleep.binding.SleepDetailBinding
import app.util2.AppUtil
import app.util2.DateUtils
import com.google.android.material.tabs.TabLayout
import com.mi.sleep_research.base.SleepTitleBarAlphaView
import com.mi.sleep_research.calendar.SleepCalendarActivity
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import fragment.FragmentLauncher
import health.calendar2.HealthPreferences
import java.lang.ref.WeakReference
import org.joda.time.LocalDate
import belvavia.IdRes
import belvavia.LayoutRes
import belvavia.StringRes
import timepicker.BaseDialogFragment

/**
 * 日/周/月 tab 的父Fragment，同一页时间、标题等数据交由该父Fragment维护
 */
abstract class BelvaViaBaseParentFragment<T : BaseDateFragment> :  BaseFragment(LayoutRes.sleep_detail), BaseDateFragment.OnDateChangeListener,
    ParentFragmentCallback  {
    /**
     *     父Fragment添加的布局
     */
    var contentLayout: LinearLayout? = null

    /**
     *     标题栏
     */
    var titleBar: SleepTitleBarAlphaView? = null

    /**
     *     筛选·排序栏
     */
    lateinit var filterSortView:HealthFiterSortView


    /**
     * Set in onCreateView; inflateContent adds the subclass content layout to it, so the view must
     * exist before onViewCreated runs.
     */
    var scrollView:NestedScrollView? = null

    /**
     * 选中的日期
     */
    private var selectDate: LocalDate? = null

    /**
     *     当前选中的Tab位置
     */
    var currentTab: Int = 0

    /**
     *     前一个选中的Tab位置
     */
    var previousTab: Int = 0

    /**
     * Used as the data_type when the argument bundle lacks that key.
     */
    protected open val defaultDataType = 4

    /**
     *     参数中获取
     */
    var dataType: Int = 0

    /**
     *     是否从日历进入
     */
    var fromCalendar: Boolean = false

    /**
     *     日历点击后选择的日期
     */
    var calendarDate: LocalDate? = null

    /**
     *     设备id
     */
    var deviceId: String? = null

    /**
     *     当前Fragment
     */
    var currentFragment: T? = null

    /**
     *     筛选模式
     */
    var filterMode: Int = 0


    /**
     * The index in this list is the tab position used everywhere else: 0 day, 1 week, 2 month.
     */
    private val tabTitles: MutableList<String> = ArrayList()

    /**
     * Sent to the calendar screen as switch_day_week_month; the shown code leaves it at true.
     */
    private var switchDayWeekMonth: Boolean = true

    /**
     * Keyed by tab position, not by the order on screen, so in RTL layouts index 0 is still the
     * day tab.
     */
    private val tabViews: MutableMap<Int, HealthFiterSortView.TabView> =  mutableMapOf()
    /**
     * Maps a tab position to the title format formatTitleDate uses: 0 day, 1 week range, anything
     * else month.
     */
    private var tabDateTypes: MutableMap<Int, Int> = mutableMapOf()
    private val TAG: String = javaClass.simpleName
    /**
     * Last date each tab's child reported through onDateChanged; createBundleForSwitchTab reads it
     * to pick the date of the tab being opened.
     */
    private val tabDates: MutableMap<Int, LocalDate?> = mutableMapOf()
    var binding: SleepDetailBinding? = null

    // 对话框Fragment的弱引用
    private var parentFragmentRef: WeakReference<DialogFragment ?>? = null

    /**
     *     Tab布局
     */
    var tabLayout: TabLayout? = null

    /**
     * Written to saved state under key_second_tab.
     */
    private var secondTab = 0

    /**
     * Holds the key_second_tab value restored in onViewCreated; stays -1 when nothing was saved.
     */
    private var savedSecondTab = -1

    /**
     * Does nothing until bindTabClickListeners has filled tabViews, so calls made before the tabs
     * exist leave the selection alone.
     */
    private fun updateFilteredTab() {
        if (currentTab < tabViews.size) {
            val tabView = tabViews[currentTab]
            if (tabView != null) {
                filterSortView.filteredTab = tabView
            }
        }
    }

    /**
     * The order of these adds sets which tab is day, week and month.
     */
    open fun addTabTitles() {
        tabTitles.clear()
        tabTitles.addSafely(getString(StringRes.hospital_sleep_day))
        tabTitles.addSafely(getString(StringRes.hospital_sleep_week))
        tabTitles.addSafely(getString(StringRes.hospital_sleep_month))
    }

    /**
     * Reuses a child found by tag, otherwise creates one by reflection, so each tag must stay
     * unique per position. If creation throws, the exception is only printed, the transaction
     * commits just the hide, and currentFragment becomes null.
     */
    private fun switchTabFragment(clazz: java.lang.Class<*>, tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(tag) as T?
        val bundle = createBundleForSwitchTab(fragment)

        currentFragment?.let {
            // Clears the outgoing child's date so it does not keep a stale value while hidden.
            if (it !== fragment) it.currentDate = null
            transaction.hide(it)
        }

        if (fragment == null) {
            try {
                fragment = clazz.newInstance() as T
                transaction.add(IdRes.fragment_container, fragment, tag)
                fragment.arguments = bundle
                attachParentTo(fragment)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            transaction.commit()
        } else {
            fragment.arguments = bundle
            attachParentTo(fragment)
            transaction.show(fragment)
            transaction.commit()
        }
        currentFragment = fragment
    }

    /**
     * Parses savedInstanceState the same way as arguments and then shows the child for the
     * resulting currentTab.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        initParamsFromBundle(savedInstanceState)
        updateFilteredTab()
        switchTabFragment(getFragmentClass(currentTab), getFragmentTag(currentTab))
    }
    
    /**
     * Needs a current child because buildFragmentArgs reads its date; the stored calendar position
     * is reset to -1 before the calendar screen opens.
     */
    override fun onCalendarClick() {
        val bundle = buildFragmentArgs()
        prepareArguments(bundle)
        HealthPreferences.CALENDAR_FRAGMENT_POSITION = -1
        FragmentLauncher.startActivityFrom(requireActivity(), SleepCalendarActivity::class.java, bundle)
    }
    
    /**
     * Stored under the tab that is current now, so a child reporting after a switch writes into
     * the new tab's slot.
     */
    override fun onDateChanged(localDate: LocalDate?) {
        AppLogger.logDebug(TAG, "Parent onSelectDateChanged position $currentTab; localDate $localDate")
        tabDates[currentTab] = localDate
        updateTitleBar(localDate)
    }

    /**
     * Needs titleBar from onCreateView; the click listener is set again on each update.
     */
    private fun updateTitleBar(localDate: LocalDate?) {
        val typeName = SleepTypeNames.getTypeName(requireContext(), dataType)
        val titleDate = formatTitleDate(localDate)
        titleBar!!.setTitleText(typeName, titleDate)
        titleBar!!.setOnTitleBarClickListener(this)
    }

    /**
     * The local_date entry is the current child's date, so the calendar opens on what the user is
     * looking at.
     */
    private fun buildFragmentArgs(): Bundle {
        val bundle = Bundle()
        bundle.putString("intentFragment", getIntentFragmentName())
        bundle.putString("did", deviceId)
        bundle.putInt("data_type", dataType)
        bundle.putInt("position", currentTab)
        bundle.putSerializable("local_date", currentFragment!!.currentDate)
        bundle.putBoolean("switch_day_week_month", switchDayWeekMonth)
        return bundle
    }

    /**
     * A calendar return is used once: fromCalendar is cleared here, so the next switch goes back
     * to deriving the date from the stored tab dates.
     */
    open fun createBundleForSwitchTab(fragment: T?): Bundle {
        var date: LocalDate?
        if (fromCalendar) {
            fromCalendar = false
            date = calendarDate!!
            selectDate = date
            AppLogger.logDebug(TAG, "Parent createBundleForSwitchTab fromCalendar")
        } else {
            var weekDate = tabDates[1] ?: LocalDate.now()
            var monthDate = tabDates[2] ?: LocalDate.now()
            // The day tab falls back to selectDate, which initParamsFromBundle sets to today when
            // no date was passed.
            var dayDate = tabDates[0] ?: selectDate!!

            // 根据切换前后的tab推算新tab要展示的日期
            date = when (currentTab) {
                0 -> {
                    when (previousTab) {
                        1 -> {
                            val weekStart = DateUtils.getWeekMonday(weekDate)
                            val weekEnd = weekStart.plusDays(6)
                            // A day outside the week moves to the week's last day. With a week
                            // from the 8th to the 14th, a day of the 20th gives the 14th, while
                            // the 10th or the 14th stays as it is.
                            if ((!dayDate.isAfter(weekStart) || !dayDate.isBefore(weekEnd))
                                && !dayDate.isEqual(weekStart) && !dayDate.isEqual(weekEnd)
                            ) weekEnd
                            else dayDate
                        }
                        2 -> {
                            if (!DateUtils.isSameMonth(dayDate, monthDate)) {
                                // A day in another month becomes the last day of the month tab's
                                // month: one month ahead, first day, minus one day, e.g. the 30th
                                // for a 30-day month.
                                DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                            } else dayDate
                        }
                        else -> dayDate
                    }
                }
                1 -> {
                    when (previousTab) {
                        0 -> dayDate
                        2 -> {
                            // The week date is kept only if it lies in the month being left;
                            // otherwise the month's last day is used.
                            if (DateUtils.isSameMonth(weekDate, monthDate)) weekDate
                            else {
                                DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                            }
                        }
                        else -> weekDate
                    }
                }
                2 -> when (previousTab) {
                    0 -> dayDate
                    // Going from week to month uses the week's last day, so a week spanning two
                    // months opens the later month.
                    1 -> DateUtils.getWeekMonday(weekDate).plusDays(6)
                    else -> monthDate
                }
                else -> null
            } ?: LocalDate.now()

            // No tab opens on a future date; anything after today is clamped to today.
            if (date.isAfter(LocalDate.now())) {
                date = LocalDate.now()
            }
            AppLogger.logDebug(TAG, "Parent createBundleForSwitchTab:" + tabDates[currentTab] + ";localDate:" + date)
        }
        // For a new child this is null, so the date reaches it only through the bundle.
        fragment?.currentDate = date  // 设置当前Fragment日期

        val bundle = Bundle()
        bundle.putSerializable("local_date", date)
        bundle.putString("did", deviceId)
        bundle.putInt("data_type", dataType)
        AppLogger.logDebug(TAG, "Parent createBundleForSwitchTab: localDate = $date")
        updateTitleBar(date)
        return bundle
    }

    /**
     * A tab with no mapping falls back to its own position, and any value other than 0 or 1 gives
     * the month title; the date must not be null.
     */
    private fun formatTitleDate(localDate: LocalDate?): String {
        val mappedTab = if (tabDateTypes.containsKey(currentTab)) tabDateTypes[currentTab]!! else currentTab
        val dateStr: String
        when (mappedTab) {
            0 -> dateStr = DateUtils.formatDayTitle(localDate!!)
            1 -> dateStr = formatWeekRange(localDate!!)
            else -> dateStr = DateUtils.formatMonthTitle(localDate!!)
        }
        return dateStr
    }

    private fun formatWeekRange(localDate: LocalDate): String {
        val start = DateUtils.getWeekMonday(localDate)
        val end = start.plusDays(6)
        return DateUtils.formatRange(start, end)
    }


    /**
     * In RTL the tabs are added from last to first so they read right to left, while each listener
     * still captures its logical position i.
     */
    private fun bindTabClickListeners() {
        if (AppUtil.isRtl) {
            for (i in tabTitles.size - 1 downTo 0) {
                val tabView = filterSortView.addTab(tabTitles[i])
                tabViews[i] = tabView
                tabView.setOnClickListener {
                    previousTab = currentTab
                    currentTab = i
                    switchTabFragment(getFragmentClass(i),
                        this@BelvaViaBaseParentFragment.getFragmentTag(currentTab)
                    )
                }
            }
        } else {
            for (i in 0 until tabTitles.size) {
                val tabView = filterSortView.addTab(tabTitles[i])
                tabViews[i] = tabView
                tabView.setOnClickListener {
                    previousTab = currentTab
                    currentTab = i
                    switchTabFragment(
                        getFragmentClass(i),
                        this@BelvaViaBaseParentFragment.getFragmentTag(currentTab)
                    )
                }
            }
        }
        // The indicator is hidden; selection is shown through filteredTab instead.
        filterSortView.setTabIncatorVisibility(View.GONE)
        updateFilteredTab() // 更新选中状态
    }

    /**
     * filterSortView is lateinit and assigned here, so any code touching it must run after this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SleepDetailBinding.inflate(inflater, container, false)
        contentLayout = binding!!.rootLayout
        scrollView = contentLayout!!.findViewById(IdRes.scroll_view)
        titleBar = contentLayout!!.findViewById(IdRes.title_bar)
        filterSortView = contentLayout!!.findViewById(IdRes.filter_sort_view_Sleep)
        tabLayout = contentLayout!!.findViewById(IdRes.tab_layout)
        return binding!!.root
    }

    /**
     * key_tab is read back in onViewCreated and overrides the argument position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_tab", currentTab)
        outState.putInt("key_second_tab", secondTab)
    }

    /**
     * A null bundle changes nothing. The calendar keys are removed after reading, so parsing the
     * same bundle again yields fromCalendar false and does not replay the calendar date.
     */
    fun initParamsFromBundle(bundle: Bundle?) {
        AppLogger.logDebug(TAG, "Parent initParamsFromBundle")
        bundle?.let{
            fromCalendar = it.getBoolean("calendar", false)
            if (fromCalendar) {
                calendarDate = it.getSerializable("calendar_date") as LocalDate?
                it.remove("calendar")
                it.remove("calendar_date")
                AppLogger.logVerbose(TAG, "Parent initParamsFromBundle fromCalendar calendarDate:$calendarDate")
            }

            // The old current tab becomes previousTab so the date logic can tell which tab the
            // user came from.
            previousTab = currentTab
            currentTab = it.getInt("position", 0)
            // Runs after the position and calendar fields are set but before the date, device id
            // and data type are parsed.
            onParamsParsed()

            selectDate = it.getSerializable("local_date") as LocalDate?
            deviceId = it.getString("did")
            dataType = it.getInt("data_type", defaultDataType)
            if (selectDate == null) {
                selectDate = LocalDate.now()
            }
            AppLogger.logVerbose(TAG, "Parent initParamsFromBundle mSelectDate:$selectDate")
        }
    }

    /**
     * Dismisses the referenced dialog only while it is still alive and a BaseDialogFragment.
     */
    override fun onPause() {
        super.onPause()
        parentFragmentRef?.get()?.let {
            if (it is BaseDialogFragment<*>) {
                (parentFragmentRef?.get() as BaseDialogFragment<*>?)?.dismiss()
            }
        }

    }

    /**
     * The saved tab is applied after inflateContent has parsed the arguments, so a restored
     * position wins over the argument position.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabMap()
        var restoredTab: Int? = null
        var restoredSecondTab: Int? = null
        savedInstanceState?.let {
            restoredTab = it.getInt("key_tab", -1)
            restoredSecondTab = it.getInt("key_second_tab", -1)
        }
        inflateContent()
        // 恢复保存的secondTab

        restoredSecondTab?.let { savedSecondTab = it }
        restoredTab?.let {
            previousTab = currentTab
            currentTab = it
        }
        initPage()

    }

    /**
     * The tabs must be built before the switch so updateFilteredTab can mark the selected one.
     */
    protected open fun initPage() {
        resetFilterMode()
        addTabTitles()
        setupTabs()
        switchTabFragment(getFragmentClass(currentTab), getFragmentTag(currentTab))
    }

    /**
     * Mode 2 hides the bar and builds no tabs; every other mode builds them the same way.
     */
    private fun setupTabs() {
        if (filterMode == 2) {
            filterSortView.setVisible(false)
        } else if (filterMode == 1) {
            bindTabClickListeners()
        } else {
            bindTabClickListeners()
        }
    }

    /**
     * Subclasses may override this to show another title format for a tab, e.g. mapping tab 0 to 1
     * gives it week range titles.
     */
    open fun initTabMap(){
        tabDateTypes.clear()
        // Default mapping for most fragments
        tabDateTypes[0] = 0
        tabDateTypes[1] = 1
        tabDateTypes[2] = 2
    }

    /**
     * 页面内容的layout动态加载进来
     */
    private fun inflateContent() {
        // 从Bundle中初始化参数
        initParamsFromBundle(arguments)

        // 加载内容布局
        val layoutView = LayoutInflater.from(requireContext()).inflate(layoutId, null, false)
        // The layout is inflated without a parent, then added to scrollView and handed to the
        // subclass hook.
        layoutView?.let {
            scrollView!!.addView(it)
            onContentInflated(it)
        }
    }

    /**
     * Routes the child's date changes into onDateChanged on this parent.
     */
    private fun attachParentTo(fragment: T) {
        fragment.setDateChangeListener(this)
    }

    /**
     *     重置筛选
     */
    open fun resetFilterMode() {
        // initPage calls this before building tabs, so an override decides how setupTabs treats
        // the filter bar.
        filterMode = 0
    }

    /**
     * 子类可在跳转日历前补充参数
     */
    protected open fun prepareArguments(bundle: Bundle) {}

    /**
     * Hook for subclasses that need the parsed position before the rest of the arguments.
     */
    protected open fun onParamsParsed() {}

    /**
     * Created with newInstance, so the returned class needs a public no-argument constructor.
     */
    abstract fun getFragmentClass(position: Int): Class<*>

    /**
     * Used as the child tag, so each position needs a distinct value for fragments to be reused.
     */
    abstract fun getFragmentTag(position: Int): String


    /**
     * Called once per inflateContent with the view already attached to scrollView.
     */
    open fun onContentInflated(contentView: View) {
        // 子类可重写此方法处理内容加载完成后的逻辑
    }
    /**
     * Layout inflated into scrollView by inflateContent.
     */
    abstract val layoutId: Int

    /**
     * 跳转日历时传递的Fragment类名
     */
    fun getIntentFragmentName(): String {
        // Gives the runtime subclass name, not this base class.
        return javaClass.name
    }

    companion object
}
