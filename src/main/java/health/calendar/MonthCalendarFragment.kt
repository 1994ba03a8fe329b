/*
 * Shows a scrolling list of months, one start-of-month millis value per entry, and turns a picked
 * day into a result. initAdapter wires a DayCalendarAdapter to the shared dataList, fills it, then
 * scrolls to and selects calendarDate. A picked day either ends the host activity with the date as
 * result or opens the fragment class named by intentFragment.
 */
package health.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.DayCalendarAdapter
import app.calendar.adapter.DayCalendarListener
import app.ui.binding2.RecyclerListBinding
import app.util2.DateUtils
import com.mi.zenvetor.sleep.calendar.BaseCalendarFragment
import fragment.FragmentLauncher
import org.joda.time.LocalDate

class MonthCalendarFragment : BaseCalendarFragment(), DayCalendarListener {
    private var binding: RecyclerListBinding? = null
    private var position = 0
    private var adapter: DayCalendarAdapter? = null
    override fun onVisible() {
        super.onVisible()
        // Reports calendarDate to the listener each time the page becomes visible.
        if (listener != null) {
            listener!!.onDateChanged(calendarDate)
        }
    }

    override fun onDateSelected(localDate: LocalDate) {
        if (fromActivity) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
            finishActivity()
            return
        }

        // The existing arguments are changed in place; a new Bundle is used only when there are
        // none.
        val bundle = arguments ?: Bundle()
        bundle.putSerializable("calendar_date", localDate)
        bundle.putInt("position", position)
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
        adapter = DayCalendarAdapter(dataList, recyclerView, calendarDate, viewModel.dataCache)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        position = arguments?.getInt("position", 0) ?: 0
    }

    /**
     * Builds 999 ascending month starts with this month at index 499: 499 earlier months are
     * prepended and 499 later ones appended. Clearing first keeps repeated calls from doubling the
     * list.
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
        // Runs the same path as picking today, so it finishes the activity or opens the target
        // fragment.
        onDateSelected(localDate)
    }
}
