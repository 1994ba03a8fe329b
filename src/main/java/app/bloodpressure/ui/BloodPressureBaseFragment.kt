/*
 * Base for blood-pressure report fragments. On view creation it hides the action bar, computes the
 * period start date, lets the subclass build its views, takes the period key from the subclass and
 * then asks the subclass to load the report for that date. Subclasses supply the period type (0
 * day, 1 week, anything else month) and the key. Because periodKey is assigned after initViews,
 * getPeriodKey still returns "days" during initViews.
 */
package app.bloodpressure.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import app.util2.DateUtils
import com.mi.zenvetor.bloodpressure.MainViewModel
import org.joda.time.LocalDate

abstract class BloodPressureBaseFragment<VM : MainViewModel, VDB : ViewDataBinding> : BaseBindingFragment<VM, VDB>() {

    protected var currentDate: LocalDate? = null

    private var periodKey: String = "days"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        initDate()
        initViews()
        periodKey = getDefaultPeriodKey()
        currentDate?.apply { loadReport(this) }
    }

    // Start date of the shown period, moved back by the "offset" argument in units of the period type
    fun initDate() {
        // Null only when the fragment has no arguments, and a missing key reads as 0. For example,
        // day type with offset 3 gives today minus three days.
        val arg = arguments?.getInt(KEY_OFFSET, 0)
        currentDate = arg?.let {
            when (getPeriodType()) {
                0 -> LocalDate.now().minusDays(it)
                1 -> DateUtils.getWeekMonday(LocalDate.now().minusWeeks(it))
                else -> DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(it))
            }
        } ?: when (getPeriodType()) {
            0 -> LocalDate.now()
            1 -> DateUtils.getWeekMonday(LocalDate.now())
            else -> DateUtils.firstDayOfMonth(LocalDate.now())
        }
        // Fallback that keeps currentDate non-null after initDate.
        if (currentDate == null) {
            currentDate = LocalDate.now()
        }
    }

    abstract fun initViews()

    abstract fun loadReport(d: LocalDate)

    abstract fun getDefaultPeriodKey(): String

    abstract fun getPeriodType(): Int

    fun getPeriodKey() = periodKey

    companion object {

        private const val KEY_OFFSET = "offset"

    }

}
