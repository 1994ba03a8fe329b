/*
 * Generic RecyclerView adapter that binds items to LifecycleViewHolder. It inflates each row from
 * its view type, used as a layout ID, with DataBinding when available. New lists go through
 * submitList to an AsyncListDiffer, whose ListUpdateCallback forwards range notifications.
 * dataList is swapped in the commit callback, and getItem, getItemCount and the click handlers all
 * read it. Item, child-view and long-click listeners are rewired on every bind and look up
 * positions at click time. The inflater is created lazily from the first parent unless setInflater
 * ran earlier.
 */
package app.ui.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.health.ValueProvider
import app.recycler.holder.LifecycleViewHolder
import ui.list.ItemDiffCallback

/**
 * 基于DataBinding 的列表adapter
 */
abstract class BaseBindingAdapter<T>(lifecycle: Lifecycle? = null) :
    RecyclerView.Adapter<LifecycleViewHolder<T>>() {
    /**
     * submitList swaps this when the differ commits the new list, so count and getItem stay in
     * step with its update callbacks.
     */
    private var dataList: ObservableList<T> = ObservableArrayList<T>()
    /**
     * The differ config is built from this comparator at construction, so it decides item and
     * content equality for every submitList.
     */
    private var diffCallback = ItemDiffCallback<T>()//数据比较
    /**
     * When null, createDefaultViewHolder builds the holder instead.
     */
    private var viewHolderFactory: ((View, viewType: Int) -> LifecycleViewHolder<T>)? =
        null//创建ViewHolder

    private var lifecycle: Lifecycle? = lifecycle

    private var itemClickListener: ((item: T, position: Int, view: View) -> Unit)? =
        null//item点击事件监听
    private var itemLongClickListener: ((item: T, position: Int, view: View) -> Boolean)? =
        null//item长按事件监听，如果返回true 拦截后续处理
    private var childClickListener: ((item: T, position: Int, view: View) -> Unit)? = null//子View点击事件监听

    private lateinit var inflater: LayoutInflater
    private var recyclerView: RecyclerView? = null//主rv

    /**
     * The second argument of onMoved is the target position, not a count, and it is passed as
     * notifyItemMoved's toPosition.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(position: Int, count: Int) {
            notifyItemMoved(position, count)
        }

        // Without a payload, RecyclerView performs a full rebind through onBindViewHolder.
        override fun onChanged(position: Int, count: Int, payload: Any?) {//payload 不向下传递
            notifyItemRangeChanged(position, count)
        }
    }

    /**
     * AsyncListDiffer computes the diff off the main thread and dispatches results to
     * listUpdateCallback on the main thread.
     */
    private val asyncDiffer: AsyncListDiffer<T> =
        AsyncListDiffer<T>(listUpdateCallback, AsyncDifferConfig.Builder(diffCallback).build())
    /**
     * LinkedHashSet keeps registration order and ignores repeated IDs.
     */
    private val extraViewIds = LinkedHashSet<Int>()

    /**
     * get Item[index]
     * @param index index in dataList
     */
    fun getItem(index: Int): T? {
        // Out-of-range indexes return null instead of throwing; onBindViewHolder then skips
        // updateItem.
        return if (0 <= index && index < dataList.size) {
            dataList[index]
        } else null
    }

    /**创建自定义ItemView的ViewHolder
     * @param factory ((view: View, viewType: Int) ->LifecycleViewHolder<T>)? = null
     */
    fun setViewHolderFactory(factory: ((view: View, viewType: Int) -> LifecycleViewHolder<T>)?) {
        this.viewHolderFactory = factory

    }

    /**
     * Item点击事件监听
     * @param listener (item: T, position: Int, view: View) -> Unit
     */
    fun setItemClickListener(listener: (item: T, position: Int, view: View) -> Unit) {
        this.itemClickListener = listener

    }

    fun setChildClickListener(listener: (item: T, position: Int, view: View) -> Unit) {
        this.childClickListener = listener
    }

    /**
     * 添加需要单独响应点击事件的子View，点击时回调子View点击事件监听。
     *
     * @param ids child id
     */
    fun addChildViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            // New IDs only take effect on holders bound after this call, because wiring happens in
            // bindClickListeners during onBindViewHolder.
            extraViewIds.add(id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder<T> {
        //ViewHolder Create callback
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.getContext())
        }
        val holder: LifecycleViewHolder<T> = createViewHolder(inflater, parent, viewType)
        holder.attachAdapter(this)
        return holder
    }

    override fun onViewRecycled(holder: LifecycleViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder<T>, position: Int) {
        // The item-click listener is captured at bind time, while the child listener is read when
        // the click happens. Calling a setter later therefore affects item clicks only after a
        // rebind.
        bindClickListeners(holder)//绑定点击事件监听
        val o = getItem(position)
        if (o != null) holder.updateItem(o)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * IDs equal positions, so they identify slots, not items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A ValueProvider item's getCount() becomes the view type, which createViewHolder inflates as
     * a layout resource. Other items get the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val t = getItem(position)) {
            is ValueProvider -> t.getCount()
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Returns the list last committed by the differ, not one still being diffed.
     */
    fun getDataList(): ObservableList<T> {
        return dataList
    }


    fun getLifecycle(): Lifecycle? {
        return lifecycle
    }


    /**
     * Throws UninitializedPropertyAccessException if called before the first onCreateViewHolder or
     * setInflater.
     */
    fun getInflater(): LayoutInflater {
        return inflater
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun setInflater(inflater: LayoutInflater) {
        this.inflater = inflater
    }

    /**
     *dataList submit update
     */
    fun submitList(datas: ObservableList<T>) {
        // Resubmitting the same instance skips diffing, so in-place edits produce no
        // notifications. A newer submit that arrives before a diff finishes discards the older
        // result, and the older commit callback never runs.
        asyncDiffer.submitList(datas) { this.dataList = datas }
    }


    /***
     *  创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    open fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder<T> {
        // For layouts without a generated binding, DataBindingUtil returns null and the plain
        // inflater inflates the view instead.
        val rootView = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, viewType, parent, false)?.root
            ?: inflater.inflate(viewType, parent, false)
        return viewHolderFactory?.invoke(rootView, viewType)
            ?: createDefaultViewHolder(rootView)
    }

    /**
     * 当用户未指定 viewholder的时候使用默认的。
     * 数据必须实现ViewCreator接口
     */
    open fun createDefaultViewHolder(rootView: View?): LifecycleViewHolder<T> {
        if (rootView == null) {
            throw NullPointerException("使用默认ViewHolder时，数据T必须实现ViewCreator接口返回布局id")
        }
        return DefaultViewHolder(rootView)
    }

    /**
     * 绑定整体项点击事件以及子项点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners(holder: LifecycleViewHolder<T>) {

        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                // Clicks on a holder that currently has no adapter position are ignored.
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val item = getItem(pos)!!
                listener.invoke(item, pos, it)
            }
        }

        // findViewById with a safe call skips holders whose layout lacks the ID.
        extraViewIds.forEach { id ->
            holder.itemView.findViewById<View?>(id)?.setOnClickListener {
                val listener = childClickListener
                if (listener != null) {
                    val pos = holder.bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    val item = getItem(pos)!!
                    listener.invoke(item, pos, it)
                }

            }
        }


        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener {
                // Returns the listener's result, or false when the position is gone, so the event
                // is then not consumed.
                handleLongClick(holder, listener, this@BaseBindingAdapter, it)
            }
        }
    }

    private fun handleLongClick(
        holder: LifecycleViewHolder<T>,
        listener: ((item: T, position: Int, view: View) -> Boolean),
        adapter: BaseBindingAdapter<T>,
        view: View
    ): Boolean {
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) {
            return false
        }
        val item = adapter.getItem(pos)!!
        return listener.invoke(item, pos, view)
    }

}
