/*
 * Shows one row per evaluation header, with its date, an icon when that date has no evaluation,
 * and a tap handler. A tap turns the date text to the highlight color. After 100 ms on the main
 * thread the original color comes back and the bound position and header go to the listener, so
 * the flash is visible before the listener acts. setDates replaces the list and rebinds all rows,
 * and a null list shows nothing.
 */
package app.sleep.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils
import androidx.core.content.ContextCompat
import sleep.research.SleepEvaluateFragment
import belvavia.ChartColorRes
import belvavia.IdRes
import belvavia.LayoutRes
import app.log.AppLogger
import java.util.Locale

class SleepDateAdapter(data: List<SleepEvaluateFragment.BelvaViaEvaluateHeader>?) :
    RecyclerView.Adapter<SleepDateAdapter.DateViewHolder>() {
    private var dates: List<SleepEvaluateFragment.BelvaViaEvaluateHeader>? = null
    private var dateListener: ((Int, SleepEvaluateFragment.BelvaViaEvaluateHeader) -> Unit)? =
        null

    init {
        dates = data
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DateViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_sleep_date, parent, false)
        return DateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        // The !! cannot fail here: a null list gives a count of zero, so onBindViewHolder is never
        // called.
        val item: SleepEvaluateFragment.BelvaViaEvaluateHeader = dates!![position]
        // dateTimeMillis is divided by 1000, so DateUtils.format is given seconds; the pattern
        // prints month and day without zero padding.
        holder.dateText.text = DateUtils.format(item.dateTimeMillis / 1000, "yyyy/M/d", Locale.getDefault())
        if (item.hasEvaluate) {
            holder.commentText.visibility = View.GONE
        } else {
            holder.commentText.visibility = View.GONE
        }
        // The icon is visible only when hasEvaluate is false.
        holder.noValueIcon.visibility = if (!item.hasEvaluate) View.VISIBLE else View.GONE

        holder.container.setOnClickListener {
            AppLogger.logVerbose("BelvaViaEvaluateDateAdapter", "点击了日期")
            // Briefly highlight the date, then restore its color and notify the listener
            val color = holder.dateText.currentTextColor
            holder.dateText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, ChartColorRes.highlight
                )
            )
            // The listener field is read when the delay ends, not when the tap happens, so a
            // listener set or cleared during those 100 ms is the one that applies.
            Handler(Looper.getMainLooper()).postDelayed({
                holder.dateText.setTextColor(color)
                if (dateListener != null) {
                    dateListener!!.invoke(position, item)
                }
            }, 100)
        }
    }

    override fun getItemCount(): Int {
        return dates?.size ?: 0
    }

    fun setDates(data: List<SleepEvaluateFragment.BelvaViaEvaluateHeader>?) {
        dates = data
        notifyDataSetChanged()
    }

    /**
     * Passing null stops tap notifications, but the highlight flash still runs.
     */
    fun setDateListener(listener: ((Int, SleepEvaluateFragment.BelvaViaEvaluateHeader) -> Unit)?) {
        this.dateListener = listener
    }


    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dateText: TextView
        var commentText: TextView
        var container: RelativeLayout
        var noValueIcon: ImageView


        init {
            dateText = view.findViewById<TextView>(IdRes.tv_date)
            commentText = view.findViewById<TextView>(IdRes.tv_has_comment)
            container = view.findViewById<RelativeLayout>(IdRes.rl_container)
            noValueIcon = view.findViewById<ImageView>(IdRes.noevalue)
        }
    }

    companion object

}
