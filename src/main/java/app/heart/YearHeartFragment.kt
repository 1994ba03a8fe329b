/*
 * Year picker for the heart screens, shown as a recycler list with one entry per January 1st. s
 * inflates the binding and sets recyclerView. refreshData wraps the shared mDataList in a
 * YearCalendarAdapter backed by viewModel.yearCache, fills the list through loadDates, then
 * scrolls to and marks the selected date. A chosen year is either returned to the calling activity
 * or sent to sourceFragment with position 2 and a calendar flag.
 */
package app.heart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.YearCalendarAdapter
import app.calendar4.BaseCalendarFragment
import app.util2.DateUtils
import fragment.FragmentLauncher
import heart.databinding.SimpleRecyclerBaseBinding
import org.joda.time.LocalDate

class YearHeartFragment : BaseCalendarFragment(), YearCalendarAdapter.YearSelectListener {
    private var binding: SimpleRecyclerBaseBinding? = null
    var adapter: YearCalendarAdapter? = null

    override fun onVisible() {
        super.onVisible()
        // On becoming visible, reports the selected date through onDaySelected, not a year
        // callback; nothing is reported if either value is null.
        selectedDate?.let { dateListener?.onDaySelected(it) }
    }

    /**
     * A fresh adapter is built on each refresh around the shared mDataList that loadDates fills.
     */
    override fun refreshData() {
        adapter = YearCalendarAdapter(
                requireActivity(),
                mDataList,
                recyclerView,
                selectedDate,
                viewModel.yearCache
        )
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        loadDates()
        // Falls back to today when no date is selected.
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun s(
            inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // inflater!! throws NullPointerException if the inflater is null.
        binding = SimpleRecyclerBaseBinding.inflate(inflater!!, container, false)
        recyclerView =  requireBinding().recyclerList
        return requireBinding().root
    }

    fun loadDates() {
        val now = LocalDate.now()
        // withDayOfYear(1) gives January 1st of the current year, so every entry is a year start.
        val currentDate = now.withDayOfYear(1)
        // Clearing keeps repeated refreshes from duplicating entries.
        if (mDataList.isNotEmpty()) {
            mDataList.clear()
        }
        mDataList.add(DateUtils.toMillis(currentDate))
        val count = 50
        // Earlier years are prepended to keep ascending order. With count 50, i runs 1 to 49: 49
        // years before, 49 after, 99 entries, and the current year at index 49.
        for (i in 1 until count) {
            val date = currentDate.minusYears(i)
            mDataList.addFirst(DateUtils.toMillis(date))
        }
        for (i in 1 until count) {
            val date = currentDate.plusYears(i)
            mDataList.addLast(DateUtils.toMillis(date))
        }
    }

    fun requireBinding(): SimpleRecyclerBaseBinding {
        return checkNotNull(binding)
    }

    override fun onYearSelected(localDate: LocalDate) {
        // With fromActivity, the year's date is set as the activity result under calendar_date and
        // the activity finishes; otherwise the app navigates to sourceFragment.
        if (fromActivity) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
            finishActivity()
        } else {
            // Existing arguments are modified in place, so these keys remain on this fragment too.
            val bundle = arguments ?: Bundle()
            bundle.putSerializable("calendar_date", localDate)
            bundle.putInt("position", 2)
            bundle.putBoolean("calendar", true)
            try {
                FragmentLauncher.openFragmentForResult(
                        this,
                        Class.forName(sourceFragment),
                        bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            } catch (e: ClassNotFoundException) {
                // If sourceFragment cannot be loaded, the error is only printed and no navigation
                // occurs.
                e.printStackTrace()
            }
        }
    }

    override fun updateUi() {
        val now = LocalDate.now()
        // Treats today's date as the chosen year and returns or navigates at once.
        onYearSelected(now)
    }
}
