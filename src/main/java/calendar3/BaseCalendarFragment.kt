/*
 * Base screen for scrollable calendars that shows a vertical list and asks the activity-shared
 * CalendarViewModel for red-dot markers for the periods on screen. Arguments are read in onAttach
 * and onCreate. onCreate also subscribes this fragment to refreshState, and each Boolean it emits
 * is passed on to refreshAdapter. onViewCreated builds the list and calls the subclass's
 * setupAdapter. When a data type was given, it then loads the visible range once and again each
 * time scrolling stops. Each adapter position maps to a start second in dataTimestamps, and
 * addPeriod steps from that second to the one a month later, or a year later for
 * YearCalendarFragment.
 */
package calendar3

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.calendar.adapter.SpacingItemDecoration
import app.calendar2.YearCalendarFragment
import app.sleep.ViewIds
import app.log.AppLogger
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.zenvetor.bloodpressure.calender.CalendarViewModel
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.LinkedList

/**
 * 日历基础界面
 */
abstract class BaseCalendarFragment : BaseFragment(), Observer<Any?> {
    protected var recyclerView: RecyclerView? = null

    protected var selectedDate: LocalDate? = null

    protected var intentFragment: String? = null

    protected lateinit var viewModel: CalendarViewModel
    private var layoutManager: LinearLayoutManager? = null

    /**
     * When true, the initial pass and each idle scroll read recordCache instead of requesting red
     * dots.
     */
    private var pendingLoad = false
    var fromActivity = false
    /**
     * When this is 1, both range loaders return without requesting anything.
     */
    private var comeFrom = 0
    var listener: CalendarDayListener? = null
    protected  val calendar: Calendar = Calendar.getInstance()
    /**
     * Holds the start second of the period shown at each adapter position and is read through
     * getTimestampAt, so entries must line up with positions.
     */
    val dataTimestamps = LinkedList<Long>()
    /**
     * Captured once when the fragment is constructed; periods starting at or after it are never
     * requested.
     */
    protected val nowSec = System.currentTimeMillis() / 1000


    /**
     * A value of -1 means no data_type argument was given, and setupRecyclerView then skips all
     * range loading.
     */
    private var dataType: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            selectedDate = it.getSerializable("calendar_date") as LocalDate?
            intentFragment = it.getString("intentFragment")
            comeFrom = it.getInt("data_come_from")
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dataType = it.getInt("data_type", -1)
            AppLogger.logDebug("BaseCalendarFragment",
                "onCreate: sportType = ${dataType}")
            fromActivity=it.getBoolean("from_activity")
            // Reads the value again with a default of 0, overwriting what onAttach stored.
            comeFrom = it.getInt("data_come_from", 0)
        }
        // Scoped to the activity, so other fragments in that activity get this same view model and
        // its state.
        viewModel = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)

        // 立即注册LiveData观察
        viewModel.refreshState.observe(this, this)

    }

    private fun getHomeDataType(healthType: Int): HomeDataType {
        // Both branches return BLOOD_PRESSURE, so every dataType maps to it.
        return when (healthType) {
            1 -> HomeDataType.BLOOD_PRESSURE
            else -> HomeDataType.BLOOD_PRESSURE
        }
    }

    /**
     * Moves a timestamp in seconds forward by the actual length of the month (or year) that
     * contains it, overwriting the shared calendar's time; for example, the first second of a
     * 30-day month advances 30 days to the first second of the next month.
     */
    fun addPeriod(sec: Long): Long {
        calendar.timeInMillis = sec * 1000
        val field = if (this is YearCalendarFragment) Calendar.DAY_OF_YEAR else Calendar.DAY_OF_MONTH
        calendar.add(field, calendar.getActualMaximum(field))
        return calendar.timeInMillis / 1000

    }

    fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(ViewIds.listRecyclerView)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView?.layoutManager = layoutManager

        val itemDecoration = SpacingItemDecoration()
        recyclerView?.addItemDecoration(itemDecoration)

        // 统一设置适配器
        setupAdapter()

        // 加载策略
        if (dataType != -1) {
            // 仅在需要加载数据时拦截滚动
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (pendingLoad) prefetchVisibleRange() else loadVisibleRange()
                    }
                }
            })

            // The first pass is posted to the view's queue instead of running now; before the list
            // is laid out, the visible positions are -1 and the pass would return at once.
            if (pendingLoad) {

                recyclerView?.post { prefetchVisibleRange() }
            } else {
                recyclerView?.post { loadVisibleRange() }
            }
        }
    }

    /**
     * 刷新适配器
     * @param isRefresh 是否需要刷新
     */
    open fun refreshAdapter(isRefresh: Boolean) {
        // Does nothing when isRefresh is false or no adapter is set yet; recyclerView itself must
        // already be set, because !! throws otherwise.
        if (isRefresh && recyclerView!!.adapter!= null) {
            recyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }

    abstract fun setupAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        setupRecyclerView(view)

    }

    abstract fun onCalendarReady()

    // 观察者的接收区域
    override fun onChanged(value: Any?) {
        // A null or non-Boolean value throws here.
        var isRefresh = value as Boolean
        refreshAdapter(isRefresh)
    }

    /**
     * Requests red dots for each visible period as a [current, next) range of seconds. Only the
     * first visible position is read from dataTimestamps; each later start comes from chaining
     * addPeriod.
     */
    private fun loadVisibleRange() {
        if (isFinishedOrDestroyed) return
        if (comeFrom == 1) {
            return
        }
        val first = layoutManager!!.findFirstVisibleItemPosition()
        val last = layoutManager!!.findLastVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when nothing is visible.
        if (last < first || first < 0) return
        var current = getTimestampAt(first)
        // Runs once per visible position; for example, a first of 3 and a last of 5 give three
        // periods.
        for (i in 0..(last - first)) {
            // Each later period starts later still, so the loop stops at the first start at or
            // after nowSec.
            if (current >= nowSec) break
            val next = addPeriod(current)


            // Year calendars load dots per month and other calendars load them per day, both bound
            // to the view's lifecycle.
            if (this is YearCalendarFragment) {
                viewModel.loadMonthRedDots(
                    current,
                    next,
                    getHomeDataType(dataType),
                    viewLifecycleOwner,
                )
            } else {
                viewModel.loadDayRedDots(
                    current,
                    next,
                    getHomeDataType(dataType),
                    viewLifecycleOwner
                )
            }
            current = next
        }
    }

    /**
     * Walks the same visible periods without the nowSec cutoff and only indexes recordCache by
     * each start second.
     */
    private fun prefetchVisibleRange() {
        if (isFinishedOrDestroyed) return
        if (comeFrom == 1) {
            return
        }
        val first = layoutManager!!.findFirstVisibleItemPosition()
        val last = layoutManager!!.findLastVisibleItemPosition()
        if (last < first || first < 0) return
        var current = getTimestampAt(first)
        for (i in 0..(last - first)) {
            val next = addPeriod(current)
            viewModel.recordCache[current]
            current = next
        }
    }

    /**
     * Throws IndexOutOfBoundsException when pos is past the filled timestamps.
     */
    protected fun getTimestampAt(pos: Int): Long = dataTimestamps[pos]

    interface CalendarDayListener {
        fun onDateSelected(date: LocalDate?)
        fun onDateUnselected(date: LocalDate?)
        fun onDateClicked(date: LocalDate?)
    }

    companion object

}
