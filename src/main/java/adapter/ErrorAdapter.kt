/*
 * Supplies the error state of a StatusPage. createHolder builds the same full-size, centred
 * TextView as the empty state, showing status_error. bindHolder makes the whole view tappable.
 */
package adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.state2.StatusPage
import com.mi.healthresearch.R

/**
 * The error state: a centred text; a tap asks the page's reload listener to load again.
 */
class ErrorAdapter : StatusPage.Adapter<StatusPage.ViewHolder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): StatusPage.ViewHolder {
        val view = TextView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            setText(R.string.status_error)
        }
        return StatusPage.ViewHolder(view)
    }

    override fun bindHolder(holder: StatusPage.ViewHolder) {
        // The listener is looked up when the tap happens, not when the holder is bound. If it is
        // null then, the tap does nothing.
        holder.rootView.setOnClickListener { holder.reloadListener?.onReload() }
    }
}
