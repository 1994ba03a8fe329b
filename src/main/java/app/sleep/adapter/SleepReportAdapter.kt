/*
 * Lists sleep reports, one row per report. Each row shows three timestamps, three durations and
 * two counts, plus a tip beside each value whose field name appears in the report's modifycolumn.
 * The correct-data button passes the row position and report to the listener set by
 * setOnItemClickListener. Each holder's info icon sends a click stat and opens a fixed web page. A
 * null reports list counts as zero rows, and setReports swaps the list and redraws every row.
 */
package app.sleep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DateUtils
import app.webview.openWebView
import com.mi.fitness.data.export.data.item.BelvaViaReport
import belvavia.IdRes
import belvavia.LayoutRes
import belvavia.StringRes
import java.util.Locale

class SleepReportAdapter(
    data: List<BelvaViaReport>?
) : RecyclerView.Adapter<SleepReportAdapter.SleepReportViewHolder>() {

    /**
     * Nullable so that a missing list can be passed straight in; getItemCount then reports 0.
     */
    private var reports: List<BelvaViaReport>? = data
    private var listener: ((Int, BelvaViaReport) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepReportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_sleep_report, parent, false)
        return SleepReportViewHolder(view)
    }

    override fun onBindViewHolder(holder: SleepReportViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 while reports is null, so no row is bound
        // then.
        val report = reports!![position]
        val context = holder.itemView.context
        report?.let {
            // The three timestamps share one pattern of month, day and 24-hour time in the default
            // locale.
            holder.tvReadySleepTime.setText(
                DateUtils.format(
                    it.prepareBedTime,
                    "M月d日 HH:mm",
                    Locale.getDefault()
                )
            )
            holder.tvSleepTime.setText(
                DateUtils.format(
                    it.deviceBedTime,
                    "M月d日 HH:mm",
                    Locale.getDefault()
                )
            )
            holder.tvOutSleepTime.setText(
                DateUtils.format(
                    it.deviceWakeupTime,
                    "M月d日 HH:mm",
                    Locale.getDefault()
                )
            )
            // formatDuration takes a Long, so nightAwakeDuration is converted with toLong while
            // the other two durations are passed as they are.
            holder.tvSleepDuring.setText(formatDuration(it.bedTimeDuration))
            // The counts go into the times_format string resource through the row view's context,
            // so they follow the app's current locale resources.
            holder.tvSleepWakeTime.setText(
                context.getString(StringRes.times_format, report.nightAwakeCount)
            )
            holder.tvSleepDuring2.setText(formatDuration(it.sleepDuration))
            holder.tvSleepTime2.setText(
                context.getString(StringRes.times_format, report.sleepCount)
            )
            holder.tvSleepWakeDuring.setText(formatDuration(it.nightAwakeDuration.toLong()))

            // A null column list shows no tips. Each tip turns visible when its field name appears
            // in getModifycolumn(), so these names must match those field names exactly. This code
            // first hides every tip, so a row only shows the tips of its own report.
            holder.tvReadySleepTimeTip.setVisibility(View.GONE)
            holder.tvSleepTimeTip.setVisibility(View.GONE)
            holder.tvOutSleepTimeTip.setVisibility(View.GONE)
            holder.tvSleepDuringTip.setVisibility(View.GONE)
            holder.tvSleepWakeTimeTip.setVisibility(View.GONE)
            holder.tvSleepDuring2Tip.setVisibility(View.GONE)
            holder.tvSleepTime2Tip.setVisibility(View.GONE)
            holder.tvSleepWakeDuringTip.setVisibility(View.GONE)
            if (it.modifycolumn != null) {
                if (it.modifycolumn.contains("prepareBedTime")) {
                    holder.tvReadySleepTimeTip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("deviceBedTime")) {
                    holder.tvSleepTimeTip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("deviceWakeupTime")) {
                    holder.tvOutSleepTimeTip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("bedTimeDuration")) {
                    holder.tvSleepDuringTip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("nightAwakeCount")) {
                    holder.tvSleepWakeTimeTip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("sleepDuration")) {
                    holder.tvSleepDuring2Tip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("sleepCount")) {
                    holder.tvSleepTime2Tip.setVisibility(View.VISIBLE)
                }
                if (it.modifycolumn.contains("nightAwakeDuration")) {
                    holder.tvSleepWakeDuringTip.setVisibility(View.VISIBLE)
                }
            }

            // Logs the raw prepareBedTime on every bind under the DaySleepFragment tag.
            AppLogger.logInfo(
                "DaySleepFragment",
                "prepareBedTime-》" + report.prepareBedTime
            )

        }

        // The listener is reattached on each bind with that bind's position, and a tap does
        // nothing while the listener is null.
        holder.tvCorrectData.setOnClickListener {
            listener?.invoke(position, report)
        }
    }

    override fun getItemCount(): Int = reports?.size ?: 0
    fun setReports(reports: List<BelvaViaReport>?) {
        this.reports = reports
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((Int, BelvaViaReport) -> Unit)?) {
        this.listener = listener
    }

    class SleepReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvReadySleepTime: TextView = view.findViewById(IdRes.tvReadySleepTime)
        val tvSleepTime: TextView = view.findViewById(IdRes.tvSleepTime)
        val tvOutSleepTime: TextView = view.findViewById(IdRes.tvOutSleepTime)
        val tvSleepDuring: TextView = view.findViewById(IdRes.tvSleepDuring)
        val tvSleepWakeTime: TextView = view.findViewById(IdRes.tvSleepWakeTime)
        val tvSleepDuring2: TextView = view.findViewById(IdRes.tvSleepDuring2)
        val tvSleepTime2: TextView = view.findViewById(IdRes.tvSleepTime2)
        /**
         * The tap target for the correct-data listener; it is wired per bind, not in the holder.
         */
        val tvCorrectData: TextView = view.findViewById(IdRes.tv_correct_data)
        val tvSleepWakeDuring: TextView = view.findViewById(IdRes.tvSleepWakeDuring)

        //修正标记
        val tvReadySleepTimeTip: TextView = view.findViewById(IdRes.tvReadySleepTimetip)
        val tvSleepTimeTip: TextView = view.findViewById(IdRes.tvSleepTimetip)
        val tvOutSleepTimeTip: TextView = view.findViewById(IdRes.tvOutSleepTimetip)
        val tvSleepDuringTip: TextView = view.findViewById(IdRes.tvSleepDuringtip)
        val tvSleepWakeTimeTip: TextView = view.findViewById(IdRes.tvSleepWakeTimetip)
        val tvSleepDuring2Tip: TextView = view.findViewById(IdRes.tvSleepDuring2tip)
        val tvSleepTime2Tip: TextView = view.findViewById(IdRes.tvSleepTime2tip)
        val tvSleepWakeDuringTip: TextView = view.findViewById(IdRes.tvSleepWakeDuringtip)

        val infoIcon: ImageView = view.findViewById(IdRes.iv_data_info)

        /**
         * The info icon needs no per-row data, so its listener is set once when the holder is
         * created.
         */
        init {
            infoIcon.setOnClickListener {
                openDataInfo(it)
            }
        }

        companion object {
            /**
             * Sends a click stat with a fixed event name, id and name=sleep_health_data_info
             * through OneTrack, then opens the fixed data-info page.
             */
            fun openDataInfo(view: View) {
                val oneTrack: OneTrackApi = OneTrackApi.getOneTrack()
                val onTrackStatBean =
                    OneTrackStatBean("click_V3", "1548.6.0.1.44038")
                oneTrack.trackStat(onTrackStatBean, "name", "sleep_health_data_info")
                openWebView("https://health.example/html/general/index.html?locale=zh_cn#/sleep-health/about-data")
            }

        }
    }

    /**
     * Divides by 3600 and 60, so the value is treated as seconds, and leftover seconds are
     * dropped. For example, 5400 gives 1 hour 30 minutes and 3599 gives 59 minutes. Hours appear
     * only when they are above 0, so 0 gives just 0 minutes.
     */
    fun formatDuration(durationMillis: Long): String {
        val hours = durationMillis / 3600
        val minutes = (durationMillis % 3600) / 60
        return when {
            hours > 0 -> "${hours}小时${minutes}分钟"
            else -> "${minutes}分钟"
        }
    }

    companion object
}
