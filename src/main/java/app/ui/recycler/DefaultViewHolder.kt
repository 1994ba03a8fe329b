/*
 * A fallback holder whose bindItem only logs the item at error level and binds nothing to the
 * view.
 */
package app.ui.recycler

import android.util.Log
import android.view.View
import app.recycler.holder.LifecycleViewHolder

class DefaultViewHolder<T>(itemView: View) : LifecycleViewHolder<T>(itemView) {
    override fun bindItem(item: T) {
        Log.e("DefaultViewHolder", "bind: $item")
    }
}
