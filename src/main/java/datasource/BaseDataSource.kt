/*
 * Serves Paging 3 pages of time-stamped items keyed by Long timestamps, with the actual query
 * delegated to the abstract fetchItems. load sends Refresh to initLoad, Prepend to prevLoad and
 * Append to nextLoad; each builds a [start, end] window from its key and the optional
 * lowerBound/upperBound. doLoadData fetches that window and derives the neighbouring keys from the
 * first and last item timestamps. buildQueryRange then nulls a key that crosses a bound when the
 * matching keep flag is false. The bounds and keep flags are read on every load, so changing them
 * affects only later pages.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.log.FitnessLog
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.ITimeData
import healthdata.query.DataSourceParams
import java.util.Collections

abstract class BaseDataSource<Value : ITimeData>(
    params: DataSourceParams
) : PagingSource<Long, Value>() {
    protected open val logTag = "BaseDataSource"

    /**
     * Computed on first use and then fixed for the life of this source, so every page of one
     * source uses the same offset.
     */
    protected val zoneOffset: Int by lazy { DayStartUtils.getCurrentZoneOffsetSeconds() }

    /**
     * A null bound means unbounded: initLoad falls back to 0 and Long.MAX_VALUE.
     */
    internal var lowerBound: Long? = null
    internal var upperBound: Long? = null

    internal data class QueryRange(val nextKey: Long? = null, val prevKey: Long? = null)

    /**
     * When true, prevLoad ignores upperBound and buildQueryRange keeps a prevKey above it;
     * keepNextKeys does the same for the append side and lowerBound.
     */
    internal var keepPrevKeys: Boolean = true
    internal var keepNextKeys: Boolean = true

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Value> {
        FitnessLog.fatal(logTag, ">>>>>> load params = $params")
        return when (params) {
            is LoadParams.Refresh -> initLoad(params)
            is LoadParams.Prepend -> prevLoad(params)
            is LoadParams.Append -> nextLoad(params)
            else -> LoadResult.Page(emptyList(), null, null)
        }
    }

    protected suspend fun doLoadData(
        startTime: Long,
        endTime: Long,
        loadSize: Int,
        isNext: Boolean = true
    ): LoadResult<Long, Value> {
        val items =
            fetchItems(startTime, endTime, zoneOffset, loadSize, isNext)

        // The key derivation below treats first() as the newest item and last() as the oldest;
        // this descending sort gives prepend pages that order.
        if (!isNext) {
            // 非 isNext 加载时，按时间戳倒序排序
            Collections.sort(items, TimestampDescComparator())
        }

        // An empty result returns null keys, so paging stops on both sides.
        if (items.isNullOrEmpty()) {
            FitnessLog.verbose(logTag, "data is empty time range [$startTime, $endTime], pageSize = $loadSize")
            return LoadResult.Page(emptyList(), null, null)
        }

        FitnessLog.verbose(logTag, "load data: itemSize = ${items.size} in range [$startTime, $endTime]")

        val prevKey = items.first().timestamp
        val nextKey = items.last().timestamp

        // Keys are moved one second past the page edges so that neighbouring loads skip the items
        // already shown; e.g. timestamps 500, 400, 300 give nextKey 299 for append and prevKey 501
        // for prepend.
        val (nextKeyResult, prevKeyResult) = buildQueryRange(nextKey - 1, prevKey + 1)

        FitnessLog.fatal(
            logTag,
            "end doLoadData， prevKey = $prevKeyResult, nextKey = $nextKeyResult <<<<<<<<< "
        )

        return LoadResult.Page(items, prevKeyResult, nextKeyResult)
    }

    override fun getRefreshKey(state: PagingState<Long, Value>): Long? {
        FitnessLog.info(logTag, "0 getRefreshKey pos=${state.anchorPosition}")
        // Returns the closest page's prevKey, else its nextKey; null when there is no anchor or no
        // page near it.
        return state.anchorPosition?.let { anchor ->
            FitnessLog.info(logTag, "1 getRefreshKey pos=${state.anchorPosition}")
            state.closestPageToPosition(anchor)?.let {
                FitnessLog.info(logTag, "2 getRefreshKey pos=${state.anchorPosition}")
                it.prevKey?.let { prevKey ->
                    FitnessLog.info(logTag, "3 getRefreshKey prevKey=${prevKey}")
                    return prevKey
                }
                it.nextKey?.let { nextKey ->
                    FitnessLog.info(logTag, "4 getRefreshKey nextKey=${nextKey}")
                    return nextKey
                }
            }
        }
    }

    /**
     * 首次加载数据
     */
    protected suspend fun initLoad(params: LoadParams<Long>): LoadResult<Long, Value> {
        FitnessLog.fatal(logTag, "initLoad params.key = ${params.key}, param = $params, pageSize = ${params.loadSize}")
        // The Refresh key is not used; a refresh reloads the whole bounded window from scratch.
        val end = upperBound ?: Long.MAX_VALUE
        val start = lowerBound ?: 0L
        FitnessLog.verbose(logTag, "initLoad: start = $start, end = $end")
        return doLoadData(start, end, params.loadSize)
    }

    /**
     * 加载更多历史记录
     */
    protected suspend fun nextLoad(params: LoadParams<Long>): LoadResult<Long, Value> {
        FitnessLog.fatal(logTag, "nextLoad params = ${params.key}, pageSize = ${params.loadSize}")
        val nextKey = params.key
            ?: return LoadResult.Page<Long, Value>(emptyList(), null, null).also {
                FitnessLog.info(logTag, "params.key == null")
            }

        // The start is clamped to lowerBound only when keepNextKeys is false; otherwise appends
        // may reach back to time 0 past the bound.
        val start = if (lowerBound != null && !keepNextKeys) lowerBound!! else 0L
        FitnessLog.verbose(logTag, "nextLoad: start = $start, end = $nextKey")
        return doLoadData(start, nextKey, params.loadSize)
    }

    /**
     * The !! below requires a non-null key whenever the matching bound is set. Example: lowerBound
     * 1000, keepNextKeys false, nextKey 999 gives a null nextKey, so no further append happens.
     */
    internal fun buildQueryRange(nextKey: Long?, prevKey: Long?): QueryRange {
        var nextKeyResult = nextKey
        var prevKeyResult = prevKey
        // 超出边界且不保留时，置空对应的 key
        lowerBound?.let {
            if (nextKey!! < it && !keepNextKeys) {
                nextKeyResult = null
            }
        }

        upperBound?.let {
            if (prevKey!! > it && !keepPrevKeys) {
                prevKeyResult = null
            }
        }

        return QueryRange(nextKeyResult, prevKeyResult)
    }

    /**
     * 加载更新的记录
     */
    protected suspend fun prevLoad(params: LoadParams<Long>): LoadResult<Long, Value> {
        FitnessLog.fatal(logTag, "prevLoad params = ${params}, pageSize = ${params.loadSize}")
        val prevKey = params.key ?: return LoadResult.Page(emptyList(), null, null)

        // Capped at upperBound only when keepPrevKeys is false; otherwise prepends run to
        // Long.MAX_VALUE.
        val end = upperBound.let { if (!keepPrevKeys && it != null) it else Long.MAX_VALUE }

        FitnessLog.verbose(logTag, "prevLoad: start = $prevKey, end = $end")
        // isNext false makes fetchItems run with reverse false and makes doLoadData sort the page
        // newest first.
        return doLoadData(prevKey, end, params.loadSize, false)
    }

    /**
     * reverse receives doLoadData's isNext; for prepend loads, doLoadData sorts the returned list
     * in place.
     */
    abstract suspend fun fetchItems(
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        pageSize: Int,
        reverse: Boolean
    ): List<Value>

    class TimestampDescComparator : Comparator<ITimeData> {
        override fun compare(a: ITimeData, b: ITimeData): Int {
            return b.timestamp.compareTo(a.timestamp)
        }
    }
}
