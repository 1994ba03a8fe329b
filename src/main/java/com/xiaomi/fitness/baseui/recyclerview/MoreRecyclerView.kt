/*
 * Every adapter given to setAdapter is wrapped in a FooterAdapter, which appends one footer row
 * while more loading is enabled and the list is not empty. Two things call loadMoreIfNeeded: a
 * downward scroll that reaches the bottom, and setFooterState with loadNow. It moves the footer
 * from MORE to LOADING before asking the LoadListener, so the caller must set MORE again before
 * the next page can load. The wrapper forwards the inner adapter's change events, adjusting the
 * counts when the footer appears or goes.
 */
package com.xiaomi.fitness.baseui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import footer.FooterState
import footer.FooterView

/**
 * RecyclerView that shows a FooterView after the last item and asks its LoadListener for the next
 * page when the list is scrolled to the bottom while the footer offers more.
 */
class MoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface LoadListener {
        fun onLoadMore()
    }

    private var loadListener: LoadListener? = null
    private var enableMore = true
    private var footerState = FooterState.MORE
    private var footerAdapter: FooterAdapter? = null

    init {
        // A layout manager set from XML attributes is kept; only a missing one is replaced by a
        // vertical list.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the end of the list is in view.
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMoreIfNeeded()
                }
            }
        })
    }

    fun setLoadListener(listener: LoadListener?) {
        loadListener = listener
    }

    fun setEnableMore(enable: Boolean) {
        enableMore = enable
        // Turning more loading on or off adds or drops the footer, so the whole wrapper is
        // refreshed.
        footerAdapter?.notifyDataSetChanged()
    }

    /**
     * With loadNow, a MORE state asks for the next page right away instead of waiting for a scroll.
     */
    fun setFooterState(state: FooterState, loadNow: Boolean) {
        footerState = state
        footerAdapter?.notifyDataSetChanged()
        if (loadNow) {
            loadMoreIfNeeded()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        @Suppress("UNCHECKED_CAST")
        val wrapped = (adapter as Adapter<ViewHolder>?)?.let { FooterAdapter(it) }
        footerAdapter = wrapped
        super.setAdapter(wrapped)
    }

    private fun loadMoreIfNeeded() {
        if (enableMore && footerState == FooterState.MORE) {
            // The state moves to LOADING before the listener runs, so further scroll events do
            // nothing until setFooterState puts MORE back.
            footerState = FooterState.LOADING
            footerAdapter?.notifyDataSetChanged()
            loadListener?.onLoadMore()
        }
    }

    private inner class FooterAdapter(val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {

        init {
            // Inner positions pass through unchanged because the footer always sits after the last
            // inner item.
            inner.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                    notifyItemRangeChanged(positionStart, itemCount)
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                    notifyItemRangeChanged(positionStart, itemCount, payload)
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                    notifyItemRangeInserted(positionStart,
                        if (enableMore && itemCount > 0 && inner.itemCount == itemCount) itemCount + 1 else itemCount)
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                    notifyItemRangeRemoved(positionStart,
                        if (enableMore && itemCount > 0 && inner.itemCount == 0) itemCount + 1 else itemCount)
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                    notifyDataSetChanged()
            })
        }

        /**
         * An empty list shows no footer, even with more loading enabled.
         */
        private fun hasFooter() = enableMore && inner.itemCount > 0

        override fun getItemCount() = inner.itemCount + if (hasFooter()) 1 else 0

        override fun getItemViewType(position: Int): Int =
            if (position >= inner.itemCount) FOOTER_TYPE else inner.getItemViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == FOOTER_TYPE) {
                val footer = FooterView(parent.context)
                footer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                return object : ViewHolder(footer) {}
            }
            return inner.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder.itemView is FooterView) {
                (holder.itemView as FooterView).updateState(footerState)
            } else {
                inner.onBindViewHolder(holder, position)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // Footer binds ignore payloads and only push the current footerState.
            if (holder.itemView is FooterView) {
                onBindViewHolder(holder, position)
            } else {
                inner.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun onViewRecycled(holder: ViewHolder) {
            // The footer holder does not belong to the inner adapter, so its lifecycle calls are
            // not forwarded.
            if (holder.itemView !is FooterView) inner.onViewRecycled(holder)
        }

        override fun onViewAttachedToWindow(holder: ViewHolder) {
            if (holder.itemView !is FooterView) inner.onViewAttachedToWindow(holder)
        }

        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            if (holder.itemView !is FooterView) inner.onViewDetachedFromWindow(holder)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = inner.onAttachedToRecyclerView(recyclerView)

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = inner.onDetachedFromRecyclerView(recyclerView)
    }

    private companion object {
        const val FOOTER_TYPE = Int.MIN_VALUE
    }
}
