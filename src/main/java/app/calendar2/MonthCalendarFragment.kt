/*
 * Lists month-start timestamps in a RecyclerView through WeekCalendarAdapter. When a week is
 * picked, it opens the fragment named by intentFragment with that date. setupAdapter builds the
 * adapter on the recyclerView set in onCreateView, refills dataTimestamps and scrolls to the
 * selected date or today. Unlike the day view, it always sends position 1 and has no
 * activity-result path.
 */
package app.calendar2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.WeekCalendarAdapter
import calendar3.BaseCalendarFragment
import app.ui.binding2.RecyclerListBinding
import fragment.FragmentLauncher
import org.joda.time.LocalDate
import app.util2.DateUtils

class MonthCalendarFragment : BaseCalendarFragment(), WeekCalendarAdapter.WeekSelectListener {

    //<editor-fold ="variable#1">
    @JvmField
    var binding: RecyclerListBinding? = null

    @JvmField
    var adapter: WeekCalendarAdapter? = null
    //</editor-fold>

    //<editor-fold ="listener#2">
    override fun onVisible() {
        super.onVisible()
        listener?.onDateSelected(selectedDate)
    }

    /**
     * Reuses this fragment's arguments bundle when present, so the keys are written into it too. A
     * class that cannot be found only prints its stack trace.
     */
    override fun onWeekSelected(date: LocalDate) {
        val args = arguments ?: Bundle()
        args.putSerializable("calendar_date", date)
        args.putInt("position", 1)
        args.putBoolean("calendar", true)
        try {
            val cls = Class.forName(intentFragment)
            FragmentLauncher.openFragmentForResult(this, cls, args, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
        }
    }
    //</editor-fold>

    //<editor-fold ="implement#3">
    override fun setupAdapter() {
        // loadMonths runs after the adapter is built from dataTimestamps and before scrollToDate.
        adapter = WeekCalendarAdapter(requireActivity(), dataTimestamps, recyclerView, selectedDate, viewModel.redDotCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        loadMonths()
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater!!, container, false)
        recyclerView = getBinding().recyclerView
        return getBinding().root
    }

    fun loadMonths() {
        val now = LocalDate.now()
        val start = DateUtils.firstDayOfMonth(now)

        if (!dataTimestamps.isEmpty()) {
            dataTimestamps.clear()
        }

        // Gives 999 entries, oldest first: the current month, 499 earlier ones pushed to the front
        // and 499 later ones appended.
        dataTimestamps.add(DateUtils.toMillis(start))

        val monthPast = 500
        val monthFuture = 500

        // Add months before "now"
        for (i in 1 until monthPast) {
            dataTimestamps.addFirst(DateUtils.toMillis(start.minusMonths(i)))
        }

        // Add months after "now"
        for (i in 1 until monthFuture) {
            dataTimestamps.addLast(DateUtils.toMillis(start.plusMonths(i)))
        }
    }
    //</editor-fold>

    fun getBinding(): RecyclerListBinding {
        return binding!!
    }

    override fun onCalendarReady() {
        val now = LocalDate.now()
        // Opens the target fragment with today's date as soon as the calendar is ready.
        onWeekSelected(now)
    }
}
