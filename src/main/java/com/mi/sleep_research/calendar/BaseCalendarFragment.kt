/*
 * An abstract calendar list fragment that reads its date, source and data type from arguments and
 * shares an activity-scoped SleepCalendarViewModel. Subclasses supply the adapter and fill
 * mDataList with period start times in seconds, one per position. When the list comes to rest,
 * each visible past period is requested from the view model: month data for YearCalendarFragment,
 * day data otherwise. Each true value from the view model's loading LiveData redraws the adapter.
 */
package com.mi.sleep_research.calendar

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.calendar.adapter.SpacingItemDecoration
import app.calendar.model.CircleModel
import app.log.AppLogger
import com.mi.fitness.data.export.data.item.HomeDataType
import health.calendar2.YearCalendarFragment
import java.util.Calendar
import java.util.LinkedList
import org.joda.time.LocalDate
import belvavia.R

abstract class BaseCalendarFragment : BaseFragment(),Observer<Boolean> {
    abstract fun initAdapter()
    abstract fun bindData()
    var selectedDate: LocalDate? = null
        private set
    var intentFragment: String? = null
        private set
    lateinit var viewModel: SleepCalendarViewModel
    var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollPending: Boolean = false
    var fromActivity: Boolean = false
        private set
    private var comeFrom: Int = 0
    var dateListener: DateChangeListener? = null
    /**
     * Every getPeriodEnd call shares and mutates this calendar, which uses the default time zone.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Fixed when the fragment is created, so periods starting at or after it are never requested.
     */
    private val nowTimeSec = System.currentTimeMillis() / 1000
    val mDataList: LinkedList<Long> = LinkedList()
    private var dataType: Int = -1    // 数据类型

    interface DateChangeListener {
        fun onDateClick(date: LocalDate)
        fun onDateSelect(date: LocalDate)
        fun onDateReset(date: LocalDate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            selectedDate = getSerializable("calendar_date") as LocalDate?
            intentFragment = getString("intentFragment")
            comeFrom = getInt("data_come_from")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Stays -1 when absent, which leaves scroll-driven loading off in initRecyclerView.
            dataType = getInt("data_type", -1)
            AppLogger.logDebug("BaseCalendarFragment","onCreate: sportType = $dataType")
            fromActivity = getBoolean("from_activity")
            // Replaces the value read in onAttach; a value of 1 makes both loading walks return at
            // once.
            comeFrom = getInt("data_come_from", 0)
        }
        // Scoped to the activity, so fragments of one activity share its caches.
        viewModel = ViewModelProvider(requireActivity())[SleepCalendarViewModel::class.java]
        viewModel.getLoading().observe(this, this)
    }

    /**
     * Unmatched values such as 0 fall back to BLOOD_PRESSURE, while 4 gives SLEEP_RESEARCH.
     */
    fun toHomeDataType(healthType : Int): HomeDataType {
        return when(healthType) {
            1 -> HomeDataType.BLOOD_PRESSURE
            2 -> HomeDataType.SLEEP
            3 -> HomeDataType.HR
            4 -> HomeDataType.SLEEP_RESEARCH
            else -> HomeDataType.BLOOD_PRESSURE
        }
    }

    /**
     * Adds the number of days in the start's month to start (the year's days for
     * YearCalendarFragment), in seconds; for a start on the first of a 30-day month, 30 days are
     * added, landing on the next month's first.
     */
    fun getPeriodEnd(start: Long) : Long {
        calendar.timeInMillis = start * 1000
        var type = Calendar.DAY_OF_MONTH
        if(this is YearCalendarFragment) {
            type = Calendar.DAY_OF_YEAR
        }
        calendar.add(type, calendar.getActualMaximum(type));
        return calendar.timeInMillis / 1000
    }

    fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        val lm = LinearLayoutManager(requireActivity())
        layoutManager = lm
        recyclerView?.layoutManager = lm
        val dividerItemDecoration = SpacingItemDecoration()
        recyclerView?.addItemDecoration(dividerItemDecoration)
        initAdapter()
        if(dataType != -1) {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (scrollPending) {
                            updateVisibleData()
                        } else {
                            loadVisiblePeriods()
                        }
                    }
                }
            })
            // Posted so the first load runs after layout, when the visible positions are known.
            if(scrollPending) {
                recyclerView?.post { updateVisibleData() }
            } else {
                recyclerView?.post { loadVisiblePeriods() }
            }
        }
    }

    open fun notifyAdapterChanged(refresh : Boolean) {
        if(refresh) {
            if (recyclerView!!.adapter != null)
                recyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        initRecyclerView(view)
    }

    /**
     * Requests last - first + 1 periods, using each end as the next start; first 2 and last 4 give
     * three requests, or fewer if one reaches now. The view model skips starts it already holds,
     * so repeated idle events don't refetch.
     */
    private fun loadVisiblePeriods() {
        if(isFinishedOrDestroyed || comeFrom == 1) {
            return
        }
        val first = layoutManager!!.findFirstVisibleItemPosition()
        val last = layoutManager!!.findLastVisibleItemPosition()
        // Both positions are -1 when nothing is laid out.
        if(last < first || first < 0) {
            return
        }
        // Only the first start comes from mDataList, so later positions are assumed to hold
        // consecutive periods.
        var start = getTimeAt(first)
        for(i in 0..last - first) {
            if(start >= nowTimeSec) {
                break
            }
            val end = getPeriodEnd(start)
            if(this is YearCalendarFragment) {
                viewModel.loadMonthData(start, end, toHomeDataType(dataType), viewLifecycleOwner)
            } else {
                viewModel.loadDayData(start, end, toHomeDataType(dataType), viewLifecycleOwner)
            }
            start = end
        }
    }

    /**
     * Walks the same visible periods, looking up each start in the view model's monthDataMap, with
     * no stop at the current time.
     */
    private fun updateVisibleData() {
        if(isFinishedOrDestroyed || comeFrom == 1) {
            return
        }
        val first = layoutManager!!.findFirstVisibleItemPosition()
        val last = layoutManager!!.findLastVisibleItemPosition()
        if(last < first || first < 0) {
            return
        }
        var start = getTimeAt(first)
        for(i in 0..last - first) {
            val end  = getPeriodEnd(start)
            val circleModels: Map<Long, CircleModel?>? = viewModel.monthDataMap[start]
            start = end
        }
    }

    fun getTimeAt(pos: Int): Long {
        return mDataList[pos]
    }

    /**
     * Only true values redraw, via notifyAdapterChanged.
     */
    override fun onChanged(value: Boolean) {
        notifyAdapterChanged(value)
    }

    companion object
}
