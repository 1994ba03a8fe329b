/*
 * A calendar page that lists months as day grids through a DayCalendarAdapter. Choosing a date
 * either returns it to a calling activity or opens the fragment named by intentFragment. The entry
 * point depends on fromActivity: when it is set, the date goes back as the activity result with
 * the key "calendar_date" and the activity finishes; otherwise the date and the stored position
 * are passed to the next fragment. position is read from the arguments in onViewCreated and
 * forwarded on each selection. When the view is destroyed, selectedDate is reported through
 * dateListener.onDateReset.
 */
package health.calendar2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.DayCalendarListener
import app.log.AppLogger
import app.sleep.binding.ListItemBinding2
import app.util2.DateUtils
import com.mi.sleep_research.calendar.BaseCalendarFragment
import fragment.FragmentLauncher
import org.joda.time.LocalDate

class MonthCalendarFragment: BaseCalendarFragment(), DayCalendarListener {

    private var adapter: app.calendar.adapter.DayCalendarAdapter? = null
    /**
     * Holds 0 until onViewCreated reads it from the arguments.
     */
    private var position = 0

    private var _binding: ListItemBinding2? = null
    val binding: ListItemBinding2
        get() = _binding!!

/**
 * The binding is cleared after the listener runs, so it holds nothing once the view is gone.
 */
override fun onDestroyView() {
        super.onDestroyView()
        selectedDate?.let { dateListener?.onDateReset(it) }
        _binding = null
    }

    override fun onDateSelected(localDate: LocalDate) {
        if (fromActivity) {
            AppLogger.logVerboseDefault("选择日期并跳转至activity")
            // Returns RESULT_OK with the date under "calendar_date", and the early return skips
            // the fragment launch.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
            requireActivity().finish()
            return
        }
        // Writes into the existing arguments bundle when there is one, so the same bundle carries
        // the date forward.
        val extras = arguments ?: Bundle()
        extras.putSerializable("calendar_date", localDate)
        extras.putInt("position", position)
        extras.putBoolean("calendar", true)
        try {
            AppLogger.logVerboseDefault("选择日期并跳转至fragment")
            // If the class name cannot be resolved, the exception is printed and the page stays
            // where it is.
            FragmentLauncher.openFragmentForResult(
                this,
                Class.forName(intentFragment),
                extras,
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initAdapter() {
        adapter = app.calendar.adapter.DayCalendarAdapter(mDataList, recyclerView, selectedDate, viewModel.redDotCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        // Fills the list only after the adapter is set up, then scrolls to selectedDate or to
        // today.
        fillMonthDates()
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListItemBinding2.inflate(inflater, container, false)
        recyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extras = arguments
        // Falls back to 0 when there are no arguments or when they have no "position" key.
        position = extras?.getInt("position", 0) ?: 0
    }

    /**
     * Produces 999 month starts: the current month at index 499, 499 earlier months before it and
     * 499 later months after it.
     */
    fun fillMonthDates() {
        val firstDayOfCurrentMonth = DateUtils.firstDayOfMonth(LocalDate.now())
        if (!mDataList.isEmpty()) {
            mDataList.clear()
        }
        mDataList.add(DateUtils.toMillis(firstDayOfCurrentMonth))
        for (offset in 1..499) {
            var localDate = firstDayOfCurrentMonth.minusMonths(offset)
            mDataList.addFirst(DateUtils.toMillis(localDate))
        }
        for (offset in 1..499) {
            var localDate = firstDayOfCurrentMonth.plusMonths(offset)
            mDataList.addLast(DateUtils.toMillis(localDate))
        }
    }


    override fun bindData() {
        // Selects today at once; with fromActivity set, this returns today as the result and
        // finishes the activity.
        onDateSelected(LocalDate.now())
    }
}
