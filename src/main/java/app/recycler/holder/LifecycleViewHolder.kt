/*
 * Gives each view holder its own Lifecycle, created when the holder is attached to an adapter and
 * linked to the adapter's lifecycle when the adapter has one.
 */
package app.recycler.holder

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.BaseBindingAdapter
import com.xiaomi.fitness.baseui.recyclerview.viewholder.ViewHolderLifecycleObserver

abstract class LifecycleViewHolder<T>(view: View) : RecyclerView.ViewHolder(view), LifecycleOwner {
    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Reading this before attachAdapter throws, because the lateinit registry is only created
     * there.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    lateinit var adapter: BaseBindingAdapter<T>

    open fun attachAdapter(adapter: BaseBindingAdapter<T>) {
        this.adapter = adapter
        // Each attach creates a fresh registry, and a new observer holding both lifecycles is
        // added to the owner lifecycle.
        lifecycleRegistry = LifecycleRegistry(this)
        val ownerLifecycle = this.adapter.getLifecycle()
        if (ownerLifecycle != null) {
            ownerLifecycle.addObserver(
                ViewHolderLifecycleObserver(
                    ownerLifecycle,
                    lifecycleRegistry
                )
            )
        }
    }

    abstract fun bindItem(item: T)

    /**
     * Defaults to a full bind; subclasses can override it for lighter updates.
     */
    open fun updateItem(item: T) {
        bindItem(item)
    }

    fun <V : View> findView(viewId: Int): V {
        return itemView.findViewById<V>(viewId)
    }

    open fun onViewRecycled() {}
}
