/*
 * Keeps the single date that a detail child page shows. It works the date out each time the view
 * is created or the page becomes visible, taking, in order: a date from saved state, a date the
 * parent has already set, the "local_date" argument, or today. onViewCreated gets the
 * activity-scoped BasicDataViewModel and the position before that first refresh. The parent
 * fragment writes currentSelectDate, replaces the arguments and registers the listener.
 */
package calendar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.log.AppLogger
import com.zenvetor.fitness.BasicDataViewModel
import org.joda.time.LocalDate

abstract class SleepBaseDetailChildFragment : BaseFragment() {
    var position = 0
        private set
    private var selectDate: LocalDate? = null
    /**
     * Holds a date read from saved state until refreshSelectDate uses it once and clears it.
     */
    private var pendingSavedDate: LocalDate? = null
    var did: String? = null
        private set
    var viewModel: BasicDataViewModel? = null
    var listener: OnDateSelectListener? = null
        private set
    val logTag: String = this::class.java.simpleName
    
    abstract fun getInitialPosition(): Int
    
    /**
     * The parent sets this on a tab switch. Setting it to null before hiding makes the next
     * refresh fall back to the "local_date" argument.
     */
    var currentSelectDate: LocalDate?
        get() = selectDate
        set(date) {
            selectDate = date
        }

    fun setOnDateSelectListener(listener: OnDateSelectListener) {
        this.listener = listener
    }
    
    /**
     * A restored date is used once and then cleared; later calls keep a date the parent has set,
     * else read the "local_date" argument; with neither present, today is used.
     */
    protected fun refreshSelectDate() {
        // 使用保存的状态或从参数 bundle 获取
        val savedDate = pendingSavedDate
        if (savedDate != null) {
            selectDate = savedDate
            pendingSavedDate = null
        } else if (selectDate == null) {
            // The argument is read only while no date is held, so a date already set through
            // currentSelectDate takes priority over "local_date".
            selectDate = arguments?.getSerializable("local_date") as LocalDate?
        }
        AppLogger.logDebug(logTag, "child refreshSelectDateIfNeed position:$position;ChildFragment.. date:${selectDate}")
        if (selectDate == null) {
            selectDate = LocalDate.now()
        }
        // Re-read on every refresh because the parent replaces the arguments on each tab switch.
        did = arguments?.getString("did")
    }
    
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The root view is removed from layout while the page is not visible.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    override fun onVisible() {
        super.onVisible()
        AppLogger.logDebug(logTag, "${this::class.java.simpleName},onVisible")
        refreshSelectDate()
    }
    
    /**
     * Written under "saved_date" and staged again in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存数据到状态包中
        outState.putSerializable("saved_date", selectDate)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logDebug(logTag, "${this::class.java.simpleName},onViewCreated")
        setActionBarShown(false)
        
        // 初始化 ViewModel
        viewModel = ViewModelProvider(getHostActivity()!!).get(BasicDataViewModel::class.java)
        // Assigned before the first refresh so its log line shows the subclass position.
        position = getInitialPosition()
        
        // 恢复状态
        savedInstanceState?.let { bundle ->
            pendingSavedDate = bundle.getSerializable("saved_date") as LocalDate?
            AppLogger.logVerbose(logTag, "mSavedStateDate ${pendingSavedDate}")
        }
        
        // Runs after the restored date is staged, so a restored date wins over both the held date
        // and the arguments.
        refreshSelectDate()
    }
    
    /**
     * 日期选择回调接口
     */
    interface OnDateSelectListener {
        fun onDateSelected(localDate: LocalDate?)
    }
}
