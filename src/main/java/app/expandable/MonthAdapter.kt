/*
 * Builds the flat row list from maps of records keyed by month: each month gets a header, followed
 * by one child row per record when it is expanded. dataByMonth keeps the raw records by month
 * start in milliseconds, so a collapsed month can later be expanded by rebuilding its children.
 * expandStatus remembers each month's expanded flag, and clearData leaves it intact, so reloaded
 * months keep their state. refreshAdapter notifies the RecyclerView and then runs the pull
 * callback.
 */
package app.expandable

import android.annotation.SuppressLint
import app.process.addAllSafely
import com.mi.fitness.data.export.data.ITimeData

abstract class MonthAdapter<W : GroupTime, D : ITimeData> : ExpandableAdapter<W>() {
    val dataByMonth: MutableMap<Long, List<D>> = LinkedHashMap()
    private var pullDataCallback: () -> Unit = {}
    abstract val headerTitle: String
    val rows: MutableList<ExpandableItem<W>> = ArrayList()
    private val expandStatus: MutableMap<Long, Boolean> = LinkedHashMap()

    /**
     * Reads the remembered state, which defaults to expanded, then adds a header and adds the
     * child only if the month is open.
     */
    fun appendMonthRecord(recordMonthStartTimeMillis: Long, curDailyItem: D) {
        val isExpand = getExpandStatusCacheIfNeed(recordMonthStartTimeMillis)
        appendNewHeader(recordMonthStartTimeMillis, isExpand)
        if (isExpand) {
            appendDailyItem(recordMonthStartTimeMillis, curDailyItem)
        }
    }


    fun setPullDataCallback(callback: () -> Unit) {
        pullDataCallback = callback
    }

    fun appendNewHeader(
        timestamp: Long,
        isExpand: Boolean = true,
        isHeaderShowArrow: Boolean = true
    ) {
        val header: ExpandableItem<W> = ExpandableItem<W>()
        header.status = HeaderInfo(isExpand, timestamp, headerTitle, isHeaderShowArrow)
        rows.add(header)
        expandStatus.put(timestamp, isExpand)
    }

    fun appendDailyItem(monthTimeMillis: Long, originItem: D) {
        rows.add(ExpandableItem<W>().setItem(createItem(originItem, monthTimeMillis)))
    }

    abstract fun createItem(
        item: D,
        monthTimeMillis: Long
    ): W

    fun addDataMap(
        map: Map<Long, List<D>>
    ) {
        for ((monthStartSecondTime, monthData) in map) {
            // An empty month is skipped; later months in the same map are still added.
            if (monthData.isEmpty()) {
                continue
            }
            // Incoming keys are in seconds and are stored in milliseconds; for example, 3600
            // becomes 3600000.
            val monthTimestamp = monthStartSecondTime * 1000

            // The last row is read again for each record, so every record is compared with the row
            // appended just before it.
            monthData.forEach { dayData ->
                appendRecord(monthTimestamp, rows.lastOrNull(), dayData)
            }

            val monthTimeRecords = dataByMonth[monthTimestamp]
            if (monthTimeRecords == null) {
                // The data is stored even for collapsed months that got no child rows, so
                // expandHeader can rebuild them.
                dataByMonth[monthTimestamp] = monthData
            } else {
                monthTimeRecords.addAllSafely(monthData)
            }
        }
    }

    fun clearData() {
        rows.clear()
        dataByMonth.clear()
    }

    fun appendRecord(
        recordMonthStartTimeMillis: Long,
        lastRecord: ExpandableItem<W>?,
        curDailyItem: D
    ) {
        // An empty list starts a new month. A header for the same month takes the record only when
        // expanded; a header for another month starts a new one. A child row continues the group
        // only if createItem gave it this month's timestamp as groupTimestampMillis. For example,
        // if the rows end with a child of 3600000 and a record for 7200000 arrives, a new header
        // is added.
        if (lastRecord == null) {
            appendMonthRecord(recordMonthStartTimeMillis, curDailyItem)
        } else {
            if (lastRecord.status != null) {
                if (lastRecord.status!!.headerTimeMillis == recordMonthStartTimeMillis) {
                    if (lastRecord.status!!.isExpanded) {
                        appendDailyItem(recordMonthStartTimeMillis, curDailyItem)
                    }
                } else {
                    appendMonthRecord(recordMonthStartTimeMillis, curDailyItem)
                }
            } else {
                if (lastRecord.item!!.groupTimestampMillis == recordMonthStartTimeMillis) {
                    appendDailyItem(recordMonthStartTimeMillis, curDailyItem)
                } else {
                    appendMonthRecord(recordMonthStartTimeMillis, curDailyItem)
                }
            }
        }


    }

    fun expandHeader(
        headerItem: HeaderInfo,
        headerPosition: Int
    ) {
        headerItem.isExpanded = true
        expandStatus.put(
            headerItem.headerTimeMillis,
            true
        )

        // The month must already be in dataByMonth, or the !! throws.
        val monthRecords = dataByMonth[headerItem.headerTimeMillis]!!
        val itemList = monthRecords.map { item ->
            ExpandableItem<W>().setItem(createItem(item, headerItem.headerTimeMillis))
        }

        // Children are inserted right after the header, so headerPosition must be the header's
        // current index in rows.
        rows.addAll(headerPosition + 1, itemList)
        refreshAdapter()
    }

    fun collapseHeader(headerItem: HeaderInfo) {
        headerItem.isExpanded = false
        expandStatus.put(
            headerItem.headerTimeMillis,
            false
        )

        // Every child row whose group timestamp equals this header's is removed, wherever it sits
        // in rows.
        rows.removeAll { curtDataItem ->
            curtDataItem.item?.groupTimestampMillis == headerItem.headerTimeMillis
        }
        refreshAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        notifyDataSetChanged()
        // The callback runs after each notify, including after expand and collapse, so those
        // actions can also trigger loading more data.
        pullDataCallback()
    }

    fun getExpandStatusCacheIfNeed(
        monthTimeMillis: Long, defaultStatus: Boolean = true
    ): Boolean {
        // Months with no remembered state start expanded.
        return expandStatus[monthTimeMillis] ?: defaultStatus
    }
}
