/*
 * Shows heart rate records as list rows. Each row shows the rate, a status label and colour chosen
 * from the status code, the formatted time and a fixed more icon. items is replaced directly, and
 * its size drives the row count. A listener set with setOnTitleItemClickListener receives the row
 * position when a row is tapped.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils
import app.util2.DimenUtils
import belvavia.ChartColorRes
import belvavia.DrawableRes
import belvavia.IdRes
import belvavia.LayoutRes
import belratia.HeartRateRecord

class HeartRateAdapter : RecyclerView.Adapter<HeartRateAdapter.HeartRateViewHolder>() {

    interface OnTitleItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: HeartRateAdapter.OnTitleItemClickListener? = null
    /**
     * Assigning a new list calls no notify method, so the caller must refresh the adapter after
     * replacing it.
     */
    var items: List<HeartRateRecord> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartRateAdapter.HeartRateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_heart_rate, parent, false)
        return HeartRateAdapter.HeartRateViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeartRateAdapter.HeartRateViewHolder, position: Int) {
        val item = items[position]

        // A new click listener is set on each bind because holders are reused across positions.
        // The lambda captures the position at bind time, and clicks do nothing while no listener
        // is set.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }

        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setOnTitleItemClickListener(listener: HeartRateAdapter.OnTitleItemClickListener) {
        this.listener = listener
    }

    class HeartRateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHeartRate: TextView = itemView.findViewById(IdRes.tv_hospital_heart_rate)
        private val tvStatus: TextView = itemView.findViewById(IdRes.tv_status_hospital_heart)
        private val tvTime: TextView = itemView.findViewById(IdRes.tv_time_hospital_heart)
        private val ivMore: ImageView = itemView.findViewById(IdRes.iv_more_hospital_heart)

        fun bind(data: HeartRateRecord) {
            tvHeartRate.setText(data.heartRate.toString())
            val status = getStatusInfo(data.status)
            tvStatus.setText(status.first)
            tvStatus.setTextColor(status.second)
            val millis: Long = data.time
            tvTime.setText(DateUtils.formatTime(millis))
            ivMore.setImageResource(DrawableRes.ic_hospital_heart_more)
        }

        /**
         * Status 0 or 1 gives the normal label and colour, and 2 or 3 gives the suspected ones.
         * Every other value, such as 5 or -1, falls to the abnormal label and colour.
         */
        fun getStatusInfo(status: Int): Pair<String, Int> =
            when (status) {
                0, 1 -> Pair("未见异常", DimenUtils.getColor(ChartColorRes.heart_rate_normal))
                2, 3 -> Pair("疑似房颤", DimenUtils.getColor(ChartColorRes.heart_rate_suspected))
                else -> Pair("高低心律", DimenUtils.getColor(ChartColorRes.heart_rate_abnormal))
            }

    }
}
