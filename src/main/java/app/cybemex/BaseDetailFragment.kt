/*
 * Base for a child page that shows data for one selected date inside a parent tab host. The date
 * is chosen in priority order: a date restored from saved state, then the "local_date" argument,
 * then today. refreshSelectDateIfNeed applies that choice in onViewCreated and again each time the
 * page becomes visible. The host registers itself as the listener, and the BasicDataViewModel
 * instance is scoped to the host activity.
 */
package app.cybemex

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.log.AppLogger
import com.zenvetor.fitness.BasicDataViewModel
import org.joda.time.LocalDate

abstract class BaseDetailFragment : BaseFragment() {

    private var mSelectedDate: LocalDate? = null
    /**
     * Holds a restored date until the next refresh consumes it, so it is used exactly once; later
     * refreshes read the arguments again.
     */
    private var mSavedStateDate: LocalDate? = null
    private var deviceId: String? = null
    protected lateinit var viewModel: BasicDataViewModel

    private var mPosition: Int = 0
    private var mListener: OnDateSelectedListener? = null

    override val className: String = javaClass.simpleName

    override fun onVisible() {
        super.onVisible()
        AppLogger.logDebug(className, "${javaClass.simpleName},onVisible")
        refreshSelectDateIfNeed()
    }

    fun refreshSelectDateIfNeed() {
        if (mSavedStateDate != null) {
            mSelectedDate = mSavedStateDate
            mSavedStateDate = null
        } else {
            // The parent writes fresh local_date arguments before showing a reused child, so each
            // time the child becomes visible it picks up the parent's date.
            mSelectedDate = arguments?.getSerializable("local_date") as LocalDate?
        }
        AppLogger.logDebug(
            className,
            "child refreshSelectDateIfNeed position:$mPosition;ChildFragment.. date:${mSelectedDate}"
        )
        // Falls back to today when neither source has a date; the device id is also re-read from
        // the arguments on every refresh.
        if (mSelectedDate == null) {
            mSelectedDate = LocalDate.now()
        }
        deviceId = arguments?.getString("did")
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (view != null) {
            requireView().visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setSelectedDate(date: LocalDate?) {
        this.mSelectedDate = date
    }

    fun setListener(listener: OnDateSelectedListener) {
        this.mListener = listener
    }

    abstract fun getDefaultPosition(): Int

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under a key separate from the argument key, so onViewCreated can tell a restored
        // date from one supplied by the parent.
        outState.putSerializable("saved_date", mSelectedDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logDebug(className, "${javaClass.simpleName},onViewCreated")
        setActionBarShown(false)
        // Every child of the same activity and the host share this instance; activity!! throws if
        // the page is detached.
        viewModel =
            ViewModelProvider(activity!!).get(BasicDataViewModel::class.java)
        mPosition = getDefaultPosition()
        if (savedInstanceState != null) {
            mSavedStateDate = savedInstanceState.getSerializable("saved_date") as LocalDate?
            AppLogger.logVerbose(className, "mSavedStateDate $mSavedStateDate")
        }
        refreshSelectDateIfNeed()
    }

    fun getSelectedDate(): LocalDate? {
        return mSelectedDate
    }

    protected fun getListener(): OnDateSelectedListener? {
        return mListener
    }

    protected fun getDeviceId(): String? {
        return deviceId
    }

    protected fun getPosition(): Int {
        return mPosition
    }

    interface OnDateSelectedListener {
        fun onDateSelected(localDate: LocalDate?)
    }

    companion object
}
