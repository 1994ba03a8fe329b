/*
 * Hosts day, week and month child fragments under one title bar and lets the user switch between
 * them with tabs. Parameters come from the arguments (or a returning calendar screen) and the
 * saved tab comes from saved state. Each switch translates the date the previous tab showed into a
 * date for the new tab, then hides the old child and shows or creates the new one. Children report
 * date changes back through OnLocalDateChangeListener, which stores them per tab and refreshes the
 * title. Tapping the title opens the calendar activity with the current tab and date.
 */
package calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.base2.BaseFragment
import app.calendar4.BaseDateChildFragment
import app.log.AppLogger
import app.process.addSafely
import app.util2.AppUtil
import app.util2.DateUtils
import com.google.android.material.tabs.TabLayout
import com.mi.zenvetor.heart.activity.HeartCalendarActivity
import com.mi.zenvetor.heart.view.HeartTitleBarAlphaView
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import timepicker.BaseDialogFragment
import fragment.FragmentLauncher
import health.preference.HealthPreferences
import health.preference.HospitalNameProvider
import heart.databinding.DevicesBinding
import java.lang.ref.WeakReference
import heart.R
import app.view.setVisible
import org.joda.time.LocalDate
import listener.OnTitleBarClickListener

/**
 * 用于处理不同类型（日/周/月）的fragment的切换
 */
abstract class BaseDateParentFragment<T : BaseDateChildFragment> :
    BaseFragment(R.layout.fragment_detail_parent),
    BaseDateChildFragment.OnLocalDateChangeListener, OnTitleBarClickListener {

    var rootLayout: LinearLayout? = null
    var titleBarView: HeartTitleBarAlphaView? = null
    lateinit var filterSortView: HealthFiterSortView
    var scrollView: NestedScrollView? = null
    /**
     * Date taken from the "local_date" argument, or today when absent; the day tab falls back to
     * it before the day child has reported a date.
     */
    private var selectDate: LocalDate? = null
    /**
     * Tab index: 0 day, 1 week, 2 month; every tab change copies it into lastTab first so
     * createSwitchBundle knows which tab the date comes from.
     */
    protected var currentTab = 0
    private var lastTab = 0
    protected var dataType = 0
    /**
     * True only between reading a bundle with "calendar" set and the next createSwitchBundle,
     * which clears it and uses calendarDate as is.
     */
    private var fromCalendar = false
    private var calendarDate: LocalDate? = null
    protected var deviceId: String? = null
    protected var currentFragment: T? = null
    protected var tabMode = TAB_MODE_DEFAULT
    var binding: DevicesBinding? = null

    /**
     * Held weakly so this fragment does not keep the dialog alive; onPause dismisses it if it is
     * still there and is a BaseDialogFragment.
     */
    private var parentRef: WeakReference<DialogFragment>? = null
    var tabLayout: TabLayout? = null
    protected var secondTab = 0
    private val defaultDataType = 1
    /**
     * Used when the arguments carry no "data_type"; 1 unless a subclass overrides it.
     */
    protected open fun getDefaultDataType(): Int {
        return defaultDataType
    }

    private val tabTitles: MutableList<String> = ArrayList()
    protected var switchDayWeekMonth: Boolean = true
    /**
     * Keyed by logical tab index, not by on-screen position, so RTL ordering does not change which
     * child a tab opens.
     */
    private val tabViews: MutableMap<Int, HealthFiterSortView.TabView> = LinkedHashMap()
    /**
     * Maps a tab index to the title format used for it: 0 day, 1 week range, anything else month.
     */
    private var dateFormatTypes: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Last date each child reported through onLocalDateChanged, keyed 0, 1, 2; read when
     * translating a date on tab switch.
     */
    protected val tabDates: MutableMap<Int, LocalDate?> = LinkedHashMap()
    private val tag = javaClass.simpleName

    /**
     * Re-reads parameters from the saved state; when it is non-null, currentTab is reset from its
     * "position" key, default 0, before the matching child is shown.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        initParamsFromBundle(savedInstanceState)
        highlightCurrentTab()
        showFragment(getFragmentClass(currentTab), getFragmentTag(currentTab))
    }

    override fun onTitleBarClick() {
        // 跳转到日历选择Activity
        val args = createFragmentArgs()
        // Runs after the base keys are set, so a subclass can add to them or overwrite them.
        prepareArguments(args)

        HealthPreferences.CALENDAR_FRAGMENT_POSITION = -1
        // 打开CalendarActivity
        FragmentLauncher.startActivityFrom(requireActivity(), HeartCalendarActivity::class.java, args)
    }

    protected open fun prepareArguments(bundle: Bundle) {
    }

    override fun onLocalDateChanged(date: LocalDate?) {
        AppLogger.logDebug(tag, "Parent onSelectDateChanged position $currentTab; localDate $date")
        // Stored under the tab that is showing now; a later switch reads it as that tab's date.
        tabDates[currentTab] = date
        updateTitleBar(date)
    }

    private fun updateTitleBar(date: LocalDate?) {
        // The title comes from the data type and the subtitle from the date formatted for the
        // current tab; the listener is set again on each refresh.
        val title = HospitalNameProvider.getHospitalName(requireContext(), dataType)
        val subtitle = formatTitleDate(date)

        titleBarView!!.setDescription(title, subtitle)
        titleBarView!!.setOnTitleBarClickListener(this)
    }

    private fun createFragmentArgs(): Bundle {
        val bundle = Bundle()
        // The runtime subclass name, not this base class, so the calendar screen can reopen the
        // same screen.
        bundle.putString("intentFragment", getFragmentClassName())
        bundle.putString("did", deviceId)
        bundle.putInt("data_type", dataType)
        bundle.putInt("position", currentTab)
        bundle.putSerializable("local_date", currentFragment!!.localDate)
        bundle.putBoolean("switch_day_week_month", switchDayWeekMonth)
        return bundle
    }

    /**
     * 创建切页时的绑定数据
     */
    open fun createSwitchBundle(targetFragment: T?): Bundle {
        var dateToUse: LocalDate?
        if (fromCalendar) {
            fromCalendar = false
            // Must be non-null whenever the calendar flag was set.
            dateToUse = calendarDate!!
            selectDate = dateToUse
            AppLogger.logDebug(tag, "Parent createBundleForSwitchTab fromCalendar")
        } else {
            dateToUse = null
            val weekDate: LocalDate = tabDates[1] ?: LocalDate.now()
            val monthDate: LocalDate = tabDates[2] ?: LocalDate.now()
            // Needs selectDate set by initParamsFromBundle when the day child has not reported
            // yet.
            val day: LocalDate = tabDates[0] ?: selectDate!!

            // 0: 日, 1: 周, 2: 月
            when (currentTab) {
                // Week to day: keep the day if it lies in the shown Monday-to-Sunday week (ends
                // inclusive), else use that week's Sunday; e.g. a day three weeks earlier becomes
                // the shown week's Sunday.
                0 -> when (lastTab) {
                    1 -> {
                        val weekStart = DateUtils.getWeekMonday(weekDate)
                        val weekEnd = weekStart.plusDays(6)

                        if ((day.isAfter(weekStart) && day.isBefore(weekEnd)) || day.isEqual(
                                weekStart
                            ) || day.isEqual(weekEnd)
                        ) {
                            dateToUse = day
                        } else {
                            dateToUse = weekEnd
                        }
                    }

                    2 -> {
                        // Month to day: a day outside the shown month becomes the month's last
                        // day, computed as the first of next month minus one day.
                        if (!DateUtils.isSameMonth(day, monthDate)) {
                            dateToUse = DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                        } else {
                            dateToUse = day
                        }
                    }

                    else -> dateToUse = day
                }

                1 -> when (lastTab) {
                    0 -> {
                        dateToUse = day
                    }

                    2 -> {
                        // Month to week: keep the week date if it falls in the shown month,
                        // otherwise use the month's last day so the week lands inside it.
                        dateToUse = if (DateUtils.isSameMonth(weekDate, monthDate)) {
                            weekDate
                        } else {
                            DateUtils.firstDayOfMonth(monthDate.plusMonths(1)).minusDays(1)
                        }
                    }

                    else -> dateToUse = weekDate
                }

                2 -> when (lastTab) {
                    0 -> {
                        dateToUse = day
                    }

                    1 -> {
                        // Week to month: the Sunday of the shown week picks the month, so a week
                        // spanning two months opens the later one.
                        dateToUse = DateUtils.getWeekMonday(weekDate).plusDays(6)
                    }

                    else -> dateToUse = monthDate
                }
            }

            // The else branches above return a tab's own date, which may be null when that child
            // has not reported one.
            if (dateToUse == null) {
                dateToUse = LocalDate.now()
            }

            // Future dates are capped at today, so e.g. the Sunday of the current week becomes
            // today.
            if (dateToUse.isAfter(LocalDate.now())) {
                dateToUse = LocalDate.now()
            }

            AppLogger.logDebug(
                tag, "Parent createBundleForSwitchTab:" + tabDates[currentTab] + ";localDate:" + dateToUse
            )
        }

        // Sets the date directly on an existing child as well, since that child may read it before
        // the new arguments.
        targetFragment?.localDate = dateToUse

        val args = Bundle()
        args.putSerializable("local_date", dateToUse)
        args.putString("did", deviceId)
        args.putInt("data_type", dataType)

        AppLogger.logDebug(tag, "Parent createBundleForSwitchTab: localDate = $dateToUse")
        updateTitleBar(dateToUse)
        return args
    }

    private fun formatTitleDate(localDate: LocalDate?): String? {
        var dateFormat = currentTab
        // A tab with no mapping falls back to its own index as the format; the date must be
        // non-null.
        if (dateFormatTypes.containsKey(dateFormat)) {
            dateFormat = dateFormatTypes[currentTab]!!
        }

        return when (dateFormat) {
            0 -> DateUtils.formatDayTitle(localDate!!)
            1 -> formatWeekRange(localDate!!)
            else -> DateUtils.formatMonthTitle(localDate!!)
        }
    }

    private fun formatWeekRange(localDate: LocalDate): String {
        // A Monday-based week: e.g. a Thursday gives the range from the Monday three days before
        // to the Sunday six days after that Monday.
        val weekBegin = DateUtils.getWeekMonday(localDate)
        val endDate = weekBegin.plusDays(6)
        return DateUtils.formatRange(weekBegin, endDate)
    }

    private fun getFragmentClassName(): String {
        return javaClass.name
    }

    abstract fun getFragmentClass(position: Int): Class<*>

    abstract fun getFragmentTag(position: Int): String

    protected abstract fun getContentLayoutId(): Int
    protected open fun initTabTitles() {
        // Index order here fixes the tab indexes: 0 day, 1 week, 2 month.
        tabTitles.addSafely(getString(R.string.hospital_heart_day))
        tabTitles.addSafely(getString(R.string.hospital_heart_week))
        tabTitles.addSafely(getString(R.string.hospital_heart_month))
    }

    private fun setupTabClicks() {
        // In RTL the tabs are added last first so they read right to left, while each listener
        // still gets the logical index i.
        if (AppUtil.isRtl) {
            for (i in tabTitles.indices.reversed()) {
                val tab = filterSortView.addTab(tabTitles[i])
                tabViews.put(i, tab)
                tab.setOnClickListener { view: View? -> onTabClickReversed(this@BaseDateParentFragment, i, view) }
            }
        } else {
            for (i in tabTitles.indices) {
                val tab = filterSortView.addTab(tabTitles[i])
                tabViews.put(i, tab)
                tab.setOnClickListener { view: View? -> onTabClick(this@BaseDateParentFragment, i, view) }
            }
        }

        //回到取消tab下方横线指示
        filterSortView.setTabIncatorVisibility(View.GONE)

        // Tabs now exist, so the selected tab can be marked; an earlier call finds no tab views.
        highlightCurrentTab()
    }

    private fun showFragment(targetFragmentClass: Class<*>, tag: String?) {
        val fragmentTransaction = childFragmentManager.beginTransaction()

        // Children are looked up by tag, so each tab keeps one instance that is hidden and shown,
        // not recreated.
        var toShowFragment = childFragmentManager.findFragmentByTag(tag) as T?
        val bundle = createSwitchBundle(toShowFragment)

        if (currentFragment != null && currentFragment !== toShowFragment) {
            // The hidden child's date is cleared so it does not carry a stale date when shown
            // again.
            currentFragment!!.localDate = null
            fragmentTransaction.hide(currentFragment!!)
        }

        if (toShowFragment == null) {
            try {
                // Needs a public no-argument constructor; if this throws, the error is printed,
                // the transaction still commits and currentFragment becomes null.
                toShowFragment = targetFragmentClass.newInstance() as T
                fragmentTransaction.add(R.id.fragment_container, toShowFragment, tag)
                // Arguments are set after add but before commit, so the new child has them when it
                // is created.
                toShowFragment.arguments = bundle
                attachFragment(toShowFragment)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragmentTransaction.commit()
        } else {
            // An existing child gets its arguments replaced with the new date, device and data
            // type.
            toShowFragment.setArguments(bundle)
            attachFragment(toShowFragment)
            fragmentTransaction.show(toShowFragment)
            fragmentTransaction.commit()
        }

        this.currentFragment = toShowFragment
    }

    private fun attachFragment(toShowFragment: T) {
        toShowFragment.setOnLocalDateChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 加载主布局
        this.binding = DevicesBinding.inflate(inflater, container, false)
        // The other views are looked up inside this layout; inflateContent and updateTitleBar need
        // them to be found.
        rootLayout = this.binding!!.rightLayout
        scrollView = rootLayout!!.findViewById(R.id.scroll_view)
        titleBarView = rootLayout!!.findViewById(R.id.title_bar)
        filterSortView = rootLayout!!.findViewById(R.id.filter_sort_view_heart)
        tabLayout = rootLayout!!.findViewById(R.id.tab_layout)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabDateTypes()
        var tab: Int? = null
        var secondTab: Int? = null
        if (savedInstanceState != null) {
            // Missing keys read as -1; only used when saved state exists.
            tab = savedInstanceState.getInt("key_tab", -1)
            secondTab = savedInstanceState.getInt("key_second_tab", -1)
        }

        // Reads the arguments, which sets currentTab from "position"; the saved tab below is
        // applied afterwards so it wins.
        inflateContent()

        if (secondTab != null) {
            this.secondTab = secondTab
        }
        if (tab != null) {
            lastTab = currentTab
            currentTab = tab
        }

        initViews()
    }

    private var pendingSecondTab: Int = -1

    /**
     * Subclasses can override this to map a tab to another title format; clearing first drops
     * earlier entries.
     */
    open fun initTabDateTypes() {
        dateFormatTypes.clear()
        dateFormatTypes.put(0, 0)
        dateFormatTypes.put(1, 1)
        dateFormatTypes.put(2, 2)
    }

    protected open fun initViews() {
        resetTabMode()
        // Cleared first so calling this again does not add duplicate titles.
        tabTitles.clear()
        initTabTitles()
        setupTabs()
        showFragment(getFragmentClass(currentTab), getFragmentTag(currentTab))
    }

    private fun setupTabs() {
        // The tab-layout mode hides the filter view and builds no clickable tabs; the other two
        // modes build the same clickable tabs.
        if (tabMode == TAB_MODE_TAB_LAYOUT) {
            filterSortView.setVisible(false)
        } else if (tabMode == TAB_MODE_CLICK) {
            setupTabClicks()
        } else {
            setupTabClicks()
        }
    }


    private fun inflateContent() {
        initParamsFromBundle(arguments)

        // Inflated without a parent and then added to the scroll view, which must already be set
        // by onCreateView.
        val contentView = LayoutInflater.from(getHostActivity())
            .inflate(getContentLayoutId(), null, false)

        if (contentView != null) {
            scrollView!!.addView(contentView)
            onContentViewCreated(contentView)
        }
    }

    open fun onContentViewCreated(contentView: View) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_tab", currentTab)
        outState.putInt("key_second_tab", secondTab)
    }

    protected open fun onParamsInitialized() {
    }

    protected fun initParamsFromBundle(bundle: Bundle?) {
        AppLogger.logDebug(tag, "Parent initParamsFromBundle")

        if (bundle != null) {
            // The calendar keys are removed after reading so that reading the same bundle again
            // does not reapply the calendar date.
            fromCalendar = bundle.getBoolean("calendar", false)
            if (fromCalendar) {
                calendarDate =
                    bundle.getSerializable("calendar_date") as LocalDate?
                bundle.remove("calendar")
                bundle.remove("calendar_date")
                AppLogger.logVerbose(
                    tag,
                    "Parent initParamsFromBundle fromCalendar calendarDate:" + calendarDate
                )
            }

            // The previous tab is kept before "position" (default 0) replaces it.
            lastTab = currentTab
            currentTab = bundle.getInt("position", 0)
            // Called with only the tab fields updated; the date, device and data type below are
            // not read yet.
            onParamsInitialized()

            selectDate = bundle.getSerializable("local_date") as LocalDate?
            deviceId = bundle.getString("did")
            dataType = bundle.getInt("data_type", getDefaultDataType())
            if (selectDate == null) {
                selectDate = LocalDate.now()
            }
            AppLogger.logVerbose(tag, "Parent initParamsFromBundle mSelectDate:$selectDate")
        }
    }

    override fun onPause() {
        super.onPause()
        if (parentRef != null && parentRef!!.get() != null && parentRef!!.get() is BaseDialogFragment<*>) {
            val dialog = parentRef?.get() as BaseDialogFragment<*>?
            dialog?.dismiss()
        }
    }

    private fun highlightCurrentTab() {
        // Does nothing until tabs are built, and in tab-layout mode, where tabViews stays empty.
        if (currentTab < tabViews.size) {
            val selectedTab = tabViews.get(currentTab)
            if (selectedTab != null) {
                filterSortView.setFilteredTab(selectedTab)
            }
        }
    }

    companion object {
        private const val TAB_MODE_DEFAULT = 0
        private const val TAB_MODE_CLICK = 1
        private const val TAB_MODE_TAB_LAYOUT = 2

        private fun onTabClick(parent: BaseDateParentFragment<*>, position: Int, view: View?) {
            // Keeps the order that createSwitchBundle relies on: lastTab first, then currentTab,
            // then show.
            parent.lastTab = parent.currentTab
            parent.currentTab = position
            parent.showFragment(
                parent.getFragmentClass(parent.currentTab),
                parent.getFragmentTag(parent.currentTab)
            )
        }

        private fun onTabClickReversed(parent: BaseDateParentFragment<*>, position: Int, view: View?) {
            parent.lastTab = parent.currentTab
            parent.currentTab = position
            parent.showFragment(
                parent.getFragmentClass(parent.currentTab),
                parent.getFragmentTag(parent.currentTab)
            )
        }
    }

    /**
     * The default mode builds clickable tabs; subclasses override this to pick another mode before
     * tabs are built.
     */
    open protected fun resetTabMode() {
        tabMode = TAB_MODE_DEFAULT
    }
}
