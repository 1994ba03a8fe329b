/*
 * Base class for calendar screens that list periods in a RecyclerView, with one start timestamp in
 * seconds per row in mDataList. Arguments are read in onAttach and onCreate. onCreate also
 * subscribes to the activity-scoped HeartCalendarViewModel, and each Boolean it emits decides
 * whether the adapter is notified. onViewCreated builds the list and calls the subclass's
 * refreshData. When a sport type was passed, data for the visible rows is loaded once after the
 * first layout and again each time scrolling settles. Each row's window runs from its start to the
 * result of advanceTimestamp, which steps a year for YearHeartFragment and a month otherwise.
 */
package app.calendar4

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.calendar.adapter.SpacingItemDecoration
import app.heart.YearHeartFragment
import app.log.AppLogger
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.zenvetor.heart.R
import com.mi.zenvetor.heart.viewmodel.HeartCalendarViewModel
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.LinkedList

/**
 * 所有日历fragment的基类
 */
abstract class BaseCalendarFragment : BaseFragment(), Observer<Any> {
    /**
     * Callback for day, week or month picks. Nothing in this class calls it, so subclasses decide
     * when it fires.
     */
    var dateListener: OnDateSelectListener? = null

    /**
     * 计算时间戳时使用
     */
    protected val calendar = Calendar.getInstance()

    /**
     * Only the first visible row's entry is read while loading. The later windows are derived by
     * repeated advanceTimestamp calls rather than read from this list.
     */
    protected val mDataList = LinkedList<Long>()

    protected lateinit var viewModel: HeartCalendarViewModel

    var recyclerView: RecyclerView? = null

    private var linearLayoutManager: LinearLayoutManager? = null

    protected var selectedDate: LocalDate? = null

    /**
     * 当前时间戳
     */
    protected val todayTimestampSec: Long = (System.currentTimeMillis() / 1000)

    /**
     * 当前是否为月模式
     */
    private var monthMode: Boolean = false

    /**
     * -1 means no type was passed, and then setupRecyclerView attaches no loading at all.
     */
    protected var sportType: Int = -1

    var fromActivity: Boolean = false

    protected abstract fun refreshData()

    protected var sourceFragment: String? = null

    private var comeFrom: Int = 0


    interface OnDateSelectListener {
        fun onDaySelected(date: LocalDate)
        fun onWeekSelected(date: LocalDate)
        fun onMonthSelected(date: LocalDate)
    }

    companion object {
        const val KEY_SPORT_TYPE = "data_type"
        const val KEY_FROM_ACTIVITY = "from_activity"
        const val KEY_SOURCE_TYPE = "data_come_from"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // onCreate reads KEY_SOURCE_TYPE again with an explicit default of 0, and that later
            // value is the one kept.
            selectedDate = it.getSerializable("calendar_date") as LocalDate?
            sourceFragment = it.getString("intentFragment")
            comeFrom = it.getInt(KEY_SOURCE_TYPE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            sportType = getInt(KEY_SPORT_TYPE, -1)
            AppLogger.logDebug("BaseCalendarFragment", "onCreate: sportType = $sportType")
            fromActivity = getBoolean(KEY_FROM_ACTIVITY)
            comeFrom = getInt(KEY_SOURCE_TYPE, 0)
        }
        // Activity scope lets sibling calendar fragments share one view model and its refresh
        // signal.
        viewModel = ViewModelProvider(requireActivity())[HeartCalendarViewModel::class.java]
        viewModel.refreshLiveData.observe(this, this)
    }

    /**
     * Maps the numeric type to a data category, for example 3 gives HR. Any unlisted value, such
     * as 0 or -1, falls back to BLOOD_PRESSURE.
     */
    protected fun getHomeDataType(healthType: Int): HomeDataType = when (healthType) {
        1 -> HomeDataType.BLOOD_PRESSURE
        2 -> HomeDataType.SLEEP
        3 -> HomeDataType.HR
        else -> HomeDataType.BLOOD_PRESSURE
    }

    /**
     * 把时间戳推进一个月或一年
     */
    protected fun advanceTimestamp(sec: Long): Long {
        // The day count is taken after timeInMillis is set and before add runs, so it belongs to
        // the starting month or year. A start on the first day of a 28-day February gains 28 days
        // and lands on the first of March. A start mid-January gains 31 days and lands
        // mid-February.
        calendar.apply {
            timeInMillis = sec * 1000
            add(
                if (this@BaseCalendarFragment is YearHeartFragment) {
                    Calendar.DAY_OF_YEAR
                } else {
                    Calendar.DAY_OF_MONTH
                },
                getActualMaximum(
                    if (this@BaseCalendarFragment is YearHeartFragment) {
                        Calendar.DAY_OF_YEAR
                    } else {
                        Calendar.DAY_OF_MONTH
                    }
                )
            )
        }
        return calendar.timeInMillis / 1000
    }

    /**
     * 子类必须重写该方法，刷新Ui
     */
    protected abstract fun updateUi()

    protected fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.rv_date)
        linearLayoutManager = LinearLayoutManager(requireActivity())
        recyclerView?.layoutManager = linearLayoutManager

        recyclerView?.addItemDecoration(SpacingItemDecoration())

        // Runs only after the layout manager is attached and before any loading is scheduled.
        refreshData()

        if (sportType != -1) {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (monthMode) {
                            loadVisibleMonths()
                        } else {
                            loadVisibleWeeks()
                        }
                    }
                }
            })
            // post waits until after the first layout, because before layout the visible-position
            // lookups return -1 and loading would bail out.
            if (monthMode) {
                recyclerView?.post { loadVisibleMonths() }
            } else {
                recyclerView?.post { loadVisibleWeeks() }
            }
        }
    }

    open fun refreshAdapter(isRefresh: Boolean) {
        // 只有在需要刷新且adapter存在时才通知数据变化
        if (isRefresh && recyclerView!!.adapter != null) {
            recyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(false)

        setupRecyclerView(view)
    }

    override fun onChanged(t: Any) {
        // refreshLiveData must emit Booleans, because any other value makes this cast throw.
        refreshAdapter(t as Boolean)
    }

    protected fun loadVisibleWeeks() {
        if (isFinishedOrDestroyed) return
        // A source value of 1 turns off loading for this screen.
        if (comeFrom == 1) return
        val lm = linearLayoutManager!!
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // Both lookups give -1 when no row is visible.
        if (last < first || first < 0) return
        var start = getTimestampAt(first)
        repeat(last - first + 1) {
            // This return leaves the whole method, so every window starting at or after the
            // fragment's creation time, and all later ones, are never requested.
            if (start >= todayTimestampSec) return
            val end = advanceTimestamp(start)
            // Each window is a half-open range [start, end) passed to the view model, month data
            // for the year screen and day data otherwise.
            if (this is YearHeartFragment) {
                viewModel.loadMonthData(
                    start,
                    end,
                    getHomeDataType(sportType),
                    viewLifecycleOwner
                )
            } else {
                viewModel.loadDayData(
                    start,
                    end,
                    getHomeDataType(sportType),
                    viewLifecycleOwner
                )
            }
            start = end
        }

    }

    protected fun loadVisibleMonths() {
        if (isFinishedOrDestroyed) return
        if (comeFrom == 1) return
        val lm = linearLayoutManager!!
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (last < first || first < 0) return

        var start = getTimestampAt(first)
        // Walks the same windows as loadVisibleWeeks but issues no load requests and has no today
        // cutoff.
        repeat(last - first + 1) {
            val end = advanceTimestamp(start)

            viewModel.dayRedDots[start] // no-op access

            start = end
        }
    }

    protected fun getTimestampAt(pos: Int): Long {
        // Throws IndexOutOfBoundsException if pos lies beyond the list.
        return mDataList[pos]
    }
}
