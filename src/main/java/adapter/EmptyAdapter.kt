/*
 * Supplies the empty state of a StatusPage. createHolder builds one full-size, centred TextView
 * showing status_empty and wraps it in a holder. bindHolder has nothing to refresh, because the
 * text is fixed when the view is built.
 */
package adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.state2.StatusPage
import com.mi.healthresearch.R

/**
 * The empty state: a centred "no data" text filling the page.
 */
class EmptyAdapter : StatusPage.Adapter<StatusPage.ViewHolder>() {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): StatusPage.ViewHolder {
        val view = TextView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            setText(R.string.status_empty)
        }
        return StatusPage.ViewHolder(view)
    }

    /**
     * Nothing is bound and no click listener is set, so tapping the empty page does nothing.
     */
    override fun bindHolder(holder: StatusPage.ViewHolder) {
    }
}
