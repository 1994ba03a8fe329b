/*
 * Presents an AsyncListDiffer's current list as an ObservableList. Reads, equality and hashing all
 * go to source.currentList, and change callbacks are kept in the observers registry. Both lateinit
 * fields must be assigned before any member is used, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ui.list

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.AsyncListDiffer
import java.util.AbstractList

class ObservableAsyncList<T>() : AbstractList<T>(), ObservableList<T> {
    lateinit var source: AsyncListDiffer<T>
    lateinit var observers: ListChangeRegistry

    /**
     * Two instances are equal when their differs' current lists are equal, whatever observers they
     * hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ObservableAsyncList<*>) {
            return false
        }

        val l1 = source.currentList
        val l2 = other.source.currentList
        return l1 == l2
    }

    override val size: Int
        get() = source.currentList.size

    override fun get(index: Int): T {
        return source.currentList.get(index)
    }

    override fun hashCode(): Int {
        return source.currentList.hashCode()
    }

    override fun indexOf(element: T): Int {
        return source.currentList.indexOf(element)
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        observers.remove(callback)
    }

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        observers.add(callback)
    }

    override fun lastIndexOf(element: T): Int {
        return source.currentList.lastIndexOf(element)
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return source.currentList.listIterator(index)
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    /**
     * submitList may diff in the background, so size and get can keep reporting the old list until
     * the differ commits the new one.
     */
    fun setItems(items: List<T>) {
        source.submitList(items)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return source.currentList.subList(fromIndex, toIndex)
    }
}
