/*
 * Shows blood pressure readings as an expandable list grouped by month. Header rows show a
 * formatted date and an arrow, divider and background that follow the expanded state. Child rows
 * show a styled "high/low mmHg" value, an icon for the reading's origin and its date and time.
 * onBindViewHolder does all the binding: it reads the row at the position and the row after it,
 * and sends clicks to the listener set through setItemClickListener.
 */
package app.bloodpressure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DividerItemBase
import app.databinding.ItemBinding
import app.expandable.ExpandableAdapter
import app.expandable.ExpandableItem
import app.expandable.GroupTime
import app.expandable.HeaderInfo
import app.expandable.MonthAdapter
import app.process.getApplication
import app.process.getString2
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.TextSpanUtil
import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import com.mi.zenvetor.bloodpressure.bean.BloodpressureRecordItem
import db.HeaderRes
import db.StringRes
import resources.ColorIds
import resources.DrawableRes
import resources.TextColorIds
import app.view.setVisible

class BloodPressureAdapter :
    MonthAdapter<BloodpressureRecordItem, BloodPressureItem>() {

    /**
     * Stays null until setItemClickListener is called, and clicks made before then are dropped by
     * the safe calls below.
     */
    private var listener2: ExpandableAdapter.ClickListener? = null

    private fun bindHeaderClick(
        position: Int,
        expandableItem: ExpandableItem<out GroupTime>,
        view: View
    ) {
        // Header rows are expected to carry a non-null status, and `!!` throws if one does not.
        listener2?.onHeaderClick(
            position, expandableItem.status!!
        )
    }

    private fun bindChildClick(
        expandableItem: ExpandableItem<out GroupTime>,
        view: View
    ) {
        // Passes the row's payload to the listener; a row without an item throws here.
        listener2?.onChildClick(expandableItem.item!!)
    }

    override fun createChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBinding.inflate(inflater, parent, false)
        return ChildViewHolder(binding)
    }

    override fun createHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DividerItemBase.inflate(inflater, parent, false)
        return HeaderViewHolder(binding)
    }

    /**
     * Keeps the month the reading is grouped under apart from the reading's own time, and keeps
     * the raw item for display.
     */
    override fun createItem(item: BloodPressureItem, monthTimeMillis: Long): BloodpressureRecordItem {
        return BloodpressureRecordItem(monthTimeMillis, item.time, item)
    }

    class HeaderViewHolder constructor(binding: DividerItemBase) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.labelView
        val arrowView: AppCompatImageView = binding.iconImage
        val dividerView: View = binding.dividerView
        val containerView: View = binding.containerLayout

        fun bindHeaderItem(headerItem: HeaderInfo) {
            val format = headerItem.headerFormat
            val time = headerItem.headerTimeMillis
            // The header time is in milliseconds and is divided by 1000, so DateUtils.format gets
            // seconds here.
            titleView.text = DateUtils.format(time / 1000, format)

            val isExpanded = headerItem.isExpanded
            if (headerItem.showArrow) {
                arrowView.setVisible(true)
                arrowView.setImageResource(if (isExpanded) HeaderRes.expandedArrow else HeaderRes.collapsedArrow)
            } else {
                arrowView.setVisible(false)
            }
            // The divider shows only while the group is expanded.
            dividerView.setVisible(isExpanded)
            containerView.setBackgroundResource(if (isExpanded) HeaderRes.expandedBackground else HeaderRes.collapsedBackground)
        }
    }

    class ChildViewHolder constructor(binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val valueView: TextView = binding.valueView
        val dateView: TextView = binding.titleView
        val typeView: ImageView = binding.iconView
        val containerView: View = binding.rootLayout

        /**
         * The argument is the row after this one, not this row. This row counts as the last of its
         * group when there is no next row or when the next row has a status, which makes it a
         * header.
         */
        fun bindChildItem(item: ExpandableItem<out GroupTime>?) {
            val isLast = item == null || item.status != null
            val context = itemView.resources
            // The last row gets 27.3dp of bottom padding and other rows 17.3dp, both turned into
            // pixels by DimenUtils.
            containerView.setPadding(
                containerView.paddingLeft,
                containerView.paddingTop,
                containerView.paddingRight,
                DimenUtils.dpToPx(if (isLast) 27.3 else 17.3)
            )

            // The last row gets a drawable background and the other rows a flat color, so the
            // bottom row of a group looks different.
            if (isLast) {
                containerView.setBackgroundResource(DrawableRes.childBackground)
            } else {
                containerView.setBackgroundColor(
                    context.getColor(
                        ColorIds.childBackgroundColor,
                        null
                    )
                )
            }
        }

        fun bindContent(icon: Int, title: String, endTitle: String) {
            typeView.setImageResource(icon)
            valueView.text = title
            dateView.text = endTitle
        }

    }

    private fun bindPressureText(
        holder: ChildViewHolder,
        child: GroupTime
    ) {
        // Only BloodpressureRecordItem children are drawn; other GroupTime types leave the
        // holder's views as they were.
        if (child is BloodpressureRecordItem) {
            val pressureItem = child
            // With highPressure 120 and lowPressure 80 this gives "120/80", which is styled and
            // then followed by " mmHg" to make "120/80 mmHg".
            val bloodText = String.format(
                "%s/%s",
                pressureItem.bloodPressureItem.highPressure,
                pressureItem.bloodPressureItem.lowPressure
            )
            val stNum = TextSpanUtil.createStyledText(
                getApplication(),
                10f,
                bloodText,
                TextColorIds.highlight,
                bloodText
            )
            stNum.append(" mmHg")
            // The reading's time is multiplied by 1000 so the date and time formatters get
            // milliseconds.
            val dayAndTime: String = DateUtils.formatDate(pressureItem.bloodPressureItem.time * 1000) + " " + DateUtils.formatTime(pressureItem.bloodPressureItem.time * 1000)
            // Origin 0 chooses the manual icon, and any other value chooses the device icon.
            holder.bindContent(
                if (pressureItem.bloodPressureItem.origin == 0)
                    DrawableRes.originManualIcon else
                    DrawableRes.originDeviceIcon, stNum.toString(), dayAndTime
            )
            // bindContent has just set the plain string, so this line must come after it to put
            // the styled span back in place.
            holder.valueView.text = stNum
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val expandableItem =
            lists[position] as ExpandableItem<out GroupTime>
        // The next row is fetched only when one exists, so the last position passes null and
        // counts as the end of its group.
        val childItem = if (position + 1 < itemCount)
            lists[position + 1] as ExpandableItem<out GroupTime>
        else
            null

        when (holder) {
            is HeaderViewHolder -> {
                // Header rows use their status both as the data to bind and as the click payload.
                holder.bindHeaderItem(expandableItem.status!!)
                holder.itemView.setOnClickListener { view ->
                    bindHeaderClick(
                        position,
                        expandableItem, view
                    )
                }
            }

            is ChildViewHolder -> {
                holder.bindChildItem(childItem)
                // Child rows must carry an item; `!!` throws otherwise.
                val child = expandableItem.item!!
                bindPressureText(holder, child)
                holder.itemView.setOnClickListener { view ->
                    bindChildClick(
                        expandableItem, view
                    )
                }
            }
        }
    }

    /**
     * Left empty because onBindViewHolder does all child binding.
     */
    override fun bindChildViewHolder(holderVH: ExpandableAdapter.ChildViewHolder, timeItem: BloodpressureRecordItem) {

    }

    override fun setItemClickListener(listener: ExpandableAdapter.ClickListener) {
        listener2 = listener
    }

    /**
     * The title comes from a string resource.
     */
    override val headerTitle: String
        get() = getString2(StringRes.headerTitle)
}
