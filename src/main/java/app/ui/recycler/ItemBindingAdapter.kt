/*
 * Binds each item into a data-binding layout that an ItemBinding chooses per item, and keeps an
 * AdapterListCallback on the data list. getItemViewType runs onItemBind and returns the resulting
 * layoutRes, so the layout is decided before a holder is created. A bind sets the item on the
 * binding's variable, executes pending bindings and applies a lifecycle owner taken lazily from
 * the RecyclerView. Payloads made only of unchangedPayload just flush pending bindings. setItems
 * moves the callback from the old list to the new one.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.health.ViewLifecycleOwners
import app.process.toObservableList
import app.recycler.holder.LifecycleViewHolder
import binding2.ItemBinding

open class ItemBindingAdapter<T>(lifecycle: Lifecycle? = null) : BaseBindingAdapter<T>(lifecycle) {
    /**
     * Reading this before it is assigned throws, and getItemViewType reads it for every non-null
     * item.
     */
    open lateinit var itemBinding: ItemBinding<in T>
    /**
     * The cached owner is dropped whenever any holder leaves the window, and ensureLifecycleOwner
     * resolves it again.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The callback currently registered on the data list, or null. It is tracked so it can be
     * removed before the list is replaced or on detach.
     */
    private var listCallback: AdapterListCallback<T>? = null

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // This is checked before super runs, so removal happens only while a recyclerView is still
        // set.
        if (null != this.getRecyclerView()) {
            getDataList().removeOnListChangedCallback(listCallback)
            listCallback = null
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder<T> {
        val holder = super.createViewHolder(inflater, parent, viewType)
        // Only holders of the app BindingViewHolder type get a rebind callback tied to this
        // adapter's RecyclerView.
        if (holder is app.recycler.holder.BindingViewHolder<*, *>) {
            holder.addRebindCallback(getRecyclerView())
        }
        return holder
    }

    override fun createDefaultViewHolder(view: View?): LifecycleViewHolder<T> {
        return if (view != null) {
            BindingViewHolder(view)
        } else {
            super.createDefaultViewHolder(view)
        }
    }

    /**
     * An empty list means a full bind and gives false. [unchangedPayload] gives true, but
     * [unchangedPayload, other] gives false, because every entry must be that exact instance.
     */
    fun onlyUnchangedPayloads(payloads: List<Any>): Boolean {
        if (payloads.isEmpty()) return false
        return payloads.all { unchangedPayload === it }
    }

    /**
     * The lifecycle owner is applied only when the item could be set on the binding's variable;
     * otherwise the binding is left untouched.
     */
    open fun bindItem(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
        // The owner is resolved again when none is cached or the cached one is DESTROYED. This
        // requires a RecyclerView to be set.
        this.ensureLifecycleOwner()
        // A variableId of 0 means there is no variable to set. setVariable returns false when the
        // layout does not use that variable, and then nothing else happens.
        if (variableId != 0 && binding.setVariable(variableId, item)) {
            // Pending bindings run now, so the views show the item before this call returns.
            binding.executePendingBindings()
            this.lifecycleOwner?.let(binding::setLifecycleOwner)
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder<T>, positionStart: Int, payloads: List<Any>) {
        // The plain bind runs first, then the payload-specific step.
        onBindViewHolder(holder, positionStart)

        // The !! means the holder's itemView must carry a data binding, or this throws.
        val binding: ViewDataBinding = DataBindingUtil.getBinding(holder.itemView)!!
        if (this.onlyUnchangedPayloads(payloads)) {
            binding.executePendingBindings()
        } else {
            // A null item at this position skips the binding.
            getItem(positionStart)?.let { item ->
                val itemBinding = this.itemBinding
                bindItem(binding, itemBinding.variableId, itemBinding.layoutRes, positionStart, item)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: LifecycleViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // Any single holder detaching clears the owner for the whole adapter.
        lifecycleOwner = null
    }

    open fun setItems(list: List<out T>) {
        // The same list (by identity) returns early, so the registered callback stays in place.
        if (this.getDataList() === list) return
        // The old callback is removed before the new one is added, so the adapter never listens to
        // two lists.
        this.getDataList().removeOnListChangedCallback(this.listCallback)
        this.listCallback = null
        
        // An ObservableList is cast, not copied, so later changes to it reach the adapter through
        // the callback. Any other list is converted by toObservableList.
        val datas: ObservableList<T> = if (list is ObservableList<*>) {
            @Suppress("UNCHECKED_CAST")
            list as ObservableList<T>
        } else {
            list.toObservableList()
        }
        this.listCallback = AdapterListCallback(this, datas).also {
            datas.addOnListChangedCallback(it)
        }
        this.submitList(datas)
    }

    /**
     * The view type is the layoutRes after onItemBind for the item at that position, and a null
     * item falls back to the base type. For example, two items mapped to the same layout share one
     * view type.
     */
    final override fun getItemViewType(position: Int): Int {
        val layoutRes: Int
        val item = this.getItem(position)
        if (null != item) {
            this.itemBinding.onItemBind(position, item)
            layoutRes = this.itemBinding.layoutRes
        } else {
            layoutRes = super.getItemViewType(position)
        }
        return layoutRes
    }

    fun ensureLifecycleOwner() {
        val owner = this.lifecycleOwner
        if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) return
        // The !! means this may only run while the adapter is attached to a RecyclerView.
        this.lifecycleOwner = ViewLifecycleOwners.ownerFor(this.getRecyclerView()!!)
    }

    /**
     * A callback is registered only when no recyclerView is set yet and none is registered, so
     * repeated calls while attached add no duplicates.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (null == this.getRecyclerView() && null == this.listCallback) {
            // This also covers an adapter that is attached again after onDetachedFromRecyclerView
            // removed its callback.
            this.listCallback = AdapterListCallback(this, this.getDataList())
            this.getDataList().addOnListChangedCallback(this.listCallback!!)
        }
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * The default holder for any ViewDataBinding, using variable id 0. createDefaultViewHolder
     * uses it whenever it is given a view.
     */
    class BindingViewHolder<T>(view: View) : app.recycler.holder.BindingViewHolder<ViewDataBinding, T>(0, view)

    companion object {
        // Payload that only asks for pending bindings to be executed, without rebinding the item
        val unchangedPayload = Any()
    }

}
