/*
 * Renders the home screen's health project cards in a recycler list of ProjectItem. Each card
 * holder except StatusBadgeViewHolder sets a click handler that records a OneTrack click stat and
 * forwards the item to an OnGoPageClickListener. Four holders also place an arrow over a row of
 * equal segments. They post that work to the arrow view so it runs after layout, read the row's
 * width, cast the item to its data class and pass a status level to their calculateArrowMargin,
 * which returns the arrow's left margin. Two holders post a second runnable that formats
 * timestamps scaled by 1000 into a subtitle, while StatusBadgeViewHolder picks badge resources
 * from the project id during the bind itself.
 */
package app.home

import android.app.ActivityOptions
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import healthdata2.DailySleepData
import healthdata2.HeartRateData
import healthdata2.ProjectData
import healthdata2.BelvaViaHomeData
import healthdata2.SportData
import app.log.AppLogger
import app.process.getApplication
import app.recycler.holder.BindingViewHolder
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.ui.recycler.ItemBindingAdapter
import app.util2.AppUtil
import app.util2.DateUtils
import app.util2.DimenUtils
import app.res.BindingVariables
import app.res.ChartParams
import app.res.ChartTypes
import app.res.ColorIds
import app.res.ViewIds
import com.mi.research.health.bean.ProjectItem

class HealthCardAdapter : ItemBindingAdapter<ProjectItem>() {

    init {
        // Registers the badge text view id with the base adapter through addChildViewIds;
        // StatusBadgeViewHolder looks up the same id in its bind.
        addChildViewIds(ViewIds.badgeName)
    }

    /**
     * Card for a BelvaViaHomeData item: shows its start and end time range as the title and points
     * the arrow at the segment chosen by belvaViaStatus.
     */
    class SleepHealthCardViewHolder(view: View, val listener: OnGoPageClickListener?) :
        app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.sleepHealthCard, view) {

        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            AppLogger.logVerbose("睡眠健康研究","睡眠健康首页数据" +t)
            val tvBgIcon: ImageView = findView(ViewIds.sleepArrow)
            val panelArrowLine: LinearLayout = findView(ViewIds.sleepArrowLine)
            val tvTitle: TextView = findView(ViewIds.sleepTitleDesc)
            // Both times are multiplied by 1000 before formatting, but only the end time first has
            // 28800 seconds subtracted; with startTime 1000 and endTime 30000 the formatter gets
            // 1000000 and 1200000.
            tvTitle.text = DateUtils.formatDateTime(t.startTime * 1000L) + "-" + DateUtils.formatDateTime((t.endTime.toLong() - 28800) * 1000)
            // Posted so the arrow and its row have been measured when alignArrow reads their
            // widths; if the row still reports width 0 the arrow keeps its current margin.
            tvBgIcon.post {
                alignArrow(panelArrowLine, tvBgIcon, this@SleepHealthCardViewHolder, t)
            }

            // Each bind replaces the previous listener, so the closure refers to the item from the
            // latest bind; the stat is sent before the listener is notified.
            itemView.setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.43979"),
                    "name", "sleep_health_card",
                    "btn_name", "others"
                )
                // Project id and activity options are passed as null from this card, leaving only
                // the item for the listener.
                listener?.onGoPageClick(t, null, null)
            }
        }

        /**
         * 更新箭头
         */
        private fun alignArrow(
            panelArrowLine: LinearLayout,
            tvBgIcon: ImageView,
            holder: SleepHealthCardViewHolder,
            t: ProjectItem
        ) {
            val parentWidth = panelArrowLine.width
            if (parentWidth == 0) return
            val lp = tvBgIcon.layoutParams as ViewGroup.MarginLayoutParams
            val halfOwnWidth = tvBgIcon.width / 2
            // Throws ClassCastException inside the posted runnable if the item is not
            // BelvaViaHomeData, after the bind has already returned.
            val bean = t as BelvaViaHomeData

            // Uses the measured row width and half the arrow width so that the arrow's center, not
            // its left edge, lands on the segment center.
            lp.leftMargin = holder.calculateArrowMargin(
                parentWidth, halfOwnWidth, bean.belvaViaStatus
            )
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margin; changing lp alone would not re-layout.
            tvBgIcon.layoutParams = lp
        }

        /**
         * Splits the row into four equal parts separated by three gaps of startMarginPx and
         * returns a part's center minus half the arrow width. Levels 1, 2 and 3 pick parts two,
         * three and four; any other level, including 0 or negative, picks the first part. With
         * parentWidth 400, startMarginPx 4 and halfOwnWidth 10: partWidth is (400 - 12) / 4 = 97,
         * level 1 gives 4 + 145.5 - 10 = 139.5 truncated to 139, and level 5 gives 48 - 10 = 38.
         */
        fun calculateArrowMargin(parentWidth: Int, halfOwnWidth: Int, level: Int): Int {
            val startMargin = 1.33f //起始边距
            val startMarginPx = DimenUtils.dpToPx(startMargin) //转换为像素单位

            // 计算每个条目的间距
            val totalWeight = 4
            val totalStartEndMargin = 3 * startMarginPx // 各部分之间的间隔总和
            val linearLayoutWidth = parentWidth - totalStartEndMargin // 减去间隔后的宽度
            // Integer division: up to three leftover pixels are dropped, so the computed parts can
            // end slightly before the row's right edge.
            val partWidth = linearLayoutWidth / totalWeight // 每个条目允许占据的位置间隔

            // 按等级返回箭头的左边距
            return when (level) {
                // Part two starts after one part and one gap, so its center is one gap plus 1.5
                // parts.
                1 ->
                    (startMarginPx + partWidth * 1.5 - halfOwnWidth).toInt()

                2 ->
                    (startMarginPx * 2 + partWidth * 2.5 - halfOwnWidth).toInt()

                3 ->
                    (startMarginPx * 3 + partWidth * 3.5 - halfOwnWidth).toInt()

                else ->
                    partWidth / 2 - halfOwnWidth
            }

        }
    }

     /**
      * Card for a SportData item: it only positions the arrow by sportStatus and tracks clicks; it
      * sets no text.
      */
     class RunningInjuryCardViewHolder(
        view: View, val listener: OnGoPageClickListener?
    ) : app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.runningInjuryCard, view) {
        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            val tvBgIcon: ImageView = findView(ViewIds.runningArrow)
            val panelArrowLine: LinearLayout = findView(ViewIds.runningArrowLine)
            tvBgIcon.post {
                alignArrow(panelArrowLine, tvBgIcon, this@RunningInjuryCardViewHolder, t)
            }
            itemView.setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.43979"),
                    "name", "running_injury_card",
                    "btn_name", "others"
                )
                listener?.onGoPageClick(t, null, null)
            }
        }

        /**
         * 更新箭头
         */
        private fun alignArrow(
            panelArrowLine: LinearLayout,
            tvBgIcon: ImageView,
            holder: RunningInjuryCardViewHolder,
            t: ProjectItem
        ) {
            val parentWidth = panelArrowLine.width
            if (parentWidth == 0) return
            val lp = tvBgIcon.layoutParams as ViewGroup.MarginLayoutParams
            val halfOwnWidth = tvBgIcon.width / 2
            // This holder is bound only to SportData. Any other item throws inside the posted
            // runnable.
            val bean = t as SportData

            lp.leftMargin = holder.calculateArrowMargin(
                parentWidth, halfOwnWidth, bean.sportStatus
            )
            tvBgIcon.layoutParams = lp
        }

        /**
         * Same four-part layout as the sleep health card, but the levels are shifted: 2, 3 and 4
         * pick parts two to four, and level 1 falls to the else branch with the first part. With
         * parentWidth 400, gap 4 and halfOwnWidth 10, level 4 gives 97 * 3.5 + 12 - 10 = 341.5,
         * truncated to 341.
         */
        fun calculateArrowMargin(parentWidth: Int, halfOwnWidth: Int, level: Int): Int {
            val startMargin = 1.33f //起始边距
            val startMarginPx = DimenUtils.dpToPx(startMargin) //转换为像素单位

            // 计算每个条目的间距
            val totalWeight = 4
            val totalStartEndMargin = 3 * startMarginPx // 各部分之间的间隔总和
            val linearLayoutWidth = parentWidth - totalStartEndMargin // 减去间隔后的宽度
            val partWidth = linearLayoutWidth / totalWeight // 每个条目允许占据的位置间隔

            // 按等级返回箭头的左边距
            return when (level) {

                2 ->
                    (partWidth * 1.5 + startMarginPx - halfOwnWidth).toInt()
                3 ->
                    (partWidth * 2.5 + 2 * startMarginPx - halfOwnWidth).toInt()
                4 ->
                    (partWidth * 3.5 + 3 * startMarginPx - halfOwnWidth).toInt()
                else ->
                    partWidth / 2 - halfOwnWidth
            }
        }
    }

    /**
     * Card for a HeartRateData item: positions the arrow by heartRateStatus and shows the
     * measurement date as its subtitle.
     */
    class HeartHealthCardViewHolder(
        view: View, val listener: OnGoPageClickListener?
    ) : app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.heartHealthCard, view) {
        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            val tvBgIcon: ImageView = findView(ViewIds.heartArrow)
            val panelArrowLine: LinearLayout = findView(ViewIds.heartArrowLine)
            val tvTitleDesc: TextView = findView(ViewIds.heartTitleDesc)
            tvBgIcon.post {
                alignArrow(panelArrowLine, tvBgIcon, this@HeartHealthCardViewHolder, t)
            }
            // The subtitle is also set in a posted runnable, so the cast to HeartRateData fails
            // after the bind returns, not during it.
            tvTitleDesc.post {
                bindSubtitle(t, tvTitleDesc)
            }
            itemView.setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.43979"),
                    "name", "heart_health_card",
                    "btn_name", "others"
                )
                listener?.onGoPageClick(t, null, null)
            }
        }

        private fun bindSubtitle(
            t: ProjectItem,
            tvTitleDesc: TextView
        ) {
            // measureTime is scaled by 1000 like the other timestamps in this adapter before
            // DateUtils.formatDate.
            val final = t as HeartRateData
            tvTitleDesc.text = DateUtils.formatDate(final.measureTime * 1000)
        }

        /**
         * 更新箭头
         */
        private fun alignArrow(
            panelArrowLine: LinearLayout,
            tvBgIcon: ImageView,
            holder: HeartHealthCardViewHolder,
            t: ProjectItem
        ) {
            val parentWidth = panelArrowLine.width
            if (parentWidth == 0) return
            val lp = tvBgIcon.layoutParams as ViewGroup.MarginLayoutParams
            val halfOwnWidth = tvBgIcon.width / 2
            // Same HeartRateData requirement as bindSubtitle, so a mismatched item fails in both
            // posted runnables.
            val bean = t as HeartRateData

            lp.leftMargin = holder.calculateArrowMargin(
                parentWidth, halfOwnWidth, bean.heartRateStatus
            )
            tvBgIcon.layoutParams = lp
        }

        /**
         * Three parts with two gaps, and the levels pair up: 0 and 1 give the first part's center
         * plus one gap, 4 and 5 the middle part, 2 and 3 the last part, and any other level the
         * first part's center without the gap. With parentWidth 300, gap 3 and halfOwnWidth 10,
         * partWidth is 98. Level 0 gives 49 + 3 - 10 = 42, level 4 gives 147 + 3 - 10 = 140, level
         * 2 gives 245 + 6 - 10 = 241 and level 9 gives 39.
         */
        fun calculateArrowMargin(parentWidth: Int, halfOwnWidth: Int, level: Int): Int {
            val startMargin = 1.33f //起始边距
            val startMarginPx = DimenUtils.dpToPx(startMargin) //转换为像素单位

            // 计算每个条目的间距
            val totalWeight = 3
            val totalStartEndMargin = 2 * startMarginPx // 各部分之间的间隔总和
            val linearLayoutWidth = parentWidth - totalStartEndMargin // 减去间隔后的宽度
            val partWidth = linearLayoutWidth / totalWeight // 每个条目允许占据的位置间隔

            // 按等级返回箭头的左边距
            return when (level) {
                0 -> {
                    (partWidth * 0.5 + startMarginPx - halfOwnWidth).toInt()
                }

                1 -> {
                    (partWidth * 0.5 + startMarginPx - halfOwnWidth).toInt()
                }

                2 -> {
                    (2.5 * partWidth + 2 * startMarginPx - halfOwnWidth).toInt()
                }

                3 -> {
                    (2.5 * partWidth + 2 * startMarginPx - halfOwnWidth).toInt()
                }

                4 -> {
                    (1.5 * partWidth + startMarginPx - halfOwnWidth).toInt()
                }

                5 -> {
                    (1.5 * partWidth + startMarginPx - halfOwnWidth).toInt()
                }

                else -> (partWidth / 2) - halfOwnWidth
            }

        }
    }

    /**
     * Card for a DailySleepData item: positions the arrow by breathPauseStatus and fills the
     * subtitle with bed and wake times; it looks up the same view ids as
     * SleepHealthCardViewHolder.
     */
    class SleepCardViewHolder(view: View, val listener: OnGoPageClickListener?) :
        app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.sleepCard, view) {
        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            val tvBgIcon: ImageView = findView(ViewIds.sleepArrow)
            val panelArrowLine: LinearLayout = findView(ViewIds.sleepArrowLine)
            val tvTitleDesc: TextView = findView(ViewIds.sleepTitleDesc)
            tvBgIcon.post {
                alignArrow(panelArrowLine, tvBgIcon, this@SleepCardViewHolder, t)
            }
            tvTitleDesc.post {
                bindTitleDesc(t, tvTitleDesc)
            }
            itemView.setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.43979"),
                    "name", "sleep_card",
                    "btn_name", "others"
                )
                listener?.onGoPageClick(t, null, null)
                // This second stat, with a different event id, is sent only after the listener
                // returns, so an exception from the listener stops it from being recorded.
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.40536"),
                    "name", "立即查看", "btn_id", "1"
                )
            }
        }

        private fun bindTitleDesc(t: ProjectItem, tvTitleDesc: TextView) {
            val final = t as DailySleepData
            val bedTime = DateUtils.formatDate(final.bedTime * 1000)
            val wakeTime = DateUtils.formatDate(final.wakeTime * 1000)
            // The string resource ChartTypes.sleepTimeRange receives bedTime and wakeTime as its
            // two format arguments, in that order.
            val string = AppUtil.getApplication().getString(ChartTypes.sleepTimeRange, bedTime, wakeTime)
            tvTitleDesc.text = string
        }

        /**
         * 更新箭头
         */
        private fun alignArrow(
            panelArrowLine: LinearLayout,
            tvBgIcon: ImageView,
            holder: SleepCardViewHolder,
            t: ProjectItem
        ) {
            val parentWidth = panelArrowLine.width
            if (parentWidth == 0) return
            val lp = tvBgIcon.layoutParams as ViewGroup.MarginLayoutParams
            val halfOwnWidth = tvBgIcon.width / 2
            val bean = t as DailySleepData

            lp.leftMargin = holder.calculateArrowMargin(
                parentWidth, halfOwnWidth, bean.breathPauseStatus
            )
            tvBgIcon.layoutParams = lp
        }

        /**
         * Same part layout and level mapping as SleepHealthCardViewHolder.calculateArrowMargin,
         * with the gap term written after the part term: levels 1 to 3 pick parts two to four and
         * any other level the first part.
         */
        fun calculateArrowMargin(parentWidth: Int, halfOwnWidth: Int, level: Int): Int {
            val startMargin = 1.33f //起始边距
            val startMarginPx = DimenUtils.dpToPx(startMargin) //转换为像素单位

            // 计算每个条目的间距
            val totalWeight = 4
            val totalStartEndMargin = 3 * startMarginPx // 各部分之间的间隔总和
            val linearLayoutWidth = parentWidth - totalStartEndMargin // 减去间隔后的宽度
            val partWidth = linearLayoutWidth / totalWeight // 每个条目允许占据的位置间隔

            // 按等级返回箭头的左边距
            return when (level) {
                1 ->
                    (partWidth * 1.5 + startMarginPx - halfOwnWidth).toInt()
                2 ->
                    (partWidth * 2.5 + 2 * startMarginPx - halfOwnWidth).toInt()
                3 ->
                    (partWidth * 3.5 + 3 * startMarginPx - halfOwnWidth).toInt()

                else ->
                    partWidth / 2 - halfOwnWidth
            }
        }
    }

    /**
     * 血压研究
     */
    class BloodPressureCardViewHolder(
        view: View, val listener: OnGoPageClickListener?
    ) : app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.bloodPressureCard, view) {

        /**
         * Binds nothing in the view; it only sets the click handler, which sends the shared card
         * stat, notifies the listener, then sends a second stat with its own event id.
         */
        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            itemView.setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.43979"),
                    "name", "blood_pressure_card",
                    "btn_name", "others"
                )
                listener?.onGoPageClick(t, null, null)
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.40532"),
                    "name", "立即查看", "btn_id", "1"
                )
            }
        }

    }

    class BloodPressureSummaryViewHolder(
        view: View, val listener: OnGoPageClickListener?
    ) : app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.bloodPressureSummary, view) {

        /**
         * Same click behavior as BloodPressureCardViewHolder, including the blood_pressure_card
         * name, so clicks on the two cards produce identical stats.
         */
        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            itemView.setOnClickListener {
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.43979"),
                    "name", "blood_pressure_card",
                    "btn_name", "others"
                )
                listener?.onGoPageClick(t, null, null)
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("click_V3", "1548.1.0.1.40532"),
                    "name", "立即查看", "btn_id", "1"
                )
            }
        }
    }

    /**
     * Badge row: it takes no OnGoPageClickListener and sets no click listener of its own.
     */
    class StatusBadgeViewHolder(
        view: View,
    ) : app.recycler.holder.BindingViewHolder<ViewDataBinding, ProjectItem>(BindingVariables.statusBadge, view) {
        override fun onBindItem(binding: ViewDataBinding, t: ProjectItem) {
            val badgeName: AppCompatTextView =
                findView(ViewIds.badgeName)

            val statusIcon: ImageView = findView(ViewIds.statusIcon)
            // Unlike the posted casts in the card holders, this cast runs during the bind, so an
            // item that is not ProjectData throws immediately.
            val projectInfoItem = t as ProjectData
            val projectId = projectInfoItem.projId
            val backgroundId: Int
            val iconId: Int
            val colorId: Int

            // 102 reuses the 101 background and text color with its own icon, 105 reuses the full
            // 103 set, and any unlisted id falls back to the 101 set.
            when (projectId) {
                101 -> {
                    backgroundId = ChartParams.badgeBackground101
                    iconId = ChartParams.statusIcon101
                    colorId = ColorIds.badgeText101
                }
                102 -> {
                    backgroundId = ChartParams.badgeBackground101
                    iconId = ChartParams.statusIcon102
                    colorId = ColorIds.badgeText101
                }
                103 -> {
                    backgroundId = ChartParams.badgeBackground103
                    iconId = ChartParams.statusIcon103
                    colorId = ColorIds.badgeText103
                }
                104 -> {
                    backgroundId = ChartParams.badgeBackground104
                    iconId = ChartParams.statusIcon104
                    colorId = ColorIds.badgeText104
                }
                105 -> {
                    backgroundId = ChartParams.badgeBackground103
                    iconId = ChartParams.statusIcon103
                    colorId = ColorIds.badgeText103
                }
                else -> {
                    backgroundId = ChartParams.badgeBackground101
                    iconId = ChartParams.statusIcon101
                    colorId = ColorIds.badgeText101
                }
            }
            // Every branch assigns all three ids, which the uninitialized val declarations require
            // before this line; the drawables and color are fetched from the application on each
            // bind.
            badgeName.background = getApplication().getDrawable(backgroundId)
            badgeName.setTextColor(
                getApplication().getColor(colorId)
            )
            statusIcon.setImageDrawable(getApplication().getDrawable(iconId))
        }
    }

    /**
     * 点击条目跳转状态页面
     */
    interface OnGoPageClickListener {
        /**
         * Every holder in this adapter passes the bound item with projectId and activityOptions
         * set to null.
         */
        fun onGoPageClick(
            item: ProjectItem?,
            projectId: Int?,
            activityOptions: ActivityOptions?
        )
    }
}
