/*
 * Shows records grouped by month in an expandable list and pages in more data on demand.
 * onViewCreated binds the views, builds the adapter and subscribes to the view model's time-data
 * LiveData; unless isInitialized is set, it also requests the first page. Each month map the
 * LiveData emits passes through onDataMapResult into the adapter. requestGroupData decides whether
 * that result replaces or extends the list: a start timestamp of zero sets needClear, and any
 * other value appends. More pages are requested from the adapter's pull callback after each
 * refresh and from the recycler's load listener, both starting at lastTimestamp.
 */
package app.expandable

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base2.BaseBindingFragment
import app.log.AppLogger
import app.view.setVisible
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.ITimeData
import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView
import db.BindingIds
import db.ColorIds
import db.StringIds
import footer.FooterState
import ui.binding.RecordListBindingBase

/**
 * Tab 全部记录tab
 */
abstract class BaseMonthExpandableAllRecordsFragment<VM : BasicDataViewModel, W : GroupTime, D : ITimeData> :
    BaseBindingFragment<VM, RecordListBindingBase>(BindingIds.LAYOUT_RECORD_LIST) {

    private lateinit var recyclerView: MoreRecyclerView
    private lateinit var noDataView: TextView
    private lateinit var descriptionView: TextView
    /**
     * requestGroupData sets this and the next result reads it, so whether the list is cleared
     * follows the most recent request, not the data that arrives.
     */
    private var needClear = false

    protected lateinit var adapter: MonthAdapter<W, D>
    protected open var isInitialized: Boolean = false

    /**
     * 点击数据item
     */
    abstract fun onDataItemClick(childItem: GroupTime)

    abstract fun createAdapter(): MonthAdapter<W, D>

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 combined with result code 2 triggers a reload, and that reload
        // starts from timestamp 0, so the list is cleared when the new data arrives.
        if (requestCode == 100) {
            if (resultCode == 2) {
                requestGroupData()
            }
        }
    }

    /**
     * 获取记录列表最起始日期时间戳
     */
    val lastTimestamp: Long
        get() {
            // An empty adapter returns 0, which requestGroupData treats as a fresh load, so paging
            // from an empty list starts over.
            if (adapter.dataByMonth.isEmpty()) {
                return 0L
            }

            // dataByMonth is a LinkedHashMap, so the first key is the first month inserted; the !!
            // holds because the key was read from the same map.
            val lastEntry = adapter.dataByMonth.keys.first()
            val lastDataCurMonth = adapter.dataByMonth[lastEntry]!!
            return lastDataCurMonth.first().timestamp
        }

    /**
     * 初始化列表控件与数据列表适配器
     */
    fun initRecyclerView() {
        recyclerView = mBinding.recyclerView

        //不支持加载更多
        recyclerView.setEnableMore(false)

        adapter = createAdapter()
        //设置，但不刷新
        adapter.setItems(adapter.rows, false)
        adapter.setPullDataCallback {
            // Runs after every refreshAdapter. Only when the view model allows auto-loading does
            // it post a bottom-of-list check, which then requests the next page from
            // lastTimestamp.
            postPullData(getViewModel().canAutoLoad(), mBinding.recyclerView) {
                AppLogger.logVerbose("MonthExpandableAllRecords", "attachBottomAndLoadMore")
                requestGroupData(lastTimestamp)
            }
        }

        //设置列表项点击事件
        adapter.setItemClickListener(object : ExpandableAdapter.ClickListener {
            override fun onHeaderClick(position: Int, headerItem: HeaderInfo) {
                if (headerItem.isExpanded) {
                    //折叠头部
                    adapter.collapseHeader(headerItem)
                } else {
                    //展开头部
                    adapter.expandHeader(headerItem, position)
                }
            }

            override fun onChildClick(data: GroupTime) {
                this@BaseMonthExpandableAllRecordsFragment.onDataItemClick(data)
            }
        })

        recyclerView.setAdapter(adapter)

        //设置滚动加载更多
        recyclerView.setLoadListener(object : MoreRecyclerView.LoadListener {
            override fun onLoadMore() {
                requestGroupData(lastTimestamp)
            }
        })
    }

    open fun onDataMapResult(it: Map<Long, List<D>>) {
        AppLogger.logVerbose(
            "MonthExpandableAllRecords", "onDataMapResult size " + it.size + ";needClear " + needClear
        )

        // Clearing before the add makes a fresh load replace the old rows instead of appending to
        // them.
        if (needClear) {
            adapter.clearData()
        }

        val state: FooterState = if (getViewModel().canAutoLoad()) {
            FooterState.MORE
        } else {
            FooterState.DONE
        }
        recyclerView.setFooterState(state, false)

        // This is checked before addDataMap. After a fresh load has cleared the data, an empty
        // result shows the empty view. A map whose months all hold empty lists is not empty, so
        // the list stays visible but no rows are added.
        val dataMapTotallyEmpty = adapter.dataByMonth.isEmpty() && it.isEmpty()
        recyclerView.setVisible(!dataMapTotallyEmpty)
        noDataView.setVisible(dataMapTotallyEmpty)

        adapter.addDataMap(it)
        // refreshAdapter also fires the pull callback, so a short page can chain straight into the
        // next request.
        adapter.refreshAdapter()
    }

    open fun requestGroupData(
        startTimestampSeconds: Long = 0
    ) {
        needClear = startTimestampSeconds == 0L
        fetchGroupData(startTimestampSeconds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noDataView = mBinding.emptyView
        descriptionView = mBinding.subtitleView
        setActionBarSubtitleRes(StringIds.ACTION_BAR_SUBTITLE)
        setActionBarBackgroundColorRes(ColorIds.ACTION_BAR)

        initRecyclerView()

        val state = getViewModel().getTimeDataLiveData()
        // The cast is unchecked; the LiveData must hold maps of month keys to lists of D, or
        // reading an element fails later.
        state.observe(getViewLifecycleOwner()
        ) { map ->
            onDataMapResult(
                map as Map<Long, List<D>>
            )
        }

        // When isInitialized is true, no request is made and the list depends on the value
        // LiveData redelivers to the new observer.
        if (!isInitialized) {
            requestGroupData()
        }
    }

    open fun fetchGroupData(
        startTimeSeconds: Long
    ) {
        getViewModel().loadMonthGroupData(startTimeSeconds)
    }

    companion object
}
