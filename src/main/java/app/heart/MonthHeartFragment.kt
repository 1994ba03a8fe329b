/*
 * Month picker for the heart screens, shown as a recycler list with one entry per month start. s
 * inflates the binding and sets recyclerView. refreshData then builds a DayCalendarAdapter over
 * the shared mDataList, fills that list through loadDates, and scrolls to and marks the selected
 * date. A picked date is either returned to the calling activity as a result or sent to
 * sourceFragment along with the stored position and a calendar flag.
 */
package app.heart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.adapter.DayCalendarAdapter
import app.calendar.adapter.DayCalendarListener
import app.calendar4.BaseCalendarFragment
import app.util2.DateUtils
import fragment.FragmentLauncher
import heart.databinding.RecyclerListBaseBinding
import org.joda.time.LocalDate

class MonthHeartFragment : BaseCalendarFragment(), DayCalendarListener {
    private var binding: RecyclerListBaseBinding? = null
    private var adapter: DayCalendarAdapter? = null
    private var position = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Defaults to 0 when there are no arguments or no position key; onDateSelected writes this
        // value back into the outgoing bundle.
        position = args?.getInt("position", 0) ?: 0
    }

    override fun s(
            inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // inflater!! throws NullPointerException if a null inflater is passed in.
        binding = RecyclerListBaseBinding.inflate(inflater!!, container, false)
        recyclerView =  requireBinding().recyclerList
        return requireBinding().root
    }

    override fun onVisible() {
        super.onVisible()
        // Reports the selected month to dateListener on becoming visible; nothing is reported if
        // either one is null.
        selectedDate?.let { dateListener?.onMonthSelected(it) }
    }

    override fun refreshData() {
        // A new adapter is built on every refresh. It gets the same mDataList that loadDates fills
        // next.
        adapter = DayCalendarAdapter(mDataList, recyclerView, selectedDate, viewModel.monthCache)
        recyclerView?.adapter = adapter
        adapter!!.setListener(this)
        loadDates()
        // Falls back to today when no date is selected.
        adapter!!.scrollToDate(selectedDate ?: LocalDate.now())
        adapter!!.setSelectedDate(selectedDate)
    }

    fun loadDates() {
        // Anchoring on the first day of the current month makes every entry a month start in
        // millis.
        val currentDate =
                DateUtils.firstDayOfMonth(LocalDate.now())
        // Clearing first keeps repeated refreshes from growing the list.
        if (mDataList.isNotEmpty()) {
            mDataList.clear()
        }
        mDataList.add(DateUtils.toMillis(currentDate))
        val count = 500
        // Each earlier month is prepended, so the list runs oldest first. With count 500, i runs 1
        // to 499: 499 months before, 499 after, 999 entries, and the current month at index 499.
        for (i in 1 until count) {
            val date =
                    currentDate.minusMonths(i)
            mDataList.addFirst(DateUtils.toMillis(date))
        }
        for (i in 1 until count) {
            val date =
                    currentDate.plusMonths(i)
            mDataList.addLast(DateUtils.toMillis(date))
        }
    }

    fun requireBinding(): RecyclerListBaseBinding {
        return checkNotNull(binding)
    }

    override fun onDateSelected(localDate: LocalDate) {
            // With fromActivity, the date goes back as an activity result under calendar_date and
            // the activity finishes; otherwise navigation stays in the app.
            if (fromActivity) {
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("calendar_date", localDate))
                finishActivity()
            } else {
                // When arguments exist, that same Bundle is modified, so these keys also stay on
                // this fragment.
                val bundle = arguments ?: Bundle()
                bundle.putSerializable("calendar_date", localDate)
                bundle.putInt("position", position)
                bundle.putBoolean("calendar", true)
                try {
                    FragmentLauncher.openFragmentForResult(
                            this,
                            Class.forName(sourceFragment),
                            bundle,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                } catch (e: ClassNotFoundException) {
                    // If sourceFragment names no loadable class, the error is only printed and no
                    // navigation happens.
                    e.printStackTrace()
                }
            }
    }

    override fun updateUi() {
        val now = LocalDate.now()
        // Behaves as if today had been picked, so it returns or navigates right away.
        onDateSelected(now)
    }
}
