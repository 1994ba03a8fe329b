/*
 * Forwards every change of an ObservableList to a weakly held adapter as a full refresh. The
 * constructor registers the adapter, list and callback with WeakAdapterRegistry and keeps the weak
 * reference it returns. Each range callback collapses into onChanged, which clears view lifecycle
 * owners and then calls notifyDataSetChanged.
 */
package app.ui.recycler

import androidx.databinding.ObservableList
import app.health.ViewLifecycleOwners
import java.lang.ref.WeakReference

class AdapterListCallback<T>(adapter: BaseBindingAdapter<T>, items: ObservableList<T>) :
    ObservableList.OnListChangedCallback<ObservableList<T>>() {
    private val adapterRef: WeakReference<BaseBindingAdapter<T>>

    init {
        this.adapterRef = WeakAdapterRegistry.register(adapter, items, this)
    }

    override fun onChanged(rdv: ObservableList<T>?) {
        // If the adapter has been collected, the change is dropped without any notification.
        val adapter = adapterRef.get() ?: return
        // Lifecycle owners are cleared before adapter.notifyDataSetChanged() runs.
        ViewLifecycleOwners.clearOwners()
        adapter.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(observableList: ObservableList<T>?, position: Int, count: Int) {
        // Position and count are ignored, so a range change never produces an item-level
        // notification.
        onChanged(observableList)
    }

    override fun onItemRangeInserted(observableList: ObservableList<T>?, position: Int, count: Int) {
        onChanged(observableList)
    }

    override fun onItemRangeMoved(
        observableList: ObservableList<T>?,
        from: Int,
        to: Int,
        count: Int
    ) {
        onChanged(observableList)
    }

    override fun onItemRangeRemoved(observableList: ObservableList<T>?, from: Int, count: Int) {
        onChanged(observableList)
    }
}
