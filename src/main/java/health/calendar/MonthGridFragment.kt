/*
 * Shows a scrolling list of months through a WeekCalendarAdapter and opens the fragment class
 * named by intentFragment for a picked week's date. initAdapter hands the shared dataList to the
 * adapter, fills it with month starts, then scrolls to calendarDate or today and selects
 * calendarDate. A picked week always opens the target, never ends the activity, and always sends
 * position 1.
 */
package health.calendar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.WeekCalendarAdapter
import app.calendar.adapter.WeekCalendarAdapter.WeekSelectListener
import app.ui.binding2.RecyclerListBinding
import app.util2.DateUtils
import com.mi.zenvetor.sleep.calendar.BaseCalendarFragment
import fragment.FragmentLauncher
import org.joda.time.LocalDate

class MonthGridFragment : BaseCalendarFragment(), WeekSelectListener {
    private var binding: RecyclerListBinding? = null
    private var adapter: WeekCalendarAdapter? = null

    override fun onVisible() {
        super.onVisible()
        // Reports calendarDate through onPageChanged each time the page becomes visible.
        if (listener != null) {
            listener!!.onPageChanged(calendarDate)
        }
    }

    override fun onWeekSelected(localDate: LocalDate) {
        // The existing arguments are changed in place; a new Bundle is used only when there are
        // none.
        val bundle = arguments ?: Bundle()
        bundle.putSerializable("calendar_date", localDate)
        bundle.putInt("position", 1)
        bundle.putBoolean("calendar", true)
        try {
            val clz = Class.forName(intentFragment)
            FragmentLauncher.openFragmentForResult(this, clz, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } catch (e: ClassNotFoundException) {
            // An unknown class name only prints the stack trace; nothing opens.
            e.printStackTrace()
        }
    }

    override fun initAdapter() {
        adapter = WeekCalendarAdapter(requireActivity(), dataList, recyclerView, calendarDate, viewModel.dataCache)
        recyclerView?.setAdapter(adapter)
        adapter!!.setListener(this)
        fillMonthRange()
        adapter!!.scrollToDate(if (calendarDate != null) calendarDate!! else LocalDate.now())
        adapter!!.selectedDate = (calendarDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        recyclerView = getBinding().recyclerView
        return getBinding().root
    }

    /**
     * Builds 999 ascending month starts with this month at index 499, since each 1 until 500 loop
     * adds 499 months; clearing first stops repeat calls from doubling the list.
     */
    fun fillMonthRange() {
        val start = DateUtils.firstDayOfMonth(LocalDate.now())
        if (!dataList.isEmpty()) {
            dataList.clear()
        }
        dataList.add(DateUtils.toMillis(start))
        for (i in 1 until 500) {
            val firstDayOfMonth = start.minusMonths(i)
            dataList.addFirst(DateUtils.toMillis(firstDayOfMonth))
        }
        for (i in 1 until 500) {
            val firstDayOfMonth = start.plusMonths(i)
            dataList.addLast(DateUtils.toMillis(firstDayOfMonth))
        }
    }

    fun getBinding(): RecyclerListBinding {
        // Throws if called before onCreateView.
        return binding!!
    }

    override fun initData() {
        val localDate = LocalDate.now()
        // Opens the target fragment for today's date as if it were picked.
        onWeekSelected(localDate)
    }
}
