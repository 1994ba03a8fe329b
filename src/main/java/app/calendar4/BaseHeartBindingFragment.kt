/*
 * Base class for heart data-binding screens that derive their selected date from an "offset"
 * argument and the subclass's dateType. In onViewCreated, initDate runs before initViews and the
 * date label is written last. The label is only written if initViews has assigned dateTextView.
 */
package app.calendar4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import app.util2.DateUtils
import com.mi.zenvetor.heart.viewmodel.HeartViewModel
import org.joda.time.LocalDate

abstract class BaseHeartBindingFragment<VM : HeartViewModel, VDB : ViewDataBinding> :
    BaseBindingFragment<VM, VDB>() {
    /**
     * 当前的时间
     */
    protected var selectedDate: LocalDate? = null

    protected var dateTextView: TextView? = null
    open lateinit var emptyDataView: ConstraintLayout
    open lateinit var moreData: TextView


    protected abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        initDate()
        initViews()
        updateDateText()
    }

    protected fun updateDateText() {
        // selectedDate!! holds because initDate always assigns a non-null value before this first
        // call.
        dateTextView?.text = DateUtils.formatDate(selectedDate!!)
    }

    /**
     * 根据offset和日期类型(0日、1周、其他为月)初始化选中日期
     */
    private fun initDate() {
        // offset counts periods back from today. With dateType 1 and offset 2, the date goes back
        // two weeks and is then snapped to that week's Monday.
        val offset = arguments?.getInt("offset", 0)
        var date: LocalDate? = null
        offset?.let {
            date = when (dateType) {
                0 -> LocalDate.now().minusDays(it)
                1 -> DateUtils.getWeekMonday(LocalDate.now().minusWeeks(it))
                else -> DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(it))
            }
        }

        // Only reached when there are no arguments, and then it gives the same result as offset 0.
        if (date == null) {
            date = when (dateType) {
                0 -> LocalDate.now()
                1 -> DateUtils.getWeekMonday(LocalDate.now())
                else -> DateUtils.firstDayOfMonth(LocalDate.now())
            }
        }
        selectedDate = date ?: LocalDate.now()
    }

    abstract val dateType: Int
}
