/*
 * Shows a list of year starts through YearCalendarAdapter. A chosen year goes back either as an
 * activity result or to a fragment launched by class name. onCreateView supplies recyclerView.
 * setupAdapter then builds the adapter with viewModel.monthRedDotCache, fills dataTimestamps with
 * years and scrolls to the selected date or today. The launch arguments always carry position 2.
 */
package app.calendar2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.YearCalendarAdapter
import calendar3.BaseCalendarFragment
import app.ui.binding2.RecyclerListBinding
import fragment.FragmentLauncher
import org.joda.time.LocalDate
import app.util2.DateUtils
import app.calendar3.DateUtils as CalendarDateUtils

class YearCalendarFragment : BaseCalendarFragment(), YearCalendarAdapter.YearSelectListener {

    //<editor-fold ="variable#1">
    @JvmField
    var binding: RecyclerListBinding? = null

    @JvmField
    var adapter: YearCalendarAdapter? = null
    //</editor-fold>

    //<editor-fold ="listener#2">
    override fun onVisible() {
        super.onVisible()
        listener?.onDateClicked(selectedDate)
    }

    /**
     * In fromActivity mode, the date goes back under "calendar_date" with RESULT_OK and the method
     * stops. Otherwise the try sits inside the null check, so a null intentFragment opens nothing
     * and an unknown class only prints its stack trace.
     */
    override fun onYearSelected(date: LocalDate) {
        if (fromActivity) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", date))
            finishActivity()
            return
        }
        val args = arguments ?: Bundle()
        args.putSerializable("calendar_date", date)
        args.putInt("position", 2)
        args.putBoolean("calendar", true)
        intentFragment?.let {
            try {
                val cls = Class.forName(it)
                FragmentLauncher.openFragmentForResult(this, cls, args, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } catch (ex: ClassNotFoundException) {
                ex.printStackTrace()
            }
        }
    }
    //</editor-fold>

    //<editor-fold ="implement#3">
    override fun setupAdapter() {
        // loadYears fills dataTimestamps only after the adapter is built from it, and before
        // scrollToDate.
        adapter = YearCalendarAdapter(requireActivity(), dataTimestamps, recyclerView, selectedDate, viewModel.monthRedDotCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        loadYears()
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater!!, container, false)
        recyclerView = getBinding().recyclerView
        return getBinding().root
    }

    fun loadYears() {
        val now = LocalDate.now()
        val start = CalendarDateUtils.firstDayOfYear(now)

        if (!dataTimestamps.isEmpty()) {
            dataTimestamps.clear()
        }

        // Year starts come from CalendarDateUtils but millis from app.util2.DateUtils. The loops
        // give 1 + 49 + 49 = 99 years, oldest first, since addFirst pushes each earlier year to
        // the front.
        dataTimestamps.add(DateUtils.toMillis(start))

        val yearPast = 50
        val yearFuture = 50

        // Add years before "now"
        for (i in 1 until yearPast) {
            dataTimestamps.addFirst(DateUtils.toMillis(start.minusYears(i)))
        }

        // Add years after "now"
        for (i in 1 until yearFuture) {
            dataTimestamps.addLast(DateUtils.toMillis(start.plusYears(i)))
        }
    }
    //</editor-fold>

    fun getBinding(): RecyclerListBinding {
        // Throws if called before onCreateView has set binding.
        return binding!!
    }

    override fun onCalendarReady() {
        val now = LocalDate.now()
        // Acts on today's date at once, which in fromActivity mode finishes the activity with that
        // date as its result.
        onYearSelected(now)
    }
}
