/*
 * Base for chart fragments that cover a day, a week or a month. When the view is created, it sets
 * the period's start date from the period type and an optional offset, lets the subclass build its
 * list, and then writes the date label.
 */
package sleep.research

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import app.util2.DateUtils
import com.mi.sleep_research.viewmodel.ChartBarViewModel
import org.joda.time.LocalDate

abstract class ChartBarFragment2<VM : ChartBarViewModel, VDB : ViewDataBinding> :
    BaseBindingFragment<VM, VDB>() {
    /**
     * A subclass must set this by the end of setupList at the latest, or the date label is
     * skipped.
     */
    var dateTextView: TextView? = null

    // 0 = day, 1 = week, anything else = month
    abstract fun getPeriodType(): Int

    lateinit var currentDate: LocalDate

    // Shifts the current period back by the "offset" argument; without it the current period is used
    private fun initDate() {
        val offset = arguments?.getInt("offset", 0)
        // With no arguments bundle the offset is null and the elvis branch runs; a bundle without
        // the key gives 0, which yields the same dates. Example: for the week type with offset 2,
        // the result is the Monday of the week two weeks before today.
        this.currentDate = offset?.let {
            when (getPeriodType()) {
                0 -> LocalDate.now().minusDays(it)
                1 -> DateUtils.getWeekMonday(LocalDate.now().minusWeeks(it))
                else -> DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(it))
            }
        } ?: when (getPeriodType()) {
            0 -> LocalDate.now()
            1 -> DateUtils.getWeekMonday(LocalDate.now())
            else -> DateUtils.firstDayOfMonth(LocalDate.now())
        } ?: LocalDate.now()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        initDate()

        setupList()

        refreshDateLabel()
    }

    abstract fun setupList()

    private fun refreshDateLabel() {
        dateTextView?.text = DateUtils.formatDate(currentDate)
    }

    fun getDate(): LocalDate = currentDate

}
