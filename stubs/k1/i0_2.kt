// Renamed paging-runtime class: stands for androidx.paging.PagingDataAdapter (M is getItem), on paging-common's PagingDataPresenter.
package k1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PlaceholderPaddedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class i0_2<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> dispatchDiff(event.previousList, event.newList)
                is PagingDataEvent.Prepend ->
                    notifyRegion(0, event.oldPlaceholdersBefore, event.newPlaceholdersBefore + event.inserted.size)
                is PagingDataEvent.Append ->
                    notifyRegion(event.startIndex, event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter)
                is PagingDataEvent.DropPrepend ->
                    notifyRegion(0, event.oldPlaceholdersBefore + event.dropCount, event.newPlaceholdersBefore)
                is PagingDataEvent.DropAppend ->
                    notifyRegion(event.startIndex, event.dropCount + event.oldPlaceholdersAfter, event.newPlaceholdersAfter)
            }
        }
    }

    /** Reading an item tells the presenter where the list is, so it can load the next page in time. */
    fun M(position: Int): T? = presenter[position]

    override fun getItemCount() = presenter.size

    /** A newer PagingData replaces the one being collected; collection stops with the lifecycle. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    /** The rows from start change from oldCount to newCount. */
    private fun notifyRegion(start: Int, oldCount: Int, newCount: Int) {
        val common = minOf(oldCount, newCount)
        if (common > 0) notifyItemRangeChanged(start, common)
        if (newCount > oldCount) notifyItemRangeInserted(start + common, newCount - oldCount)
        if (oldCount > newCount) notifyItemRangeRemoved(start + common, oldCount - newCount)
    }

    private fun dispatchDiff(oldList: PlaceholderPaddedList<T>, newList: PlaceholderPaddedList<T>) {
        // The whole padded list, placeholders included, is diffed here on the presenter's main
        // dispatcher, unlike the library's adapter, which computes the refresh diff on a
        // background worker dispatcher over the loaded items only and maps placeholder changes
        // separately.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val oldItem = oldList.at(oldPosition)
                val newItem = newList.at(newPosition)
                return if (oldItem == null || newItem == null) oldItem === newItem
                else diffCallback.areItemsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val oldItem = oldList.at(oldPosition)
                val newItem = newList.at(newPosition)
                return if (oldItem == null || newItem == null) oldItem === newItem
                else diffCallback.areContentsTheSame(oldItem, newItem)
            }
        }).dispatchUpdatesTo(this)
    }

    /** The item at a padded position, or null for a placeholder. */
    private fun PlaceholderPaddedList<T>.at(position: Int): T? {
        val index = position - placeholdersBefore
        return if (index in 0 until dataCount) getItem(index) else null
    }
}
