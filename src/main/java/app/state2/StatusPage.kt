/*
 * Wraps a content view in a decor container and swaps that container's child between state views,
 * each keyed by an integer view type (2 content, 4 empty, 5 error). Each view type has a
 * registered Adapter, which builds a ViewHolder the first time that type is needed; the holder is
 * then cached. setDecorAdapter puts the decor view in the content view's old slot and takes the
 * container returned by wrapDecorView as the parent for all state views. switchState attaches the
 * wanted holder's view there and shows it, then either hides the previous view or hands both views
 * to a StateListener. An adapter can ask for its holder to be bound again through changeListener,
 * which is set when its holder is created.
 */
package app.state2

import adapter.EmptyAdapter
import adapter.ErrorAdapter
import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import app.view.hide
import app.view.show

class StatusPage constructor(private val contentView: View) {
    companion object {
        private var initializer: (StatusPageHolder.() -> Unit)? = null

    }
    /**
     * Read once at construction. If the content view has no parent, the decor view is still built
     * but is not inserted anywhere.
     */
    private val contentViewParent: ViewGroup? = contentView.parent as ViewGroup?
    private var currentHolder: ViewHolder? = null
    private var reloadListener: OnReloadListener? = null
    private lateinit var decorView: View
    private lateinit var contentParent: ViewGroup
    /**
     * Keyed by view type. holders is filled lazily, one entry per type, by createHolder.
     */
    private var adapters = SparseArray<Adapter<*>>()
    private val holders = SparseArray<ViewHolder>()

    /**
     * The adapters are registered before setDecorAdapter because that call ends in switchState(2),
     * which needs the content adapter.
     */
    init {
        initializer?.apply {
            invoke(StatusPageHolder(this@StatusPage))
            AppLogger.logVerbose("StatusPage", "adapterPool: ")
        }


        // 2: content, 4: empty, 5: error
        registerAdapter(2, ContentAdapter())
        registerAdapter(4, EmptyAdapter())
        registerAdapter(5, ErrorAdapter())
        setDecorAdapter(DefaultDecorAdapter(emptyList()))

    }


    /**
     * Uses the first child of the activity's content frame as the content view.
     */
    constructor(activity: Activity) : this(
        (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(
            0
        )
    )

    protected open fun attachHolder(viewType: Int) {
        val holder = getHolder(viewType)

        val view = holder.rootView
        // A view may have only one parent, and addView throws if it already has one, so the view
        // is detached first.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }

        // A content view that measured zero in a ConstraintLayout, as with match-constraint
        // sizing, is stretched to fill the container instead of collapsing.
        if (contentViewParent is ConstraintLayout && viewType == 2) {
            val params = view.layoutParams as ViewGroup.LayoutParams
            if (view.measuredWidth == 0) {
                params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (view.measuredHeight == 0) {
                params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            }
            view.layoutParams = params
        }
        contentParent.addView(view)
        currentHolder = holder
    }

    /**
     * holder.position stores the view type. The reload listener is copied only here, so a listener
     * set after the holder exists does not reach it.
     */
    protected open fun createHolder(viewType: Int) {
        val adapter = getAdapter<Adapter<ViewHolder>>(viewType)
        val inflater = LayoutInflater.from(contentParent.context)
        val holder = adapter.createHolder(inflater, contentParent)
        holder.position = viewType
        holder.reloadListener = reloadListener
        holders.put(viewType, holder)
        adapter.bindHolder(holder)
        adapter.changeListener = { adapter ->
            notifyDataSetChanged(adapter)
        }
    }

    /**
     * The decor view takes the content view's layout params, so it fills the same slot in the
     * parent.
     */
    protected open fun inflateDecorView(decorAdapter: DecorAdapter): View {
        val inflater = LayoutInflater.from(contentView.context)
        val decorView = decorAdapter.createDecorView(inflater)
        if (null != contentView.layoutParams)
            decorView.layoutParams = contentView.layoutParams
        return decorView
    }

    protected open fun getHolder(viewType: Int): ViewHolder {
        if (holders.get(viewType) == null) {
            // createHolder will put viewHolder into SparseArray: holders.
            createHolder(viewType)
        }
        return holders.get(viewType) as ViewHolder
    }

    /**
     * Compares every registered adapter with the changed one and rebinds the holder of each view
     * type it is registered under, creating that holder if needed.
     */
    private fun notifyDataSetChanged(adapter: Adapter<ViewHolder>) {
        val n = adapters.size()
        for (i in 0 until n) {
            val viewType = adapters.keyAt(i)
            if (adapters.valueAt(i) == adapter) {
                adapter.bindHolder(getHolder(viewType))
            }
        }
    }

    fun registerAdapter(viewType: Int, adapter: Adapter<*>) {
        AppLogger.logVerboseDefault(("register status(" + viewType + ") adapter"))
        adapters.put(viewType, adapter)
    }

    /**
     * On the first call the content view is still in its parent, and its index is reused. On later
     * calls the content view sits inside the old decor view, so the old decor's index is used
     * instead. For example, content at index 1 leads to the decor being placed at index 1.
     */
    fun setDecorAdapter(decorAdapter: DecorAdapter) {
        currentHolder = null

        if (null != contentViewParent) {

            var position = contentViewParent.indexOfChild(contentView)

            if (position >= 0) {
                contentViewParent.removeView(contentView)
            } else {
                position = contentViewParent.indexOfChild(decorView)
                contentViewParent.removeView(decorView)
                (contentView.parent as ViewGroup).removeView(contentView)
            }
            decorView = inflateDecorView(decorAdapter)
            contentViewParent.addView(decorView, position)
        } else decorView = inflateDecorView(decorAdapter)

        // Every state view is added to the container returned here.
        contentParent = decorAdapter.wrapDecorView(decorView)

        // currentHolder was cleared above, so the content holder is attached fresh into the new
        // container.
        switchState(2)
    }

    fun switchState(
        viewType: Int,
        listener: StateListener? = null
    ) {
        val current = currentHolder
        if (current == null) {
            attachHolder(viewType)
        } else {
            // The view is re-attached when it is not yet in the container, as on its first showing
            // or after a decor change.
            if (holders.get(viewType)?.rootView?.parent !== contentParent){
                attachHolder(viewType)
            }
            val currentPosition = current.position
            // Nothing changes when the target type is already shown. For example, if content (2)
            // is shown, showError shows view 5 and hides view 2.
            if (currentPosition == null || viewType != currentPosition) {
                val holder = getHolder(viewType)
                val newView = holder.rootView
                newView.show()
                // With a listener, hiding the old view is left to onExit.
                if (listener != null) {
                    listener.onExit(current.rootView, current.position!!)
                    listener.onEnter(newView, holder.position!!)
                } else {
                    current.rootView.hide()
                }
                currentHolder = holder
            }
        }
    }


    fun setOnReloadListener(onReloadListener: OnReloadListener) {
        reloadListener = onReloadListener
    }

    fun showContent(listener: StateListener? = null) {
        switchState(2, listener)
    }

    fun showError(listener: StateListener? = null) {
        switchState(5, listener)
    }

    fun <T : Adapter<out ViewHolder>> getAdapter(viewType: Int): T {
        return adapters[viewType] as T
    }

    abstract class Adapter<VH : ViewHolder> {
        abstract fun bindHolder(holder: VH)
        abstract fun createHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VH

        /**
         * Set by createHolder. Calling it before the adapter's holder exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var changeListener: (Adapter<ViewHolder>) -> Unit
    }

    open class ViewHolder(val rootView: View) {
        /**
         * Holds the view type the holder was created for.
         */
        var position: Int? = null

        var reloadListener: OnReloadListener? = null
    }

    /**
     * Stacks the given views vertically above a FrameLayout that fills the rest. wrapDecorView
     * returns the frame from the most recent createDecorView call and ignores its argument.
     */
    class DefaultDecorAdapter constructor(private val views: List<View>) :
        DecorAdapter() {
        private lateinit var contentFrame: FrameLayout
        override fun createDecorView(inflater: LayoutInflater): LinearLayout {
            val layout = LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
            }

            contentFrame = FrameLayout(inflater.context).apply {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams = params
            }
            views.forEach {
                layout.addView(it)
            }
            layout.addView(contentFrame)
            return layout
        }

        override fun wrapDecorView(decorView: View): FrameLayout {
            return contentFrame
        }
    }

    abstract class DecorAdapter {
        abstract fun createDecorView(inflater: LayoutInflater): View
        abstract fun wrapDecorView(decorView: View): ViewGroup
    }

    /**
     * Reuses the existing content view instead of inflating one, so bindHolder has nothing to do.
     */
    private inner class ContentAdapter : Adapter<ViewHolder>() {
        override fun bindHolder(holder: ViewHolder) {
        }

        override fun createHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ViewHolder {
            return ViewHolder(contentView)
        }

    }

    /**
     * statusPosition receives the Int view type.
     */
    interface StateListener {
        fun onExit(view: View, statusPosition: Any)
        fun onEnter(view: View, statusPosition: Any)
    }

    interface OnReloadListener {
        fun onReload()
    }

    class StatusPageHolder(val statusPage: StatusPage) {

    }
}
