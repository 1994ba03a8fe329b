/*
 * Base class for date pages that share an activity-scoped BasicDataViewModel, which is obtained in
 * onViewCreated. The page's localDate and deviceId are resolved again on view creation and on
 * every onVisible. A date written by onSaveInstanceState is consumed once after recreation, and
 * later refreshes go back to the argument date. If neither a saved date nor an argument date
 * exists, the date falls back to today.
 */
package app.calendar4

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.log.AppLogger
import com.zenvetor.fitness.BasicDataViewModel
import org.joda.time.LocalDate

abstract class BaseDateChildFragment : BaseFragment() {
    protected lateinit var viewModel: BasicDataViewModel

    var localDate: LocalDate? = null

    /**
     * One-shot holder for the restored date. refreshSelectedDate clears it after the first use.
     */
    private var savedDate: LocalDate? = null

    /**
     * 角标
     */
    var position: Int = 0

    protected var deviceId: String? = null

    interface OnLocalDateChangeListener {
        fun onLocalDateChanged(date: LocalDate?)
    }

    /**
     * Copied into position on each view creation.
     */
    protected abstract val pagePosition: Int

    var listener: OnLocalDateChangeListener? = null
        private set

    val logTag: String = javaClass.getSimpleName()

    fun setOnLocalDateChangeListener(listener: OnLocalDateChangeListener) {
        this.listener = listener
    }

    companion object {
        const val KEY_LOCAL_DATE = "local_date"
        const val KEY_DEVICE_ID = "did"
        const val KEY_SAVED_DATE = "saved_date"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the date currently shown so a recreated page reopens on it rather than on its
        // argument date.
        outState.putSerializable(KEY_SAVED_DATE, localDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logDebug(logTag, "${javaClass.getSimpleName()},onViewCreated")

        setActionBarShown(false)
        viewModel = ViewModelProvider(activity!!)[BasicDataViewModel::class.java]
        position = pagePosition
        if (savedInstanceState != null) {
            savedDate = savedInstanceState.getSerializable(KEY_SAVED_DATE) as LocalDate?
            AppLogger.logVerbose(logTag, "mSavedStateDate " + savedDate)
        }
        refreshSelectedDate()
    }

    override fun onVisible() {
        super.onVisible()
        AppLogger.logDebug(logTag, "${javaClass.getSimpleName()},onVisible")
        refreshSelectedDate()
    }

    protected fun refreshSelectedDate() {
        // The saved date takes priority over the argument date, but only for the first refresh
        // after a restore.
        if (savedDate != null) {
            localDate = savedDate
            savedDate = null
        } else {
            localDate = arguments?.getSerializable(KEY_LOCAL_DATE) as LocalDate?
        }
        AppLogger.logDebug(
            logTag,
            "child refreshSelectDateIfNeed position:" + position + ";ChildFragment.. date:" + localDate
        )
        // Leaves localDate non-null after every refresh, defaulting to today.
        localDate = localDate ?: LocalDate.now()
        deviceId = arguments?.getString(KEY_DEVICE_ID)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps the view's visibility in step with the fragment's hidden state.
        view?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

}
