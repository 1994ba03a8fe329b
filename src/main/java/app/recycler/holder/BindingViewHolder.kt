/*
 * Ties a data binding to a lifecycle-aware view holder, binds items through onBindItem, and can
 * reschedule rebinds through the adapter.
 */
package app.recycler.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.BaseBindingAdapter
import app.ui.recycler.ItemBindingAdapter

abstract class BindingViewHolder<VDB : ViewDataBinding?, T>(val variableId: Int, view: View) :
    LifecycleViewHolder<T>(view) {

    @JvmField
    var binding: VDB

    init {
        // The item view must already have been inflated through data binding, or this non-null
        // assertion throws during construction.
        binding = DataBindingUtil.getBinding<VDB>(itemView)!!
    }

    override fun attachAdapter(adapter: BaseBindingAdapter<T>) {
        super.attachAdapter(adapter)
        if (adapter.getLifecycle() != null) {
            // Set only when the adapter supplies a lifecycle, so LiveData in the binding follows
            // the holder's own lifecycle.
            binding?.lifecycleOwner = this
        }
    }

    override fun bindItem(item: T) {
        onBindItem(binding, item)
    }

    open fun onBindItem(binding: VDB, item: T) {
    }

    fun addRebindCallback(view: RecyclerView?) {
        binding?.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
            // Pending rebinds run only while the RecyclerView is computing layout; at any other
            // time they are cancelled and turned into an adapter change below.
            override fun onPreBind(binding: ViewDataBinding): Boolean {
                return view != null && view.isComputingLayout
            }

            override fun onCanceled(binding: ViewDataBinding) {
                if (view == null || view.isComputingLayout) {
                    return
                }
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    try {
                        // The unchanged payload requests a partial rebind, and an
                        // IllegalStateException from the notification is dropped.
                        adapter.notifyItemChanged(position, ItemBindingAdapter.unchangedPayload)
                    } catch (ignore: IllegalStateException) {
                    }
                }
            }
        })
    }
}
