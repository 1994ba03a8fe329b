/*
 * Shows a scrolling list of years, one start-of-year millis value per entry, backed by a
 * YearCalendarAdapter fed with monthDataCache. initAdapter gives the adapter the shared dataList,
 * fills it, then scrolls to calendarDate or today and selects calendarDate. A picked date either
 * ends the host activity with it as the result or opens the fragment class named by intentFragment
 * with position 2.
 */
package health.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.YearCalendarAdapter
import app.calendar.adapter.YearCalendarAdapter.YearSelectListener
import app.ui.binding2.RecyclerItemBinding
import app.util2.DateUtils
import com.mi.zenvetor.sleep.calendar.BaseCalendarFragment
import fragment.FragmentLauncher
import org.joda.time.LocalDate

class YearCalendarFragment : BaseCalendarFragment(), YearSelectListener {
    private var binding: RecyclerItemBinding? = null
    private var adapter: YearCalendarAdapter? = null

    override fun onVisible() {
        super.onVisible()
        // Sends calendarDate to the listener's onDateSelected on each visible event; the safe call
        // skips a missing listener.
        listener?.onDateSelected(calendarDate)
    }

    override fun onYearSelected(localDate: LocalDate) {
        if (fromActivity) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
            finishActivity()
            return
        }

        // The existing arguments are changed in place; a new Bundle is used only when there are
        // none.
        val bundle = arguments ?: Bundle()
        bundle.putSerializable("calendar_date", localDate)
        bundle.putInt("position", 2)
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
        adapter = YearCalendarAdapter(requireActivity(), dataList, recyclerView, calendarDate, viewModel.monthDataCache)
        recyclerView?.setAdapter(adapter)
        adapter!!.setListener(this)
        fillYearRange()
        adapter!!.scrollToDate(if (calendarDate != null) calendarDate!! else LocalDate.now())
        adapter!!.selectedDate = (calendarDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerItemBinding.inflate(inflater, container, false)
        recyclerView = getBinding().recyclerView
        return getBinding().root
    }

    /**
     * Builds 99 ascending year starts with this year at index 49, as each 1 until 50 loop adds 49
     * years; clearing first stops repeat calls from doubling the list.
     */
    fun fillYearRange() {
        val localDate = LocalDate.now()
        val start = app.calendar3.DateUtils.firstDayOfYear(localDate)
        if (!dataList.isEmpty()) {
            dataList.clear()
        }
        dataList.add(DateUtils.toMillis(start))
        for (i in 1 until 50) {
            val firstDayOfMonth = start.minusYears(i)
            dataList.addFirst(DateUtils.toMillis(firstDayOfMonth))
        }
        for (i in 1 until 50) {
            val firstDayOfMonth = start.plusYears(i)
            dataList.addLast(DateUtils.toMillis(firstDayOfMonth))
        }
    }

    fun getBinding(): RecyclerItemBinding {
        // Throws if called before onCreateView.
        return binding!!
    }

    override fun initData() {
        val localDate = LocalDate.now()
        onYearSelected(localDate)
    }
}
