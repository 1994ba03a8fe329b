/*
 * Feeds a month-grouped RecyclerView of blood pressure readings with two kinds of row, headers and
 * records, read by position from lists. createItem wraps each raw reading together with its month
 * timestamp. onBindViewHolder runs the base binding, then sends header rows to
 * GroupViewHolder.bindHeader and record rows to RecordViewHolder. Each record is styled according
 * to the row that follows it. Clicks on either kind of row are forwarded to clickListener, and
 * they do nothing until setItemClickListener has been called.
 */
package app.bloodpressure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BloodPressureItemBaseBinding
import app.databinding.DividerItemBase
import app.expandable.ExpandableAdapter
import app.expandable.ExpandableItem
import app.expandable.GroupTime
import app.expandable.HeaderInfo
import app.expandable.MonthAdapter
import app.process.getString2
import app.util2.DateUtils
import app.util2.DimenUtils
import app.view.setVisible
import db.ColorIds
import db.DrawableIds
import db.StringRes
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.zenvetor.bloodpressure.bean.DynamicBloodpressureRecordItem

class BloodPressureExpandableAdapter :
    MonthAdapter<DynamicBloodpressureRecordItem, DynamicBloodPressureItem>() {

    /**
     * While this is null, the safe calls in onHeaderClick and onItemClick turn every row click
     * into a no-op.
     */
    var clickListener: ExpandableAdapter.ClickListener? = null


    override fun createChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BloodPressureItemBaseBinding.inflate(inflater, parent, false)

        return RecordViewHolder(binding)
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DividerItemBase.inflate(inflater, parent, false)

        return GroupViewHolder(binding)
    }

    /**
     * Keeps the reading's own time as a second field next to monthTimeMillis, and keeps the
     * reading itself so that bindRecordItem can read the pressures from it.
     */
    override fun createItem(item: DynamicBloodPressureItem, monthTimeMillis: Long): DynamicBloodpressureRecordItem {
        return DynamicBloodpressureRecordItem(monthTimeMillis, item.time, item)
    }

    override val headerTitle: String
        get() = getString2(StringRes.headerTitle)

    override fun bindChildViewHolder(holderVH: ExpandableAdapter.ChildViewHolder, timeItem: DynamicBloodpressureRecordItem) {

    }

    /**
     * Any GroupTime that is not a blood pressure record leaves the holder untouched. For a reading
     * with highPressure 120 and lowPressure 80, the title becomes "120/80 mmHg". The reading's
     * time is multiplied by 1000 before DateUtils.formatTime, which is the opposite scaling from
     * bindHeader, where headerTimeMillis is divided by 1000.
     */
    fun bindRecordItem(holder: RecordViewHolder, item: GroupTime) {
        if (item !is DynamicBloodpressureRecordItem) {
            return
        }
        val text = java.lang.String.format("%s/%s", item.dynamicBloodPressureItem.highPressure, item.dynamicBloodPressureItem.lowPressure)
        holder.bindTexts(text + " " + "mmHg", DateUtils.formatTime(item.dynamicBloodPressureItem.time * 1000))
    }

    private fun onHeaderClick(position: Int, item: ExpandableItem<*>, v: View) {
        // The !! requires a header row to carry a HeaderInfo; the position passed is the one
        // captured when the row was last bound.
        clickListener?.onHeaderClick(position, item.status!!)
    }

    private fun onItemClick(item: ExpandableItem<*>, v: View) {
        clickListener?.onChildClick(item.item!!)
    }


    override fun setItemClickListener(listener: ExpandableAdapter.ClickListener) {
        this.clickListener = listener
    }


    /**
     * A record's bottom padding and background depend on the row after it, so that row is looked
     * up here. The last row gets null, which RecordViewHolder treats the same as a following
     * header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val currentItem = lists[position]
        val nextItem = if (position + 1 < itemCount) lists[position + 1] else null

        if (holder is GroupViewHolder) {
            // A header row must have a non-null status, or the !! throws.
            holder.bindHeader(currentItem.status!!)
            // The lambda captures position at bind time, so a click reports the position the row
            // had when it was last bound.
            holder.itemView.setOnClickListener { v: View ->
                onHeaderClick(position, currentItem, v)
            }
        } else if (holder is RecordViewHolder) {
            holder.bindItem(nextItem)
            // A record row must have a non-null item, or the !! throws.
            val recordItem = currentItem.item!!
            bindRecordItem(holder, recordItem)
            holder.itemView.setOnClickListener { v: View ->
                onItemClick(currentItem, v)
            }
        }
    }


    class RecordViewHolder(binding: BloodPressureItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.titleText
        val endTextView: TextView = binding.subtitleText
        val containerView: View = binding.contentLayout

        /**
         * Example: for the rows header, record A, record B, header, A sees B (status null) and
         * gets 17.3dp padding with the flat record_background colour. B sees a header and gets
         * 27.3dp with bg_record_last.
         */
        fun bindItem(nextItem: ExpandableItem<*>?) {
            val res = itemView.resources

            // 下一条数据仍是同一分组内的记录时，底部间距较小；否则（最后一条或下一条是月份分组）间距较大
            val nextIsRecord = (nextItem != null && nextItem.status == null)

            containerView.setPadding(
                containerView.paddingLeft,
                containerView.paddingTop,
                containerView.paddingRight,
                DimenUtils.dpToPx((if (nextIsRecord) 17.3 else 27.3))
            )

            if (nextIsRecord) {
                containerView.setBackgroundColor(res.getColor(ColorIds.record_background, null))
            } else {
                containerView.setBackgroundResource(DrawableIds.bg_record_last)
            }
        }

        fun bindTexts(text: String, endText: String) {
            titleView.text = text
            endTextView.text = endText
        }
    }

    class GroupViewHolder(binding: DividerItemBase) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.labelView
        val arrowView: AppCompatImageView = binding.iconImage
        val dividerView: View = binding.dividerView
        val containerView: View = binding.containerLayout

        /**
         * The title is formatted from headerTimeMillis divided by 1000, using the header's own
         * pattern. isExpanded drives three views together: the arrow icon (only when showArrow is
         * set), the divider's visibility and the container background. A collapsed header
         * therefore shows no divider.
         */
        fun bindHeader(headerItem: HeaderInfo) {
            val title = DateUtils.format(headerItem.headerTimeMillis / 1000, headerItem.headerFormat)

            titleView.text = title

            // 选中状态
            val selected = headerItem.isExpanded

            // 箭头
            if (headerItem.showArrow) {
                arrowView.setVisible(true)
                arrowView.setImageResource(if (selected) DrawableIds.ic_arrow_expanded else DrawableIds.ic_arrow_collapsed)
            } else {
                arrowView.setVisible(false)
            }

            // 分割线
            dividerView.setVisible(selected)

            // 背景
            containerView.setBackgroundResource(if (selected) DrawableIds.bg_group_expanded else DrawableIds.bg_group_collapsed)
        }
    }
}
