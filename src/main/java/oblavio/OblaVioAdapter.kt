/*
 * Feeds a RecyclerView with one sleep-rhythm chart row per ChartValue. The adapter keeps the list
 * passed to its constructor, so setData clears and refills that same caller-owned list and then
 * redraws every row. Each ViewHolder looks up its chart view once. bind sets the date and the
 * fixed axis labels, then hands the ChartValue to OblaVioChatListView.setRhythmData.
 */
package oblavio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils
import app.util2.toDateTimeString
import com.mi.sleep_research.rhythm.view.OblaVioChatListView
import belvavia.IdRes
import belvavia.LayoutRes

class OblaVioAdapter(private val chartItems: MutableList<ChartValue>) : RecyclerView.Adapter<OblaVioAdapter.ChartViewHolder>() {


    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.bind(chartItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_sleep_rhythm_chart, parent, false)
        return ChartViewHolder(view)
    }

    fun setData(oblaVioReports: List<ChartValue>, nightTimeStamp: Long, itemType: Int) {
        chartItems.clear()
        chartItems.addAll(oblaVioReports)
        // notifyDataSetChanged rebinds all visible rows, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return chartItems.size
    }

    inner class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder. bind dereferences it with !!, so the item layout must contain
         * this view or binding throws NullPointerException.
         */
        var chatListView: OblaVioChatListView? = itemView.findViewById<OblaVioChatListView>(IdRes.sleep_rhythm_chart)

        fun bind(item: ChartValue) {
            itemView.findViewById<TextView>(IdRes.tv_date).text = DateUtils.format(item.time, "yyyy/M/d")
            // The five axis labels alternate between midnight and noon and are the same for every
            // row.
            itemView.findViewById<TextView>(IdRes.tv_axis_start).text = "00:00"
            itemView.findViewById<TextView>(IdRes.tv_axis_first_noon).text = "12:00"
            itemView.findViewById<TextView>(IdRes.tv_axis_midnight).text = "00:00"
            itemView.findViewById<TextView>(IdRes.tv_axis_second_noon).text = "12:00"
            itemView.findViewById<TextView>(IdRes.tv_axis_end).text = "00:00"
            chatListView!!.setRhythmData(item)
        }
    }

    data class ChartValue(
        val time: Long,// seconds
        var lightValues: List<ChartItem>,
        var bodyValues: List<ChartItem>,
        var bedValues: List<ChartRangeItem>,
        var sleepValues: List<ChartRangeItem>) {
        /**
         * Overriding toString prints timestamps through toDateTimeString, while equals, hashCode
         * and copy from the data class still cover all five fields.
         */
        override fun toString(): String {
            return "OblaVioChartValue(time=${time.toDateTimeString()}, lightValue=$lightValues, bodyValue=$bodyValues, bedValue=$bedValues, sleepValue=$sleepValues)"
        }
    }

    data class ChartItem(var time: Long, val value: Float) {
        override fun toString(): String {
            return "OblaVioChartItem(time=${time.toDateTimeString()}, value=$value)"
        }
    }

    data class ChartRangeItem(var fromTime: Long, var toTime: Long) {
        override fun toString(): String {
            return "OblaVioChartRangeItem(fromtime=${fromTime.toDateTimeString()}, totime=${toTime.toDateTimeString()}"
        }
    }
}
