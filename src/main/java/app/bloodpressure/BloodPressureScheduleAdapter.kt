/*
 * Shows blood pressure measurement schedules, one row per DynamicBloodPressureSchedule, on top of
 * the i0_2 base, which is given ScheduleDiffCallback. Each bound row shows the schedule's date,
 * its start-end time range and a status label. A tap on the row's report area passes through
 * onScheduleItemClick to onClickListener, so setScheduleClickListener must be called before the
 * first tap.
 */
package app.bloodpressure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.process.getString2
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.util2.DateUtils
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import k1.i0_2

class BloodPressureScheduleAdapter :
    i0_2<DynamicBloodPressureSchedule, BloodPressureScheduleAdapter.ScheduleViewHolder>(BloodPressureScheduleAdapter.ScheduleDiffCallback) {
    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if read before
     * setScheduleClickListener, so a tap before that call crashes.
     */
    lateinit var onClickListener: OnScheduleClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutRes.schedule_view_item, parent, false)
        return ScheduleViewHolder(view)
    }


    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        // When the lookup gives null, the method returns without binding, and the holder keeps
        // whatever texts it showed before.
        val item = M(position)
        item ?: return

        holder.dateView.text = DateUtils.format(item.time, getString2(StringRes.date_pattern))

        val startTime = DateUtils.format(item.startTime, getString2(StringRes.time_pattern))
        val endTime = DateUtils.format(item.endTime, getString2(StringRes.time_pattern))

        // The two formatted times are joined with a bare hyphen, with no spaces around it.
        holder.timeView.text = "$startTime-$endTime"

        // Only codes 0, 1 and 2 get their own label; any other value, such as -1 or 3, shows
        // schedule_status_other.
        val statusRes = when (item.status) {
            0 -> {
                StringRes.schedule_status_zero
            }
            1 -> {
                StringRes.schedule_status_one
            }
            2 -> {
                StringRes.schedule_status_two
            }
            else -> StringRes.schedule_status_other
        }
        holder.statusView.text = getString2(statusRes)

        holder.reportLayout.setOnClickListener {
            onScheduleItemClick(item, it)
        }
    }


    class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById(ViewIds.dateTv)
        val timeView: TextView = itemView.findViewById(ViewIds.timeTv)
        val statusView: TextView = itemView.findViewById(ViewIds.statusTv)

        val reportLayout: RelativeLayout = itemView.findViewById(ViewIds.reportLayout)
    }

    object ScheduleDiffCallback : DiffUtil.ItemCallback<DynamicBloodPressureSchedule>() {
        override fun areItemsTheSame(
            oldItem: DynamicBloodPressureSchedule,
            newItem: DynamicBloodPressureSchedule
        ): Boolean {
            // Rows are matched by time alone, so two schedules with the same time count as the
            // same row, and the newer one rebinds it instead of being inserted.
            return (oldItem.time == newItem.time)
        }

        override fun areContentsTheSame(
            oldItem: DynamicBloodPressureSchedule,
            newItem: DynamicBloodPressureSchedule
        ): Boolean {
            // Contents are compared with equals, so a change in any field that equals checks
            // causes the matched row to be rebound.
            return oldItem == newItem
        }

    }


    fun interface OnScheduleClickListener {
        fun onScheduleClick(schedule: DynamicBloodPressureSchedule)
    }

    private fun onScheduleItemClick(item: DynamicBloodPressureSchedule, view: View) {
        onClickListener.onScheduleClick(item)
    }

    fun setScheduleClickListener(onClickListener: OnScheduleClickListener) {
        this.onClickListener = onClickListener
    }
}
