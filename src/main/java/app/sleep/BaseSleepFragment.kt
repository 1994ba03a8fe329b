/*
 * Shared setup for the sleep fragments: once the view exists it hides the action bar, resolves
 * selectedDate, calls the subclass's initLoadingBar, then updates the title. The subclass's
 * getPeriodType decides how the "offset" argument moves the date back from today. A week date is
 * then passed through DateUtils.getWeekMonday, and a month date through DateUtils.firstDayOfMonth.
 */
package app.sleep

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import app.util2.DateUtils
import com.mi.zenvetor.sleep.SleepViewModel
import org.joda.time.LocalDate

/**
 * Common logic for sleep daily/week/month fragments.
 */
abstract class BaseSleepFragment<VM : SleepViewModel, VDB : ViewDataBinding> : BaseBindingFragment<VM, VDB>() {

    /**
     * loading bar
     */
    abstract fun initLoadingBar()

    // 0 = day, 1 = week, anything else = month
    protected abstract fun getPeriodType(): Int

    /**
     * Filled in by resolveInitialDate before initLoadingBar runs, so subclass hooks can already
     * read it; after that it is never null.
     */
    protected var selectedDate: LocalDate? = null
    private var titleView: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)

        // Must come before initLoadingBar, because subclasses build their queries from
        // selectedDate inside that hook.
        resolveInitialDate()

        initLoadingBar()

        updateTitle()
    }

    /**
     * parse the date offset from arguments or use today
     */
    private fun resolveInitialDate() {
        // Missing key in an existing Bundle gives 0, meaning the current period; with no arguments
        // at all, offset is null and the fallback branch below is used.
        val offset = arguments?.getInt("offset", 0)
        // Example: period type 1 with offset 2 steps back two weeks from today and passes that
        // date to DateUtils.getWeekMonday; type 0 with offset 3 is simply three days ago.
        selectedDate = offset?.let {
            when (getPeriodType()) {
                0 -> {
                    LocalDate.now().minusDays(it)
                }

                1 -> {
                    DateUtils.getWeekMonday(LocalDate.now().minusWeeks(it))
                }

                else -> {
                    DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(it))
                }
            }
        } ?: when (getPeriodType()) {
            0 -> LocalDate.now()

            1 -> DateUtils.getWeekMonday(LocalDate.now())

            else -> DateUtils.firstDayOfMonth(LocalDate.now())
        }
        if (selectedDate == null) {
            selectedDate = LocalDate.now()
        }
    }

    private fun updateTitle() {
        titleView?.text = selectedDate?.let { DateUtils.formatDate(it) }
    }
}
