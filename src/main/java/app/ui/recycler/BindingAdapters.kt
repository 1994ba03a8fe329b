/*
 * Wires a RecyclerView to an ItemBindingAdapter from binding attributes. It picks the given
 * adapter, then the current one, then a new one, and sets its item binding. It routes the list and
 * the view holder factory, and attaches the adapter only when it differs from the current one.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncDifferConfig
import app.recycler.holder.LifecycleViewHolder
import binding2.ItemBinding
import res.PickerViewIds
import ui.list.ObservableAsyncList

object BindingAdapters {
    @JvmStatic
    fun <T> setAdapter(
        recyclerView: RecyclerView,
        itemBinding: ItemBinding<in T>,
        list: List<T>?,
        givenAdapter: ItemBindingAdapter<T>?,
        viewHolderFactory: ((View, Int) -> LifecycleViewHolder<T>)?,
        diffConfig: AsyncDifferConfig<T>?
    ) {
        val existAdapter = recyclerView.adapter as ItemBindingAdapter<T>?
        val adapter = givenAdapter ?: existAdapter ?: ItemBindingAdapter<T>()
        adapter.itemBinding = itemBinding
        // With a diff config, the list goes to the ObservableAsyncList stored under
        // PickerViewIds.asyncListTag, not to the adapter. A null list takes the adapter path even
        // when a config is given.
        if (null != diffConfig && list != null) {
            val tag = recyclerView.getTag(PickerViewIds.asyncListTag)
            val datas = tag as ObservableAsyncList<T>
            datas.setItems(list)
        } else {
            // A null list becomes an empty one, so the adapter is cleared.
            adapter.setItems(list ?: emptyList<T>())
        }
        adapter.setViewHolderFactory(viewHolderFactory)
        if (adapter != existAdapter) {
            recyclerView.setAdapter(adapter)
        }
    }
}
