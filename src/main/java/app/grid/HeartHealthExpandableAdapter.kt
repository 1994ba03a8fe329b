/*
 * Displays heart-health records grouped by month in an expandable list built on MonthAdapter.
 * createItem wraps each HeartHealthValueItem in a HeartRecordItem. onBindViewHolder dispatches on
 * holder type. A header row shows its date, arrow and background. A child row shows average rate,
 * status label and timestamp, plus bottom spacing that depends on whether the next row starts a
 * new group. Clicks on either kind of row go to the ClickListener passed to setItemClickListener.
 */
package app.grid

import com.mi.healthresearch.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.heart.record.HeartRecordItem
import app.expandable.ExpandableAdapter
import app.expandable.ExpandableItem
import app.expandable.GroupTime
import app.expandable.HeaderInfo
import app.expandable.MonthAdapter
import app.process.getApplication
import app.process.getString2
import app.view.setVisible
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.TextSpanUtil
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import db.ColorIds
import db.DrawableIds
import db.ThemeColors
import heart.databinding.ImageTitleItemBinding
import heart.databinding.TextStatsBinding

class HeartHealthExpandableAdapter :
    MonthAdapter<HeartRecordItem, HeartHealthValueItem>() {


    /**
     * Nullable, so taps before setItemClickListener are dropped rather than failing.
     */
    private var listener4: ExpandableAdapter.ClickListener? = null

    override fun createChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(view)
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ImageTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * The record keeps item.time unchanged; bindChildData multiplies it by 1000 before formatting.
     */
    override fun createItem(item: HeartHealthValueItem, monthTimeMillis: Long): HeartRecordItem {
        return HeartRecordItem(monthTimeMillis, item.time, item)
    }

    /**
     * Left empty because child rows are filled in onBindViewHolder through bindChildData.
     */
    override fun bindChildViewHolder(holderVH: ExpandableAdapter.ChildViewHolder, timeItem: HeartRecordItem) {
        // do nothing.
    }

    fun bindChildData(
        holder: ItemViewHolder,
        data: GroupTime,
    ) {
        // Data that is not a HeartRecordItem is skipped, so a recycled holder keeps whatever it
        // showed before.
        if (data is HeartRecordItem) {
            val textStyle = TextSpanUtil.createStyledText(
                getApplication(),
                10f,
                data.heartHealthValueItem.avgHr.toString(),
                ThemeColors.valueText,
                data.heartHealthValueItem.avgHr.toString()
            )
            // The unit is appended after the styled number; for example, avgHr 72 shows as
            // "72次/分".
            textStyle.append("次/分")
            var status= data.heartHealthValueItem.statue
            // The date and the time of day are both formatted from time * 1000 and joined with a
            // single space.
            var time =DateUtils.formatDate(data.heartHealthValueItem.time * 1000) + " " + DateUtils.formatTime(data.heartHealthValueItem.time * 1000)
            // status!! throws for a record whose statue is null.
            holder.bind(textStyle, status!!, time)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first, and the header or child specifics below are applied on top.
        super.onBindViewHolder(holder, position)
        val current = lists[position]
        // next is null for the final row, which bindSpacing treats as the end of a group.
        val next = if (position + 1 < itemCount) lists[position + 1] else null

        when (holder) {
            is HeaderViewHolder -> {
                // Header rows must carry status; the !! throws otherwise.
                holder.bind(current.status!!)
                // The lambda captures the position from this bind, so it reports that value until
                // the row is bound again.
                holder.itemView.setOnClickListener { onHeaderClick(position, current, it) }
            }

            is ItemViewHolder -> {
                holder.bindSpacing(next)
                // Child rows must carry item; the !! throws otherwise.
                bindChildData(holder, current.item!!)
                holder.itemView.setOnClickListener { onChildItemClick(current, it) }
            }
        }
    }

    private fun onChildItemClick(
        current: ExpandableItem<out GroupTime>,
        view: View
    ) {

        listener4?.onChildClick(current.item!!)
    }

    private fun onHeaderClick(
        position: Int,
        current: ExpandableItem<out GroupTime>,
        view: View
    ) {
        listener4?.onHeaderClick(position, current.status!!)
    }


    override fun setItemClickListener(listener: ExpandableAdapter.ClickListener) {
        listener4 = listener
    }

    /**
     * Supplies the header date format from resources to the base class.
     */
    override val headerTitle: String
        get() = getString2(R.string.heart_record_header_format)

    class HeaderViewHolder(binding: ImageTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val headerTitle: TextView = binding.titleText
        private val arrowIcon: AppCompatImageView = binding.iconImage
        private val divider: View = binding.divider
        private val headerContainer: RelativeLayout = binding.contentLayout

        fun bind(headerItem: HeaderInfo) {
            // headerTimeMillis is divided by 1000 before formatting, so DateUtils.format receives
            // seconds.
            val headerFormat = headerItem.headerFormat
            headerTitle.text =
                DateUtils.format(headerItem.headerTimeMillis / 1000, headerFormat)

            // This one flag drives the arrow drawable, the divider and the container background
            // together, so they always agree.
            val isExpanded = headerItem.isExpanded
            if (headerItem.showArrow) {
                arrowIcon.setVisible(true)
                arrowIcon.setImageResource(
                    if (isExpanded) DrawableIds.ARROW_EXPANDED
                    else DrawableIds.ARROW_COLLAPSED
                )
            } else {
                arrowIcon.setVisible(false)
            }

            // 分割线可见性
            divider.setVisible(isExpanded)
            // 主容器背景
            headerContainer.setBackgroundResource(
                if (isExpanded)
                    DrawableIds.HEADER_BACKGROUND_EXPANDED
                else DrawableIds.HEADER_BACKGROUND
            )
        }
    }


    class ItemViewHolder(binding: TextStatsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val titleView: TextView = binding.titleText
        private val endView: TextView = binding.subtitleText
        private val statusView : TextView = binding.valueText
        private val moreView : TextView = binding.unitText
        private val itemContainer: RelativeLayout  = binding.container

        /**
         * The status code is turned into a label and colour by getStatusStyle; the title is used
         * as already styled.
         */
        fun bind(title: CharSequence, status:Int, endTitle:String) {
            titleView.text = title
            endView.text = endTitle
            val (text, color) = getStatusStyle(status)
            statusView.text = text
            statusView.setTextColor(color)
        }

        fun bindSpacing(next: ExpandableItem<out GroupTime>?) {

            // Larger bottom padding when there is no next item or the next item is a header
            val shouldAddBottomSpace = next == null || next.status != null

            // The last child of a group, followed by a header or nothing, gets 27.3 dp of bottom
            // padding and the child background drawable. Children followed by another child get
            // 17.3 dp and a plain surface colour.
            itemContainer.apply {
                val resources = itemView.resources
                val bottomSpace = if (shouldAddBottomSpace) {
                    // Larger space between groups
                    DimenUtils.dpToPx(27.3)
                } else {
                    // Smaller space within group
                    DimenUtils.dpToPx(17.3)
                }

                // Only the bottom padding is rewritten. Because every bind sets it again, a
                // recycled view never keeps spacing from its previous row.
                setPadding(paddingLeft, paddingTop, paddingRight, bottomSpace)

                // Apply item background based on position within the group
                if (shouldAddBottomSpace) {
                    setBackgroundResource(DrawableIds.CHILD_BACKGROUND)
                } else {
                    // A colour background replaces any drawable set earlier, so a recycled
                    // group-end view is restored to a plain row here.
                    setBackgroundColor(resources.getColor(ColorIds.SURFACE, null))
                }
            }
        }

        /**
         * Maps 0 to none, 1 to low, 2 and 3 to high in the high colour, and 4, 5 and every other
         * code to normal in the unknown colour. Codes 0 and 1 share the normal colour.
         */
        private fun getStatusStyle(status: Int): Pair<String, Int> {
            return when (status) {
                0 ->
                    getString2(R.string.status_none) to DimenUtils.getColor(R.color.status_color_normal)
                1 ->
                    getString2(R.string.status_low) to DimenUtils.getColor(R.color.status_color_normal)

                2, 3 ->
                    getString2(R.string.status_high) to DimenUtils.getColor(R.color.status_color_high)
                4, 5 ->
                    getString2(R.string.status_normal) to DimenUtils.getColor(R.color.status_color_unknown)

                else ->
                    getString2(R.string.status_normal) to DimenUtils.getColor(R.color.status_color_unknown)
            }
        }

    }


}
