/*
 * Shows a scrollable list of month starts around the current month and turns a tapped date into
 * either an activity result or the launch of another fragment. onCreateView inflates the list and
 * hands its RecyclerView to the base class. setupAdapter then builds the adapter, refills
 * dataTimestamps and scrolls to the selected date. onDateSelected routes the choice. The position
 * read from the arguments in onViewCreated is forwarded with the date in the launch arguments.
 */
package app.calendar2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.DayCalendarAdapter
import app.calendar.adapter.DayCalendarListener
import calendar3.BaseCalendarFragment
import app.ui.binding2.RecyclerListBinding
import fragment.FragmentLauncher
import org.joda.time.LocalDate
import app.util2.DateUtils

class DayCalendarFragment : BaseCalendarFragment(), DayCalendarListener {

    //<editor-fold ="variable#1">
    @JvmField
    var binding: RecyclerListBinding? = null

    /**
     * Read from the "position" argument in onViewCreated, default 0, and copied into the bundle
     * that onDateSelected passes on.
     */
    @JvmField
    var position = 0

    @JvmField
    var adapter: DayCalendarAdapter? = null

    //</editor-fold>

    //<editor-fold ="listener#2">
    override fun onVisible() {
        super.onVisible()
        listener?.onDateUnselected(selectedDate)
    }

    /**
     * With fromActivity set, the date goes back under "calendar_date" with RESULT_OK and the
     * activity ends. Otherwise this fragment's own arguments bundle is reused when present, so the
     * added keys land in it too. A null intentFragment opens nothing, and an unknown class only
     * prints its stack trace.
     */
    override fun onDateSelected(localDate: LocalDate) {
        if (fromActivity) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
            finishActivity()
            return
        }
        val args = arguments ?: Bundle()
        args.putSerializable("calendar_date", localDate)
        args.putInt("position", position)
        args.putBoolean("calendar", true)
        try {
            intentFragment?.let {
                val cls = Class.forName(it)
                FragmentLauncher.openFragmentForResult(this, cls, args, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
        }
    }
    //</editor-fold>

    //<editor-fold ="implement#3">
    override fun setupAdapter() {
        // loadMonths fills dataTimestamps only after the adapter is built from it, and
        // scrollToDate runs after that. A null selectedDate scrolls to today, while
        // setSelectedDate still receives null.
        adapter = DayCalendarAdapter(dataTimestamps, recyclerView, selectedDate, viewModel.redDotCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        loadMonths()
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // recyclerView must be set here because setupAdapter reads it.
        binding = RecyclerListBinding.inflate(inflater!!, container, false)
        recyclerView = getBinding().recyclerView
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        position = arguments?.getInt("position", 0) ?: 0
    }

    fun loadMonths() {
        val now = LocalDate.now()
        val start = DateUtils.firstDayOfMonth(now)

        if (!dataTimestamps.isEmpty()) {
            dataTimestamps.clear()
        }

        // Gives 1 + 499 + 499 = 999 month starts, since until excludes 500. addFirst with growing
        // i puts each older month in front, so the list runs oldest first.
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
        // Throws if called before onCreateView has set binding.
        return binding!!
    }

    override fun onCalendarReady() {
        val now = LocalDate.now()
        // Selecting today at once means that, in fromActivity mode, the activity closes with
        // today's date as its result.
        onDateSelected(now)
    }
}
