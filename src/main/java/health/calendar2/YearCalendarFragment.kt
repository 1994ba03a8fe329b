/*
 * A calendar page that lists years through a YearCalendarAdapter, using the month red-dot cache
 * from the view model. initAdapter fills mDataList with the first day of each year and scrolls to
 * selectedDate, or to today when it is null. Picking a year, or bindData with today, either
 * finishes the calling activity with "calendar_date" as the result when fromActivity is set, or
 * opens the fragment named by intentFragment with position 2. When the view is destroyed,
 * selectedDate is reported through dateListener.onDateClick.
 */
package health.calendar2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.YearCalendarAdapter
import app.sleep.binding.FragmentRecyclerBinding
import app.util2.DateUtils
import com.mi.sleep_research.calendar.BaseCalendarFragment
import fragment.FragmentLauncher
import org.joda.time.LocalDate

class YearCalendarFragment : BaseCalendarFragment(), YearCalendarAdapter.YearSelectListener {


    private var adapter: YearCalendarAdapter? = null

    private var _binding: FragmentRecyclerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    val binding: FragmentRecyclerBinding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        selectedDate?.let { dateListener?.onDateClick(it) }
        _binding = null
    }

    override fun onYearSelected(localDate: LocalDate) {
        if (fromActivity) {
            // Hands the year's date back to the caller and finishes, so the fragment launch below
            // never runs on this path.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
            requireActivity().finish()
            return
        }
        // Uses the existing arguments bundle when there is one, adding the date, position 2 and
        // the calendar flag.
        val extras = arguments ?: Bundle()
        extras.putSerializable("calendar_date", localDate)
        extras.putInt("position", 2)
        extras.putBoolean("calendar", true)
        try {
            // A ClassNotFoundException from an unknown intentFragment is printed and swallowed.
            FragmentLauncher.openFragmentForResult(this, Class.forName(intentFragment), extras,
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initAdapter() {
        adapter = YearCalendarAdapter(requireActivity(), mDataList, recyclerView, selectedDate, viewModel.monthRedDotCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        // The years are filled in after the adapter exists and before it scrolls to the chosen
        // date.
        fillYearDates()
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRecyclerBinding.inflate(inflater, container, false)
        // The RecyclerView is stored so that initAdapter can attach the adapter to it.
        recyclerView = binding.recyclerView
        return binding.root
    }

    /**
     * Builds 99 entries: the current year's first day sits at index 49, with 49 earlier years
     * prepended and 49 later years appended. The first day of the year is found with
     * app.calendar3.DateUtils, while the millisecond values come from app.util2.DateUtils.
     */
    fun fillYearDates() {
        val currentDate: LocalDate = LocalDate.now()
        val firstDayOfCurrentYear = app.calendar3.DateUtils.firstDayOfYear(currentDate)
        if (!mDataList.isEmpty()){
            mDataList.clear()
        }
        mDataList.add(DateUtils.toMillis(firstDayOfCurrentYear))
        for (offset in 1..49) {
            var localDate = firstDayOfCurrentYear.minusYears(offset)
            mDataList.addFirst(DateUtils.toMillis(localDate))
        }
        for (offset in 1..49) {
            var localDate = firstDayOfCurrentYear.plusYears(offset)
            mDataList.addLast(DateUtils.toMillis(localDate))
        }
    }

    override fun bindData() {
        // Treats today as the selected year, so the result or the fragment launch happens as soon
        // as data is bound.
        onYearSelected(LocalDate.now())
    }

}
