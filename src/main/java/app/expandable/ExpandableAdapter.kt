/*
 * Base RecyclerView adapter for one flat list that mixes header rows and child rows. An item with
 * a non-null status is a header, view type 1, bound from its HeaderInfo. Any other item is a
 * child, view type 2, whose item goes to bindChildViewHolder. Subclasses create both holders; only
 * holders extending HeaderViewHolder or ChildViewHolder get bound and clickable. Clicks go to the
 * optional listener, which receives the header's HeaderInfo and adapter position or the child's
 * item.
 */
package app.expandable

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DimenUtils
import app.util2.DateUtils
import app.view.setVisible
import db.ColorIds
import db.DrawableIds

abstract class ExpandableAdapter<T : GroupTime> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setItems stores the list it is given without copying it, so the caller's later changes to
     * that list are what the adapter shows.
     */
    var lists: MutableList<ExpandableItem<T>> = ArrayList()
    @JvmField
    var listener: ClickListener? = null

    interface ClickListener {

        fun onHeaderClick(position: Int, headerItem: HeaderInfo)

        /**
         * 点击数据列表项事件
         */
        fun onChildClick(childItem: GroupTime)
    }

    /**
     * The lateinit views must be assigned before bind runs, or reading them throws.
     */
    open class HeaderViewHolder protected constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        lateinit var titleView: TextView

        lateinit var iconView: AppCompatImageView

        lateinit var dividerView: View

        lateinit var containerView: View

        fun bind(headerItem: HeaderInfo) {
            val headerFormat = headerItem.headerFormat
            // headerTimeMillis is divided down to seconds before formatting; for example, 90000 ms
            // becomes 90.
            titleView.text = DateUtils.format(headerItem.headerTimeMillis / 1000, headerFormat)

            val isCurrentlyExpanded = headerItem.isExpanded
            val showArrow = headerItem.showArrow

            if (showArrow) {
                iconView.setVisible(true)
                iconView.setImageResource(
                    if (isCurrentlyExpanded) DrawableIds.ARROW_EXPANDED
                    else DrawableIds.ARROW_COLLAPSED
                )
            } else {
                iconView.setVisible(false)
            }

            // The divider and the container background both follow the expanded flag, while the
            // arrow's visibility follows showArrow.
            dividerView.setVisible(isCurrentlyExpanded)
            containerView.setBackgroundResource(
                if (isCurrentlyExpanded) DrawableIds.HEADER_BACKGROUND_EXPANDED
                else DrawableIds.HEADER_BACKGROUND
            )
        }
    }

    open class ChildViewHolder protected constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var contentView: View

        fun bind(nextItem: ExpandableItem<out GroupTime>?) {
            // A child is the last of its group when no row follows it or the next row is a header.
            // The last child gets 27.3 dp of bottom padding and its own background; other children
            // get 17.3 dp and the surface color.
            val isLastChild = nextItem == null || nextItem.status != null
            val resources = itemView.resources
            contentView.setPadding(
                contentView.paddingLeft, contentView.paddingTop,
                contentView.paddingRight, DimenUtils.dpToPx(
                    if (isLastChild) 27.3 else 17.3
                )
            )

            if (isLastChild) {
                contentView.setBackgroundResource(DrawableIds.CHILD_BACKGROUND)
            } else {
                contentView.setBackgroundColor(
                    resources.getColor(
                        ColorIds.SURFACE, null
                    )
                )
            }
        }
    }

    // View type 1 is a header row, 2 is a child row
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 1 gets a child holder.
        return if (viewType == 1) {
            createHeaderViewHolder(parent, viewType)
        } else {
            createChildViewHolder(parent, viewType)
        }
    }

    abstract fun createHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    abstract fun createChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    open fun setItems(
        list: MutableList<ExpandableItem<T>>,
        notifyChange: Boolean
    ) {
        lists = list
        if (notifyChange) {
            notifyDataSetChanged()
        }
    }

    abstract fun setItemClickListener(
        clickListener: ClickListener
    )

    override fun getItemViewType(position: Int): Int {
        // Header and child rows are told apart only by whether status is set.
        return if (lists[position].status != null) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val origin = lists[position]
        // The following row is read only so a child can tell whether it ends its group.
        val nextItem: ExpandableItem<T>? =
            if (position + 1 < itemCount) lists[position + 1] else null

        if (holder is HeaderViewHolder) {
            val headerVH = holder
            headerVH.bind(origin.status!!)
            // The position is captured at bind time and later used as the insertion index for
            // expansion. expandHeader and collapseHeader both call notifyDataSetChanged, which
            // makes RecyclerView rebind rows so their positions are current again.
            holder.itemView.setOnClickListener {
                val l = listener
                if (l != null) {
                    l.onHeaderClick(position, origin.status!!)
                }
            }
        } else if (holder is ExpandableAdapter.ChildViewHolder) {
            val childVH = holder
            childVH.bind(nextItem)
            // A child row must carry a non-null item, or the !! throws here.
            bindChildViewHolder(childVH, origin.item!!)
            holder.itemView.setOnClickListener {
                val l = listener
                if (l != null) {
                    l.onChildClick(origin.item!!)
                }
            }
        }
    }

    abstract fun bindChildViewHolder(
        holderVH: ChildViewHolder,
        timeItem: T
    )

    override fun getItemCount(): Int {
        return lists.size
    }

    companion object
}
