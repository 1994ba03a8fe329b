/*
 * Base for scrolling calendar lists that mark which periods have data. Arguments supply the start
 * date, the source and the data type, and onViewCreated sets up the RecyclerView and lets the
 * subclass build the adapter. Whenever scrolling stops, the visible items are turned into time
 * ranges and requested from an activity-wide SleepCalendarViewModel. A YearCalendarFragment
 * requests by month and other subclasses by day. The view model's dataLoadedLiveData then triggers
 * a full adapter refresh.
 */
package com.mi.zenvetor.sleep.calendar

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.calendar.adapter.SpacingItemDecoration
import app.log.AppLogger
import app.sleep.ViewIds
import com.mi.fitness.data.export.data.item.HomeDataType
import health.calendar.YearCalendarFragment
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.LinkedList

abstract class BaseCalendarFragment : BaseFragment(),
    Observer<Boolean> {
    var calendarDate: LocalDate? = null
    var intentFragment: String? = null
    var recyclerView: RecyclerView? = null

    /**
     * Taken from the activity's ViewModelProvider, so calendar fragments in one activity share
     * this instance and its request caches.
     */
    lateinit var viewModel: SleepCalendarViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            calendarDate = (it.getSerializable("calendar_date")) as LocalDate?
            intentFragment = it.getString("intentFragment")
            comeFrom = it.getInt("data_come_from")
        }
    }

    val calendar = Calendar.getInstance()

    var layoutManager: LinearLayoutManager? = null

    /**
     * Start of each item's period in epoch seconds, indexed by adapter position; the load loop
     * reads only the first visible entry and steps on from there with getNextRange.
     */
    val dataList = LinkedList<Long>()

    var isMonthMode = false

    /**
     * Fixed when the fragment is constructed; periods starting at or after it are never requested.
     */
    val nowSeconds = System.currentTimeMillis() / 1000

    /**
     * -1 means no type was passed; in that case no scroll listener is added and nothing is loaded.
     */
    var dataType: Int = -1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dataType = it.getInt("data_type", -1)
            AppLogger.logDebug("BaseCalendarFragment", "onCreate: sportType = $dataType")
            fromActivity = it.getBoolean("from_activity")
            comeFrom = it.getInt("data_come_from", 0)
        }
        viewModel =  ViewModelProvider(requireActivity()).get(SleepCalendarViewModel::class.java)
        viewModel.dataLoadedLiveData.observe(this, this)
    }

    /**
     * Any code outside 1 to 4, including -1, falls back to blood pressure.
     */
    fun toHomeDataType(dataType: Int): HomeDataType {
        return when (dataType) {
            1 -> HomeDataType.BLOOD_PRESSURE
            2 -> HomeDataType.SLEEP
            3 -> HomeDataType.HR
            4 -> HomeDataType.SLEEP_RESEARCH
            else -> {
                HomeDataType.BLOOD_PRESSURE
            }
        }

    }

    /**
     * Adds the day count of the current month, or of the year for YearCalendarFragment, to the
     * start. From the 1st of a 30-day month, 30 days land on the 1st of the next month, so the
     * result ends one period only when the start is a period's first day.
     */
    fun getNextRange(time: Long): Long {
        calendar.timeInMillis = time * 1000
        val field = if (this is YearCalendarFragment) {
            Calendar.DAY_OF_YEAR
        } else {
            Calendar.DATE
        }
        calendar.add(field, calendar.getActualMaximum(field))
        return calendar.timeInMillis / 1000
    }

    abstract fun initAdapter()

    var fromActivity = false

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(ViewIds.RECYCLER_VIEW)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(SpacingItemDecoration())
        initAdapter()
        if (dataType != -1) {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isMonthMode) refreshVisibleDots() else loadVisibleData()
                    }
                }
            })
            // Posted so the positions are read after the list has had a chance to lay out; an
            // earlier call just returns at the position check.
            if (isMonthMode) {
                recyclerView?.post { refreshVisibleDots() }
            } else {
                recyclerView?.post { loadVisibleData() }
            }
        }
    }

    open fun refreshAdapter(visible: Boolean) {
        if (visible && recyclerView!!.adapter != null) recyclerView!!.adapter!!.notifyDataSetChanged()
    }

    interface CalendarListener {
        fun onDateSelected(date: LocalDate?)
        fun onPageChanged(date: LocalDate?)
        fun onDateChanged(date: LocalDate?)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        initRecyclerView(view)
    }

    fun getTimeAt(position: Int) = dataList[position]


    private fun loadVisibleData() {
        if (isFinishedOrDestroyed || comeFrom == 1) {
            return
        }
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
        // findFirstVisibleItemPosition gives -1 while nothing is laid out, which ends the call
        // here.
        if (lastVisibleItem < firstVisibleItem || firstVisibleItem < 0) {
            return
        }
        var nextSec = getTimeAt(firstVisibleItem)
        var i = 0
        val count = lastVisibleItem - firstVisibleItem
        // Requests count+1 consecutive periods, so items 3 to 5 give three loads, stopping early
        // at the first period that starts at or after nowSeconds. The view model skips starts it
        // already holds, so repeating this on every idle scroll only costs lookups.
        while (i <= count && nextSec < nowSeconds) {
            val currentSec = nextSec
            nextSec = getNextRange(currentSec)
            val statTime = currentSec
            val endTime = nextSec
            val dataType = toHomeDataType(dataType)
            if (this is YearCalendarFragment) {
                viewModel.loadMonthData(statTime, endTime, dataType, viewLifecycleOwner)
            } else {
                viewModel.loadDayData(statTime, endTime, dataType, viewLifecycleOwner)
            }
            i++
        }
    }

    private fun refreshVisibleDots() {
        if (isFinishedOrDestroyed || comeFrom == 1) {
            return
        }
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
        if (lastVisibleItem < firstVisibleItem || firstVisibleItem < 0) {
            return
        }
        var nextSec = getTimeAt(firstVisibleItem)
        var currentSec: Long
        var i = 0
        val count = lastVisibleItem - firstVisibleItem
        while (i <= count) {
            currentSec = nextSec
            nextSec = getNextRange(currentSec)
            val dots = viewModel.redDotMap[currentSec]
            i++
        }
    }

    abstract fun initData()

    /**
     * Only true redraws; the view model posts true after each delivered range, so the whole list
     * is rebound once per arriving range.
     */
    override fun onChanged(value: Boolean) {
        refreshAdapter(value)
    }

    companion object {
    }

    var listener: CalendarListener? = null

    var comeFrom = 0

}
