/*
 * Week picker for the heart screens built on a recycler list. s inflates the binding and sets
 * recyclerView. refreshData creates a WeekCalendarAdapter over the shared mDataList, fills the
 * list through loadDates, and scrolls to and marks the selected date. Choosing a week always opens
 * sourceFragment with the date, position 1 and a calendar flag.
 */
package app.heart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.WeekCalendarAdapter
import app.calendar4.BaseCalendarFragment
import app.util2.DateUtils
import fragment.FragmentLauncher
import heart.databinding.RecyclerListBaseBinding
import org.joda.time.LocalDate

class WeekHeartFragment : BaseCalendarFragment(), WeekCalendarAdapter.WeekSelectListener {
    private var binding: RecyclerListBaseBinding? = null
    var adapter: WeekCalendarAdapter? = null

    override fun s(
            inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // inflater!! throws NullPointerException on a null inflater.
        binding = RecyclerListBaseBinding.inflate(inflater!!, container, false)
        recyclerView =  requireBinding().recyclerList
        return requireBinding().root
    }

    override fun onVisible() {
        super.onVisible()
        // On becoming visible, passes the selected date to dateListener.onWeekSelected, if both
        // exist.
        selectedDate?.let { dateListener?.onWeekSelected(it) }
    }

    override fun refreshData() {
        // The adapter is recreated on every refresh and holds the mDataList filled just after.
        adapter = WeekCalendarAdapter(requireActivity(), mDataList, recyclerView, selectedDate, viewModel.monthCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        loadDates()
        // Scrolls to today when no date is selected.
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    fun loadDates() {
        val now = LocalDate.now()
        // The list is built from month starts, not week starts, anchored on the first day of the
        // current month.
        val currentDate = DateUtils.firstDayOfMonth(now)

        // Clearing stops repeated refreshes from appending duplicates.
        if (mDataList.isNotEmpty()) {
            mDataList.clear()
        }
        mDataList.add(DateUtils.toMillis(currentDate))
        val count = 500
        // Prepending earlier months keeps the order ascending. With count 500 this gives 499
        // months before and 499 after, so 999 entries with the current month at index 499.
        for (i in 1 until count) {
            val date = currentDate.minusMonths(i)
            mDataList.addFirst(DateUtils.toMillis(date))
        }
        for (i in 1 until count) {
            val date = currentDate.plusMonths(i)
            mDataList.addLast(DateUtils.toMillis(date))
        }
    }

    fun requireBinding(): RecyclerListBaseBinding {
        return checkNotNull(binding)
    }

    override fun onWeekSelected(localDate: LocalDate) {
            // There is no fromActivity branch here, so picking a week always opens
            // intentFragment. It writes into this fragment's arguments when present.
            val bundle = arguments ?: Bundle()
            bundle.putSerializable("calendar_date", localDate)
            // The position is fixed at 1 here instead of being read from arguments.
            bundle.putInt("position", 1)
            bundle.putBoolean("calendar", true)
            try {
                FragmentLauncher.openFragmentForResult(
                        this,
                        Class.forName(sourceFragment),
                        bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            } catch (e: ClassNotFoundException) {
                // A sourceFragment that names no loadable class only prints the error; the week
                // pick is then dropped.
                e.printStackTrace()
            }
    }

    override fun updateUi() {
        val now = LocalDate.now()
        // Acts as a pick of today's week and navigates immediately.
        onWeekSelected(now)
    }
}
