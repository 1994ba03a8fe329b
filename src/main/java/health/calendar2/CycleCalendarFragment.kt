/*
 * A calendar page that lists months in a RecyclerView through a WeekCalendarAdapter, for choosing
 * a week. initAdapter creates the adapter, fills mDataList with month starts, then scrolls to
 * selectedDate, or to today when it is null. Picking a week, or bindData with today's date, opens
 * the fragment class named by intentFragment with the chosen date and position 1. When the view is
 * destroyed, selectedDate is reported through dateListener.onDateSelect and the binding is
 * dropped.
 */
package health.calendar2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.WeekCalendarAdapter
import app.sleep.binding.ListItemBinding2
import app.util2.DateUtils
import com.mi.sleep_research.calendar.BaseCalendarFragment
import fragment.FragmentLauncher
import org.joda.time.LocalDate

class CycleCalendarFragment : BaseCalendarFragment(), WeekCalendarAdapter.WeekSelectListener {


    private var adapter: WeekCalendarAdapter? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: ListItemBinding2? = null
    val binding: ListItemBinding2
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        selectedDate?.let { dateListener?.onDateSelect(it) }
        _binding = null
    }

    override fun onWeekSelected(localDate: LocalDate) {
        // Reuses the arguments bundle when one exists, so these keys are also written into the
        // fragment's own arguments.
        val extras = arguments ?: Bundle()
        extras.putSerializable("calendar_date", localDate)
        extras.putInt("position", 1)
        extras.putBoolean("calendar", true)
        try {
            // If intentFragment does not name a loadable class, the ClassNotFoundException is
            // printed and no fragment opens.
            FragmentLauncher.openFragmentForResult(this, Class.forName(intentFragment), extras,
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initAdapter() {
        adapter = WeekCalendarAdapter(requireActivity(), mDataList, recyclerView, selectedDate, viewModel.redDotCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        // The list is filled after the adapter has been given it and before scrolling, so the
        // scroll target is already among the entries.
        fillMonthDates()
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListItemBinding2.inflate(inflater, container, false)
        // The RecyclerView is stored so that initAdapter can attach the adapter to it.
        recyclerView = binding.recyclerView
        return binding.root
    }

    /**
     * Builds 999 entries: the current month's first day is added first, then 499 earlier months
     * are prepended and 499 later months appended. That leaves the current month at index 499, the
     * oldest at index 0 and the newest at index 998.
     */
    fun fillMonthDates() {
        val firstDayOfCurrentMonth = DateUtils.firstDayOfMonth(LocalDate.now())
        if (!mDataList.isEmpty()) {
            mDataList.clear()
        }
        mDataList.add(DateUtils.toMillis(firstDayOfCurrentMonth))
        for (offset in 1..499) {
            val localDate = firstDayOfCurrentMonth.minusMonths(offset)
            mDataList.addFirst(DateUtils.toMillis(localDate))
        }
        for (offset in 1..499) {
            val localDate = firstDayOfCurrentMonth.plusMonths(offset)
            mDataList.addLast(DateUtils.toMillis(localDate))
        }
    }

    override fun bindData() {
        // Acts as if the user had picked today's week, which opens the target fragment straight
        // away.
        onWeekSelected(LocalDate.now())
    }

}
