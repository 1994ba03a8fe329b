/*
 * Works out the date a blood pressure page starts at and hands it to subclasses. onViewCreated
 * hides the action bar, stores the subclass's period string, and computes the start date from the
 * period index and an optional offset argument. It then calls setupViews and only after that calls
 * loadData with the date.
 */
package app.bloodpressure.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import app.util2.DateUtils
import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel
import org.joda.time.LocalDate

abstract class BaseBloodPressureFragment<VM : UnsensibleBloodpressureViewModel, VDB : ViewDataBinding> : BaseBindingFragment<VM, VDB>() {

    /**
     * Stays "days" until onViewCreated replaces it with getDefaultPeriod.
     */
    private var period = "days"
    private var currentDate: LocalDate? = null

    /**
     * Offset counts periods back from today: with index 1 and offset 2, the date is the Monday of
     * the week two weeks back. Without arguments the current day, week Monday or month start is
     * used.
     */
    private fun initDate(){
        val offset = arguments?.getInt("offset", 0)
        //初始选中实体
        currentDate = offset?.let {
            when (getPeriodIndex()) {
                0 -> LocalDate.now().minusDays(it)
                1 -> DateUtils.getWeekMonday(LocalDate.now().minusWeeks(it))
                else -> DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(it))
            }
        } ?: when (getPeriodIndex()) {
            0 -> LocalDate.now()
            1 -> DateUtils.getWeekMonday(LocalDate.now())
            else -> DateUtils.firstDayOfMonth(LocalDate.now())
        }
        if (currentDate == null) {
            currentDate = LocalDate.now()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        period = getDefaultPeriod()
        initDate()
        // Views are set up first, because loadData in subclasses works on what setupViews built.
        setupViews()
        currentDate?.let { loadData(it) }
    }

    protected abstract fun getPeriodIndex(): Int

    fun getPeriod(): String = period

    protected abstract fun getDefaultPeriod(): String
    protected abstract fun setupViews()
    protected abstract fun loadData(date: LocalDate)

}
