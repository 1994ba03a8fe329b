/*
 * Hosts a day, week and month tab strip and swaps the matching child detail fragment into one
 * container, keeping the selected date consistent as the user moves between tabs.
 * createContentView must run first because it sets the scroll view, title bar and tab view that
 * the other steps use. onViewCreated then reads the saved tab, inflateContent reads the arguments
 * and adds the subclass layout, and setupTabs builds the tabs and calls switchTab. switchTab finds
 * the child by tag or creates it, and gets its date from createBundleForSwitchTab. That date comes
 * from a calendar return date or from the dates children report through onDateSelected, stored per
 * tab in selectedDates.
 */
package app.cybemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.mi.zenvetor.bloodpressure.base.BPTitleBarAlphaView
import com.mi.zenvetor.bloodpressure.calender.CalendarActivity
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import app.R
import app.base2.BaseFragment
import app.databinding.FragmentBloodPressureBinding
import timepicker.BaseDialogFragment
import app.log.AppLogger
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.process.addSafely
import app.util2.AppUtil
import app.util2.DateUtils
import ah.TabLayoutUtils
import fragment.FragmentLauncher
import org.joda.time.LocalDate
import java.lang.ref.WeakReference

abstract class BaseTabParentFragment<T : BaseDetailFragment> : BaseFragment(res.LayoutRes.fragment_blood_pressure),
    BaseDetailFragment.OnDateSelectedListener, OnTitleBarClickListener {
    private var binding: FragmentBloodPressureBinding? = null
    private var titleBar: BPTitleBarAlphaView? = null
    private var scrollView: NestedScrollView? = null
    private lateinit var filterSortView: HealthFiterSortView
    /**
     * The child now shown; switchTab clears its date and hides it when another child takes its
     * place.
     */
    private var currentFragment: T? = null
    /**
     * Index into titles and tabViews; previousTab keeps the index before the last change, and
     * createBundleForSwitchTab uses both to pick a date.
     */
    var selectedTab = 0
        private set
    private var secondTab = 0
    private var dataType = 0
    /**
     * Read from the bundle by initParamsFromBundle, which sets today when the bundle has none; it
     * is the day-tab date while no day date is stored.
     */
    private var selectDate: LocalDate? = null
    private var did: String? = null
    /**
     * Last date each child reported, keyed by tab index: 0 day, 1 week, 2 month.
     */
    private val selectedDates: MutableMap<Int, LocalDate?> = LinkedHashMap()

    /**
     * Used when the bundle has no data_type.
     */
    protected open val defaultDataType: Int = 1
    protected val tabViews: MutableMap<Int, HealthFiterSortView.TabView> = LinkedHashMap()
    /**
     * Maps a tab index to the period it shows (0 day, 1 week, anything else month);
     * initTabDataTypes fills it one to one, and subclasses may remap it.
     */
    protected var tabDataTypes: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * 0 默认，2 无tab
     */
    private var tabMode = 0
    private val tagName = javaClass.simpleName
    /**
     * When it holds a BaseDialogFragment, onPause dismisses that dialog.
     */
    private var parentFragmentRef: WeakReference<DialogFragment>? = null

    /**
     * Set from the bundle's calendar flag and used once: the next createBundleForSwitchTab takes
     * calendarDate as the date and clears the flag.
     */
    private var fromCalendar = false
    private var calendarDate: LocalDate? = null

    private var previousTab = 0

    // 是否需要切换日周月切换UI
    protected var switchDayWeekMonth: Boolean = true

    abstract fun getLayoutId(): Int

    abstract fun getFragmentClass(position: Int): Class<*>

    abstract fun getFragmentTag(position: Int): String

    abstract fun getPeriodLabel(): String

    open fun getDefaultPosition(): Int = 0

    /**
     * Falls back to the tab index when the tab has no period mapped.
     */
    fun getSelectedPeriodByTab(): Int = tabDataTypes[selectedTab] ?: selectedTab

    fun getFragmentClassName(): String {
        return javaClass.name
    }

    protected val titles: MutableList<String> = ArrayList()
    private var tabLayout: TabLayout? = null

    /**
     * Reads the bundle, highlights the selected tab and shows its child fragment.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        initParamsFromBundle(savedInstanceState)
        selectTabView()
        val position = selectedTab
        switchTab(getFragmentClass(position), getFragmentTag(position))
    }

    /**
     * The bundle carries this class name, device id, data type, tab and the current child's date;
     * it needs a current child. Subclasses can add to it in onPrepareParams before
     * CalendarActivity starts.
     */
    override fun openCalendar() {
        val bundle = buildSwitchBundle()
        onPrepareParams(bundle)
        FragmentLauncher.startActivityFrom(requireActivity(), CalendarActivity::class.java, bundle)
    }

    override fun onDateSelected(localDate: LocalDate?) {
        AppLogger.logDebug(
            tagName,
            "Parent onSelectDateChanged position " + selectedTab.toString() + "; localDate " + localDate
        )
        // Keeping the date per tab lets a later tab switch convert it to the new period.
        selectedDates[selectedTab] = localDate
        updateTitleBar(localDate)
    }

    protected fun updateTitleBar(localDate: LocalDate?) {
        // The title comes from dataType and the subtitle from the selected tab's period; titleBar
        // must already be set by createContentView or setTitleBar.
        val title = TitleProvider.getTitle(requireContext(), dataType)
        val subTitle = formatDateTitle(localDate)
        titleBar!!.setDescText(title, subTitle)
        titleBar!!.setOnTitleBarClickListener(this)
    }

    private fun buildSwitchBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("intentFragment", getFragmentClassName())
        bundle.putString("did", did)
        bundle.putInt("data_type", dataType)
        bundle.putInt("position", selectedTab)
        bundle.putSerializable("local_date", currentFragment!!.getSelectedDate())
        bundle.putBoolean("switch_day_week_month", switchDayWeekMonth)
        return bundle
    }

    fun trackSwitchTab() {
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("click_V3", "1548.3.0.1.40535"), "source", getPeriodLabel())
    }

    fun setScrollView(scrollView: NestedScrollView?) {
        this.scrollView = scrollView
    }

    private fun bindChild(child: T) {
        child.setListener(this)
    }

    /**
     * Picks the new tab's date from the dates stored for the three tabs and from previousTab,
     * hands it to the child, and rebuilds the title bar. A calendar return date skips all the
     * conversion below.
     */
    protected open fun createBundleForSwitchTab(child: T?): Bundle {
        var date: LocalDate?
        if (fromCalendar) {
            fromCalendar = false
            date = calendarDate
            selectDate = date
            AppLogger.logDebug(
                tagName,
                "Parent createBundleForSwitchTab fromCalendar"
            )
        } else {
            date = null
            // A missing week or month date means today; a missing day date falls back to
            // selectDate.
            var weekDate: LocalDate? = selectedDates[1]
            if (weekDate == null) {
                weekDate = LocalDate.now()
            }
            var monthDate: LocalDate? = selectedDates[2]
            if (monthDate == null) {
                monthDate = LocalDate.now()
            }
            var dayDate: LocalDate? = selectedDates[0]
            if (dayDate == null) {
                dayDate = selectDate!!
            }
            when (selectedTab) {
                // Day after week: the stored day date stays only if it falls from Monday to Sunday
                // of the stored week. Equal to Monday, for example, the first clause is true but
                // isEqual(weekStart) makes the test false, so the day date stays. Outside the
                // week, the week's Sunday is used.
                0 -> when (previousTab) {
                    1 -> {
                        // 日期不在周的范围内时，取周的最后一天
                        val weekStart = DateUtils.getWeekMonday(weekDate)
                        weekDate = weekStart.plusDays(6)
                        date = if ((!dayDate.isAfter(weekStart) || !dayDate.isBefore(weekDate))
                            && !dayDate.isEqual(weekStart) && !dayDate.isEqual(weekDate)
                        ) {
                            weekDate
                        } else {
                            dayDate
                        }
                    }

                    // Day after month: a day date in another month gives the last day of the
                    // stored month, the first of the next month minus one day.
                    2 -> {
                        date = if (!DateUtils.isSameMonth(dayDate, monthDate)) {
                            // 取最后一天
                            DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                        } else {
                            dayDate
                        }
                    }

                    else -> date = dayDate
                }

                // Week after day takes the day date; after month it takes the week date only when
                // it is in the stored month, otherwise that month's last day.
                1 -> when (previousTab) {
                    0 -> date = dayDate

                    2 -> {
                        date = if (DateUtils.isSameMonth(weekDate, monthDate)) {
                            weekDate
                        } else {
                            // 取最后一天
                            DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                        }
                    }

                    else -> date = weekDate
                }

                // Month after day takes the day date; after week it takes that week's Sunday;
                // otherwise the stored month date.
                2 -> when (previousTab) {
                    0 -> date = dayDate
                    1 -> date = DateUtils.getWeekMonday(weekDate).plusDays(6)
                    else -> date = monthDate
                }
            }
            if (date == null) {
                date = LocalDate.now()
            }
            // A derived date can lie ahead; for example, the Sunday of the current week becomes
            // today if today is Wednesday.
            if (date!!.isAfter(LocalDate.now())) {
                // 仅在出现未来日期时，设置当前日期
                date = LocalDate.now()
            }
            AppLogger.logDebug(
                tagName,
                "Parent createBundleForSwitchTab:" + selectedDates[selectedTab].toString() + ";localDate:" + date
            )
        }
        // A child that exists gets the date at once; a new child gets it only through the bundle's
        // local_date.
        child?.setSelectedDate(date)
        val bundle = Bundle()
        bundle.putSerializable("local_date", date)
        bundle.putString("did", did)
        bundle.putInt("data_type", dataType)
        AppLogger.logDebug(tagName, "Parent createBundleForSwitchTab: localDate = $date")
        updateTitleBar(date)
        return bundle
    }

    /**
     * The title format follows the tab's mapped period, not its index; localDate must not be null.
     */
    protected fun formatDateTitle(localDate: LocalDate?): String {
        var dataType = selectedTab
        if (tabDataTypes.containsKey(selectedTab)) {
            dataType = tabDataTypes[selectedTab]!!
        }
        return when (dataType) {
            0 -> DateUtils.formatDayTitle(localDate!!)
            1 -> formatWeekTitle(localDate!!)
            else -> DateUtils.formatMonthTitle(localDate!!)
        }
    }

    /**
     * A Monday to Sunday range around the date.
     */
    private fun formatWeekTitle(localDate: LocalDate): String {
        val firstDayOfWeek = DateUtils.getWeekMonday(localDate)
        val lastDayOfWeek = firstDayOfWeek.plusDays(6)
        return DateUtils.formatRange(firstDayOfWeek, lastDayOfWeek)
    }

    /**
     * Adds a tab view per title and records each view under its title index. Under RTL the tabs
     * are added last to first, yet each view keeps its own index. A click stores the old tab in
     * previousTab before switching, which the date conversion needs.
     */
    protected fun bindTabClicks() {
        if (AppUtil.isRtl) {
            var i = titles.size - 1
            while (i >= 0) {
                val view = filterSortView.addTab(titles[i])
                tabViews[i] = view
                val finalI = i
                view.setOnClickListener { v: View? ->
                    previousTab = selectedTab
                    selectedTab = finalI
                    switchTab(getFragmentClass(finalI), getFragmentTag(selectedTab))
                }
                i--
            }
        } else {
            var i = 0
            val size = titles.size
            while (i < size) {
                val view = filterSortView.addTab(titles[i])
                tabViews[i] = view
                val finalI = i
                view.setOnClickListener { v: View? ->
                    previousTab = selectedTab
                    selectedTab = finalI
                    switchTab(getFragmentClass(finalI), getFragmentTag(selectedTab))
                }
                i++
            }
        }
        filterSortView.setTabIncatorVisibility(View.GONE)
        selectTabView()
    }

    /**
     * Highlights the selected tab's view; an index past the tab count changes nothing.
     */
    fun selectTabView() {
        if (selectedTab < tabViews.size) {
            val view = tabViews[selectedTab]
            if (view != null) {
                filterSortView.setFilteredTab(view)
            }
        }
    }

    protected open fun initDefaultTabMode() {
        tabMode = 0
    }

    /**
     * @param savedInstanceState 控制传入的Bundle
     */
    fun initParamsFromBundle(savedInstanceState: Bundle?) {
        AppLogger.logDebug(tagName, "Parent initParamsFromBundle")
        // A null bundle leaves every field as it was.
        if (savedInstanceState != null) {
            fromCalendar = savedInstanceState.getBoolean("calendar", false)
            if (fromCalendar) {
                calendarDate =
                    savedInstanceState.getSerializable("calendar_date") as LocalDate?
                savedInstanceState.remove("calendar")
                savedInstanceState.remove("calendar_date")
                AppLogger.logVerbose(
                    tagName,
                    "Parent initParamsFromBundle fromCalendar calendarDate:$calendarDate"
                )
            }
            previousTab = selectedTab
            selectedTab = savedInstanceState.getInt("position", getDefaultPosition())
            // Subclasses read their own values here, after the tab index and before the date,
            // device id and data type.
            onParseParams()
            selectDate =
                savedInstanceState.getSerializable("local_date") as LocalDate?
            did = savedInstanceState.getString("did")
            dataType = savedInstanceState.getInt("data_type", defaultDataType)
            if (selectDate == null) {
                selectDate = LocalDate.now()
            }
            AppLogger.logVerbose(
                tagName,
                "Parent initParamsFromBundle mSelectDate:$selectDate"
            )
        }
    }

    protected open fun onParseParams() {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createContentView(inflater, container, savedInstanceState)

    /**
     * Keeps the views that inflateContent, the tab setup and the title bar need; the scroll view
     * must be set before inflateContent adds the content view to it.
     */
    open fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBloodPressureBinding.inflate(inflater!!, container, false)
        scrollView = binding!!.scrollView
        titleBar = binding!!.titleBar
        val filterSortView: HealthFiterSortView = binding!!.sortView
        this.filterSortView = filterSortView
        scrollView = binding!!.scrollView
        tabLayout = binding!!.tabLayout
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        if (parentFragmentRef != null && parentFragmentRef!!.get() != null &&
            parentFragmentRef!!.get() is BaseDialogFragment<*>
        ) {
            (parentFragmentRef?.get() as BaseDialogFragment<*>?)?.dismissAllowingStateLoss()
        }
    }

    /**
     * onViewCreated reads these keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, selectedTab)
        outState.putInt(KEY_SECOND_TAB, secondTab)
    }

    protected open fun onPrepareParams(bundle: Bundle) {}
    fun setTitleBar(titleBar: BPTitleBarAlphaView?) {
        this.titleBar = titleBar
    }

    fun setFilterSortView(filterSortView: HealthFiterSortView) {
        this.filterSortView = filterSortView
    }

    fun setTabLayout(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }

    private var pendingSecondTab = -1

    /**
     * The saved tab is applied after inflateContent has read the arguments, so it replaces any
     * position from the arguments. The tab data types are filled first because the title
     * formatting needs them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabDataTypes()
        var tab: Int? = null
        var secondTab: Int? = null
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(KEY_TAB, -1)
            secondTab = savedInstanceState.getInt(KEY_SECOND_TAB, -1)
        }
        inflateContent()
        if (secondTab != null) {
            pendingSecondTab = secondTab
        }
        if (tab != null) {
            previousTab = selectedTab
            selectedTab = tab
        }
        setupTabs()
    }

    /**
     * The tab mode and titles must be ready before the tab views are built and the first child is
     * shown.
     */
    protected open fun setupTabs() {
        initDefaultTabMode()
        initTitles()
        setupTabMode()
        val position = selectedTab
        switchTab(getFragmentClass(position), getFragmentTag(position))
    }

    private fun setupTabMode() {
        // Mode 2 only hides the tab strip; any other mode builds the clickable tabs.
        when (tabMode) {
            2 -> {
                // 隐藏tab按钮
                TabLayoutUtils.setVisible(filterSortView, false)
            }

            1 -> bindTabClicks()

            else -> bindTabClicks()
        }
    }

    /**
     * Reads the arguments before adding the subclass layout to the scroll view; subclasses set up
     * that layout in initView.
     */
    private fun inflateContent() {
        initParamsFromBundle(arguments)
        val contentView =
            LayoutInflater.from(activity).inflate(getLayoutId(), null, false)
        if (contentView != null) {
            scrollView!!.addView(contentView)
            initView(contentView)
        }
    }

    open fun initView(contentView: View) {}
    /**
     * The order fixes the tab indices: day 0, week 1, month 2, matching initTabDataTypes and the
     * date conversion.
     */
    protected open fun initTitles() {
        titles.addSafely(getString(R.string.health_data_title_day))
        titles.addSafely(getString(R.string.health_data_title_week))
        titles.addSafely(getString(R.string.health_data_title_month))
    }

    protected open fun initTabDataTypes() {
        tabDataTypes.clear()
        tabDataTypes[0] = 0
        tabDataTypes[1] = 1
        tabDataTypes[2] = 2
    }

    /**
     * Shows the child for tag, creating it if the child fragment manager has none. The bundle is
     * built first, so an existing child gets its date before it is shown, and the previous child
     * is hidden with its date cleared.
     */
    private fun switchTab(clazz: Class<*>, tag: String) {
        trackSwitchTab()
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(tag) as T?
        val bundle = createBundleForSwitchTab(fragment)
        if (currentFragment != null && currentFragment !== fragment) {
            currentFragment!!.setSelectedDate(null)
            transaction.hide(currentFragment!!)
        }
        if (fragment == null) {
            // A new child is built with its no-argument constructor and added to
            // calendar_container. If that fails the stack trace is printed, the transaction is
            // still committed, and currentFragment becomes null.
            try {
                fragment = clazz.newInstance() as T
                transaction.add(R.id.calendar_container, fragment, tag)
                fragment.arguments = bundle
                bindChild(fragment)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // commitAllowingStateLoss lets the switch commit even after the fragment's state has
            // been saved.
            transaction.commitAllowingStateLoss()
        } else {
            fragment.arguments = bundle
            bindChild(fragment)
            transaction.show(fragment)
            transaction.commitAllowingStateLoss()
        }
        currentFragment = fragment
    }

    companion object {
        private const val KEY_TAB = "key_tab"
        private const val KEY_SECOND_TAB = "key_second_tab"
    }
}
