/*
 * Treats two items as the same item, and as having the same content, only when they are equal and
 * also share a hash code.
 */
package ui.list

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem && oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem && oldItem.hashCode() == newItem.hashCode()
    }
}
