/*
 * Provides a base fragment that inflates its layout from a constructor id, tracks when the user
 * can actually see it, and supplies default action bar, loading and status page behavior.
 * onResume, onPause and setUserVisibleHint feed dispatchVisible and mayInvisible. Those two act
 * only after onViewCreated has set viewCreate, and only on a real change, so the same state is
 * never reported twice in a row. Becoming visible updates the system bars, records a start time
 * and notifies the fragment's own hook plus each registered VisibleCallback. Becoming invisible
 * computes the visible duration in seconds. Action bar, progress and retry calls delegate to
 * ActionBarDefaults and LoadingDefaults.
 */
package app.base2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.base2.ActionBarHost.ActionBarDefaults
import app.base2.LoadingHost.LoadingDefaults
import app.health.ValueProvider
import app.util2.ScreenUtils
import app.util2.StatusBarUtils
import app.state2.StatusPage
import timepicker.ProgressDialogFragment
import java.lang.ref.WeakReference

abstract class BaseFragment @JvmOverloads constructor(
    private val contentLayoutId: Int = -1,
) : miuix.appcompat.app.Fragment(), ActionBarHost, ValueProvider, LoadingHost, BackInterceptor {
    private var progressRef: WeakReference<ProgressDialogFragment?>? = null
    private var activity_: FragmentActivity? = null
    private var visibleStartTime = -1L
    private var invisibleTime = -1L
    private var visibleDuration = -1L
    private var visible = false
    private var viewCreate = false
    private var firstVisit = true
    private var firstVisible = false
    private var systemBarShow = true
    private var lightColorSystemBar = true
    lateinit var rootView: View
    private var helper: ActionBarStateSaver? = null

    /**
     * Runs onVisible first. On the very first visit it also runs onFirstVisible, and it runs
     * onPostFirstVisible whenever firstVisit or firstVisible is set. firstVisit is then cleared,
     * so onFirstVisible fires once per fragment instance.
     */
    open fun dispatchVisible() {
        if (!visible && viewCreate) {
            visible = true
            onVisible()
            if (firstVisit || firstVisible) {
                if (firstVisit) {
                    onFirstVisible()
                }
                firstVisit = false
                onPostFirstVisible()
            }
        }
    }

    /**
     * The visible check keeps onInVisible from running for a fragment that was never shown.
     */
    fun mayInvisible() {
        if (visible && viewCreate) {
            visible = false
            onInVisible()
        }
    }

    open fun onVisible() {
        // getHostActivity() is asserted non-null here; it is filled in onAttach from the attached
        // activity.
        if (lightColorSystemBar) ScreenUtils.setFullScreen(getHostActivity()!!, systemBarShow)
        StatusBarUtils.applyLightSystemBars(requireActivity())
        Log.d(TAG, "onVisible: ${this::class.java.simpleName}")
        visibleStartTime = System.currentTimeMillis()
        notifyVisibleCallbacks(true)
    }

    open fun onInVisible() {
        Log.d(TAG, "onInvisible: ${this::class.java.simpleName}")
        invisibleTime = System.currentTimeMillis()
        // The duration is in whole seconds and truncated: a start at 10_000 ms and an end at
        // 13_500 ms give 3. Both timestamps go back to -1 afterwards.
        visibleDuration = (invisibleTime - visibleStartTime) / 1000
        visibleStartTime = -1
        invisibleTime = -1
        notifyVisibleCallbacks(false)
    }

    open fun onVisibilityChanged(visible: Boolean) {}

    /**
     * The fragment's own hook runs before the registered callbacks. Callbacks live in a set, so a
     * callback added twice is notified once.
     */
    fun notifyVisibleCallbacks(isVisible: Boolean) {
        onVisibilityChanged(isVisible)
        visibleCallbacks.forEach { it.onVisibilityChanged(this, isVisible) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHostActivity(activity)
        // helper exists only when hasDelegate() returns true at attach time; the later helper
        // calls use ?. and are skipped otherwise.
        if (hasDelegate()) helper = ActionBarStateSaver(context, this)
    }

    /**
     * Inflates getCount() without attaching it to container, because the fragment framework adds
     * the returned view itself. The view is kept in rootView for statusPage. The default id of -1
     * throws IllegalArgumentException, and a null inflater fails at the !! assertion.
     */
    override fun s(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (getCount() == -1) {
            throw java.lang.IllegalArgumentException("The layoutId must be passed in the constructor or override layoutId")
        }
        val view: View? = inflater?.inflate(getCount(), container, false)
        rootView = view!!
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Counts as visible only when the hint is set and the fragment is not hidden; otherwise
        // resuming reports it invisible.
        if (userVisibleHint && !isHidden) {
            dispatchVisible()
        } else {
            mayInvisible()
        }
    }

    open fun onPrepare(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting viewCreate unlocks dispatchVisible and mayInvisible. Visibility hints that
        // arrive earlier are ignored, and onResume later re-evaluates them.
        viewCreate = true
        helper?.setActionBar(getActionBarContainer())
    }

    override fun onPause() {
        super.onPause()
        mayInvisible()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        helper?.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home/up item is handled as back navigation and consumed.
                requireActivity().onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            dispatchVisible()
        } else {
            mayInvisible()
        }
    }

    open fun getHostActivity(): FragmentActivity? {
        return activity_
    }

    open val className: String
        get() = javaClass.name


    /**
     * Finishes the host activity, if any.
     */
    open fun finishActivity() {
        getHostActivity()?.finish()
    }

    open fun onPostFirstVisible() {
        // empty
    }

    open fun onFirstVisible() {
        Log.d(TAG, "firstVisible: ${this::class.java.simpleName}")
    }


    override fun getProgressRef() = progressRef

    override fun setProgressRef(progressDialog: WeakReference<ProgressDialogFragment?>?) {
        this.progressRef = progressDialog
    }

    override fun onRetry() {
        LoadingDefaults.onRetry(this)
    }

    override fun onCancel() {
        LoadingDefaults.dismissProgress(this)
    }

    override fun isDialogShowing(): Boolean {
        return LoadingDefaults.isDialogShowing(this)
    }

    override fun showProgress(text: String, progress: Int, cancelable: Boolean) {
        LoadingDefaults.showProgress(this, text, progress, cancelable)
    }

    /**
     * Built on first access from rootView. getStateHolder must therefore not run before the view
     * is inflated, or the lateinit rootView throws UninitializedPropertyAccessException.
     */
    private val statusPage by lazy { StatusPage(rootView) }

    override fun getStateHolder(): StatusPage {
        return statusPage
    }

    interface VisibleCallback {
        fun onVisibilityChanged(fragment: BaseFragment, isVisible: Boolean)
    }

    override fun getCount(): Int {
        return contentLayoutId
    }

    open fun hasDelegate(): Boolean {
        return true
    }

    // Automatic detect whether Fragment is finishing
    open val isFinishedOrDestroyed: Boolean
        get() = isDetached || activity == null || getHostActivity()!!.isFinishing || getHostActivity()!!.isDestroyed

    protected open fun setHostActivity(activity: FragmentActivity?) {
        activity_ = activity
    }

    override fun interceptsBack() = false

    override fun getActionBarContainer(): miuix.appcompat.app.ActionBar? {
        return w2()
    }

    override fun setDisplayOptions(options: Int) {
        getActionBarContainer()?.setDisplayOptions(options)
    }

    override fun setStartView(
        viewId: Int,
        drawableId: Int,
        contentDesc: String?,
        clickListener: View.OnClickListener
    ): View? = ActionBarDefaults.createActionBarItem(this, viewId, drawableId, contentDesc, clickListener)

    open fun setActionBarIconRes(res: Int) {
        ActionBarDefaults.setActionBarIconRes(this, res)
    }

    open fun setActionBarHomeEnabled(enabled: Boolean) {
        ActionBarDefaults.setActionBarHomeEnabled(this, enabled)
    }

    open fun setActionBarContentView(view: View) {
        ActionBarDefaults.setActionBarContentView(this, view)
    }

    open fun setActionBarTitleRes(resId: Int) {
        ActionBarDefaults.setActionBarTitleRes(this, resId)
    }


    fun launchOnLifecycleScope(
        execute: suspend () -> Unit
    ) {
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        // Calling this while no view exists throws IllegalStateException.
        viewLifecycleOwner.lifecycleScope.launch { execute() }
    }

    fun addVisibleCallback(visibleCallback: VisibleCallback) {
        visibleCallbacks.add(visibleCallback)
    }

    fun removeVisibleCallback(visibleCallback: VisibleCallback) {
        visibleCallbacks.remove(visibleCallback)
    }

    private val visibleCallbacks = mutableSetOf<VisibleCallback>()

    companion object {
        private const val TAG = "BaseFragment"
    }
}
