/*
 * Shows a list of heart-rate records, each with a rate, a status label and a time, and reports
 * taps by adapter position. The adapter keeps its own item list. updateItems diffs a new list
 * against it, replaces the contents, then dispatches the diff so RecyclerView only rebinds rows
 * that changed. Taps go to the OnItemClickListener set through setOnItemClickListener; with none
 * set they are ignored.
 */
package app.grid

import com.mi.healthresearch.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.heart.record.DataRecordItem
import app.process.getString2
import app.util2.DateUtils
import app.util2.DimenUtils

class HeartRateListAdapter : RecyclerView.Adapter<HeartRateListAdapter.HeartRateViewHolder>() {
    /**
     * Owned by the adapter. It changes only through updateItems, which keeps it in step with the
     * dispatched diff.
     */
    private val items = mutableListOf<DataRecordItem>()
    private var itemClickListener: OnItemClickListener? = null

    fun updateItems(newList: List<DataRecordItem>) {
        // The diff is computed synchronously on the calling thread. Both checks use equals, so an
        // edited record counts as a removal plus an insertion, not as a change in place.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
                return items[oldIndex] == newList[newIndex]
            }

            override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
                return items[oldIndex] == newList[newIndex] // 内容完全相同
            }
        })

        // The diff has already read the old contents. The list must hold the new contents before
        // dispatch, because the resulting binds read items by position.
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartRateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hospital_heart_rate, parent, false)
        return HeartRateViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeartRateViewHolder, position: Int) {
        // Reads the holder's position at tap time rather than the bound position, so a tap stays
        // correct after moves. A row being removed reports NO_POSITION and is skipped.
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                itemClickListener?.onItemClick(current)
            }
        }
        // The listener is reattached on every bind, so a recycled holder never keeps a stale one.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class HeartRateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val heartRateText: TextView = itemView.findViewById(R.id.tv_hospital_heart_rate)
        private val statusText: TextView = itemView.findViewById(R.id.tv_status_hospital_heart)
        private val timeText: TextView = itemView.findViewById(R.id.tv_time_hospital_heart)
        private val moreIcon: ImageView = itemView.findViewById(R.id.iv_more_hospital_heart)

        /**
         * Every field is set on each bind, so nothing carries over from a recycled row.
         */
        fun bind(data: DataRecordItem) {
            // 设置心率
            heartRateText.text = data.heartRate.toString()

            // 设置状态
            val (text, color) = getStatusStyle(data.status)
            statusText.text = text
            statusText.setTextColor(color)

            // 设置时间
            timeText.text = DateUtils.formatTime(data.time, "HH:mm")

            // 设置更多图标
            moreIcon.setImageResource(R.drawable.ic_more_hospital_heart)
        }

        /**
         * Same mapping as the heart-health list: 0 is none, 1 is low, 2 and 3 are high, and any
         * other code shows as normal in the unknown colour.
         */
        private fun getStatusStyle(status: Int): Pair<String, Int> {
            return when (status) {
                0 -> getString2(R.string.status_none) to DimenUtils.getColor(R.color.status_color_normal)
                1 -> getString2(R.string.status_low) to DimenUtils.getColor(
                    R.color.status_color_normal
                )

                2, 3 -> getString2(R.string.status_high) to DimenUtils.getColor(
                    R.color.status_color_high
                )

                4, 5 -> getString2(R.string.status_normal) to DimenUtils.getColor(
                    R.color.status_color_unknown
                )

                else -> getString2(R.string.status_normal) to DimenUtils.getColor(R.color.status_color_unknown)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnItemClickListener(OnTitleItemClickListener: OnItemClickListener) {
        this.itemClickListener = OnTitleItemClickListener
    }
}
