/*
 * Lists sleep cycle records. Each row shows a date range and a description chosen by
 * losesleepType, and tapping the row's content area passes the position and record to the
 * listener. A null records list counts as zero rows, and setRecords swaps the list and refreshes
 * every row.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.process.getString2
import app.util2.DateUtils
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import belvavia.IdRes
import belvavia.LayoutRes
import belvavia.StringRes
import java.util.Locale

class SleepCycleAdapter(
    data: List<SleepCycleRecord>?
) : RecyclerView.Adapter<SleepCycleAdapter.SleepCycleViewHolder>() {

    private var records: List<SleepCycleRecord>? = data
    private var listener: ((Int, SleepCycleRecord) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepCycleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_sleep_cycle, parent, false)
        return SleepCycleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SleepCycleViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 while records is null, so no row is bound
        // then.
        val record = records!![position]
        // The start is shifted by +1 and the end by -10 before formatting. The start shows year,
        // month and day, while the end shows only month and day, joined by a dash.
        holder.tvDate.setText(
            "${
                DateUtils.format(
                    record.sleepTimeCycleStart + 1,
                    "yyyy年M月d",
                    Locale.getDefault()
                )
            }-${DateUtils.format(record.sleepTimeCycleEnd - 10, "M月d", Locale.getDefault())}"
        )

        // 设置状态描述
        val state = when (record.losesleepType) {
            // Types 1 to 3 have their own strings, and any other value, including 0 and negatives,
            // uses the type 0 string.
            1 -> getString2(StringRes.lose_sleep_type_1)
            2 -> getString2(StringRes.lose_sleep_type_2)
            3 -> getString2(StringRes.lose_sleep_type_3)
            else -> getString2(StringRes.lose_sleep_type_0)
        }
        holder.tvStateDesc.setText(state)

        // 设置点击事件

        holder.llContent.setOnClickListener {
            // The position is captured when the row is bound. A null listener makes the tap do
            // nothing.
            listener?.invoke(position, record)
        }

    }

    override fun getItemCount(): Int = records?.size ?: 0

    /**
     * notifyDataSetChanged rebinds every visible row, whatever changed.
     */
    fun setRecords(records: List<SleepCycleRecord>?) {
        this.records = records
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((Int, SleepCycleRecord) -> Unit)?) {
        this.listener = listener
    }

    class SleepCycleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvDate: TextView = view.findViewById(IdRes.tv_date)
        val tvStateDesc: TextView = view.findViewById(IdRes.tv_state_desc)
        val llContent: LinearLayout = view.findViewById(IdRes.llContent)
    }

    companion object

}
