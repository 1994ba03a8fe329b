package calendar2

import app.log.AppLogger
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.zenvetor.fitness.BasicDataViewModel
import org.joda.time.LocalDate

/**
 * Base date fragment.
 */
abstract class BaseDateFragment : BaseFragment() {

    var position: Int = 0

    var currentDate: LocalDate? = null

    private var pendingDate: LocalDate? = null

    var deviceId: String? = null

    val logTag = javaClass.simpleName

    abstract fun getInitialPosition(): Int

    lateinit var viewModel: BasicDataViewModel

    /**
     * Sets date change listener.
     *
     * @param listener the listener
     */
    fun setDateChangeListener(listener: OnDateChangeListener) {
        // Because the setter is private, this is the only way to assign dateListener.
        this.dateListener = listener
    }

    /**
     * The interface Date change listener.
     */
    interface OnDateChangeListener {
        /**
         * On date changed.
         *
         * @param date the date
         */
        fun onDateChanged(date: LocalDate?)
    }

    var dateListener: OnDateChangeListener? = null
        private set

    override fun onVisible() {
        super.onVisible()
        AppLogger.logDebug(logTag, "${javaClass.simpleName},onVisible")
        refreshSelectedDate()
    }

    fun refreshSelectedDate() { // 1,首先尝试获取localDate
        // The order is the date restored from saved state, then the "local_date" argument, then
        // today. pendingDate is cleared after use; later calls, such as from onVisible, keep the
        // date already held in currentDate.
        currentDate = if (pendingDate != null) {
            pendingDate
        } else {
            // This literal key has to match DATE_SELECT_EXTRA_TAG.
            currentDate ?: arguments?.getSerializable("local_date") as LocalDate?
        }
        pendingDate = null

        AppLogger.logDebug(logTag, "child refreshSelectDateIfNeed position:$position;ChildFragment.. date:$currentDate")

        if (currentDate == null) {
            // XXX: 将当天作为默认日期
            currentDate = LocalDate.now()
        }

        // 尝试获取deviceId
        deviceId = arguments?.getString("did")
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The bottom menu follows the fragment's visibility only when B0() is non-null.
        if (view != null) {
            requireView().visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it
     * can later be reconstructed in a new instance of its process is
     * restarted.  If a new instance of the fragment later needs to be
     * created, the data you place in the Bundle here will be available
     * in the Bundle given to {@link #onCreate(Bundle)},
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}, and
     * {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>This corresponds to {@link Activity#onSaveInstanceState(Bundle)
     * Activity.onSaveInstanceState(Bundle)} and most of the discussion there
     * applies here as well.  Note however: <em>this method may be called
     * at any time before {@link #onDestroy()}</em>.  There are many situations
     * where a fragment may be mostly torn down (such as when placed on the
     * back stack with no UI showing), but its state will not be saved until
     * its owning activity actually needs to save its state.
     *
     * @param outState Bundle in which to place your saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is read back in onViewCreated into pendingDate under the same "saved_date" key.
        outState.putSerializable("saved_date", currentDate)
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.logDebug(logTag, "${javaClass.simpleName},onViewCreated")
        setActionBarShown(false)

        // The ViewModel is scoped to the activity, so sibling fragments share one instance.
        // activity!! throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(BasicDataViewModel::class.java)

        position = getInitialPosition()
        // pendingDate has to be set before refreshSelectedDate below, which consumes it.
        if (savedInstanceState != null) {
            pendingDate = savedInstanceState.getSerializable("saved_date") as LocalDate?
            AppLogger.logVerbose(logTag, "mSavedStateDate $pendingDate")
        }
        refreshSelectedDate()
    }

    companion object {

        /**
         * These values must stay equal to the literal keys read in refreshSelectedDate.
         */
        const val DATE_SELECT_EXTRA_TAG = "local_date"

        const val DID_EXTRA_TAG = "did"

    }
}
