/*
 * Base fragment for sleep screens. It picks a start date from the "offset" argument and the
 * subclass's period type, then calls setupData and shows that date in dateView. In onViewCreated
 * the date is set before setupData runs, so subclasses can read selectedDate there. dateView is
 * only filled if the subclass has assigned it by then.
 */
package calendar2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import app.util2.DateUtils
import com.mi.sleep_research.viewmodel.SleepViewModel
import org.joda.time.LocalDate

abstract class SleepDateFragment<VM : SleepViewModel, VDB : ViewDataBinding>() : BaseBindingFragment<VM, VDB>() {

    var selectedDate: LocalDate? = null

    var dateView: TextView? = null

    // period type: 0 day, 1 week, otherwise month
    private fun initSelectedDate() {
        // This is null only when there are no arguments; a missing key gives 0.
        val offset = arguments?.getInt("offset", 0)

        // Offset counts periods back from today. For example, period type 1 with offset 2 gives
        // the Monday of the week two weeks ago.
        selectedDate = offset?.let {
            when (getPeriodType()) {
                0 -> LocalDate.now().minusDays(it)

                1 -> DateUtils.getWeekMonday(
                    LocalDate.now().minusWeeks(it)
                )
                else -> DateUtils.firstDayOfMonth(
                    LocalDate.now().minusMonths(it)
                )
            }
        } ?: when (getPeriodType()) {
            0 -> LocalDate.now()

            1 -> DateUtils.getWeekMonday(
                LocalDate.now()
            )
            else -> DateUtils.firstDayOfMonth(
                LocalDate.now()
            )
        }
        if (selectedDate == null) {
            selectedDate = LocalDate.now()
        }
    }

    abstract fun getPeriodType(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(false)

        initSelectedDate()

        setupData()

        updateDateView()
    }

    abstract fun setupData()

    private fun updateDateView() {
        dateView?.let {
            // selectedDate was assigned by initSelectedDate earlier in onViewCreated.
            it.text = DateUtils.formatDate(selectedDate!!)
        }
    }

}
