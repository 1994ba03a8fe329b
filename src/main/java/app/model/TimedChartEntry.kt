/*
 * Extends MPAndroidChart's BarEntry with grouping fields, display text, timestamp, type and a
 * derived local date, and orders entries by timestamp. The companion turns axis positions into
 * style codes. resolveType combines week-start, axis-tick, day-of-week and other-year checks from
 * DateUtils and AxisConfig into a code from 1 to 6.
 */
package app.model

import app.render.AxisConfig
import app.style.ViewStyle
import app.util2.DateUtils
import com.github.mikephil.charting.data.BarEntry
import org.joda.time.LocalDate
import java.util.Objects
import kotlin.math.max

open class TimedChartEntry : BarEntry, Comparable<TimedChartEntry>{
    var groupIndex = 0

    var slotIndex = 0

    var mode = 0

    var subType = 0

    var code = 0

    var weight: Float = 0f

    var sampleCount = 0


    var position = -1
    var label = ""
    var note = ""
    var description = ""


    var timestamp: Long = 0
    var type = 0
    var sortOrder = 0
    var date: LocalDate? = null

    constructor() : super(0f, 0f) {}

    constructor(x : Float, vals: FloatArray) : super(x, vals) {
    }

    constructor(x: Float, y: Float, timestamp: Long, type: Int) : super(x, y) {
        this.timestamp = timestamp
        this.type = type
        this.sortOrder = 0
        // Only this constructor derives date; the other constructors leave it null, and equals and
        // hashCode then use that null.
        date = DateUtils.toLocalDate(timestamp)
    }

    companion object Companion {
        /**
         * 判断 endTime 与其后 1.5 个间距处的日期是否为星期中的不同日
         */
        fun isWeekBoundary(endTime: Long, itemDistance: Int): Boolean {
            val localDate1 = DateUtils.toLocalDate(endTime)
            // The second date lies 1.5 item distances past endTime, truncated to an integer; with
            // itemDistance 1000 the offset is 1500.
            val localDate2 = DateUtils.toLocalDate(endTime + (itemDistance * 1.5f).toInt())
            return localDate1.dayOfWeek != localDate2.dayOfWeek
        }

        /**
         * isWeekBoundary 与 isOtherYear 同时成立时返回 true
         */
        fun isSpecialBoundary(endTime: Long, itemDistance: Int): Boolean {
            val b = isWeekBoundary(endTime, itemDistance)
            val otherYear = DateUtils.isOtherYear(DateUtils.toLocalDate(endTime))
            return b && otherYear
        }

        /**
         * 返回日视图的样式类型
         */
        fun resolveDayType(localDate: LocalDate?): Int {
            // A null localDate throws here because of the non-null assertion.
            return if (DateUtils.isMarkedDay(localDate!!)) 1 else 2
        }

        /**
         * 返回周视图的样式类型
         */
        fun resolveWeekType(attrs: ViewStyle, localDate: LocalDate): Int {
            val startDay = DateUtils.getWeekMonday(localDate)

            val day: Int = localDate.dayOfMonth
            // Returns 2 on the week start reported by DateUtils or on days 7, 14, 21 and 28 of the
            // month, else 3; e.g. day 15 that is not a week start gives 3.
            if (startDay == localDate) {
                //周开始日
                return 2
            } else if (day % 7 == 0) {
                return 2
            }
            return 3
        }

        fun <T : TimedChartEntry?> maxValueOf(entries: List<T?>?): Float {
            // Null or empty input gives 0; a null element throws.
            if (entries.isNullOrEmpty()) {
                return 0F
            }
            var maxValue = entries[0]!!.y
            for (i in entries.indices) {
                val entry: TimedChartEntry? = entries[i]
                maxValue = max(max(maxValue, entry!!.y), entry.y)
            }
            return maxValue
        }

        /**
         * 根据起止时间返回样式类型(1~6), attrs 为空时返回 3
         */
        fun resolveType(
            attrs: ViewStyle?,
            startTime: Long,
            endTime: Long
        ): Int {
            if (attrs == null) {
                return 3
            }
            // The Long span is narrowed to Int, so spans outside the Int range wrap around.
            val distance = (endTime - startTime).toInt()
            val isStartOfWeek = DateUtils.isStartOfWeek(endTime)
            val isEndOfWeek1 = AxisConfig.isTickPosition(DateUtils.toDayIndex(startTime), attrs)
            if (isStartOfWeek && isEndOfWeek1) {
                return 4
            }

            //类型推断
            var chartType = 3
            if (isStartOfWeek) {
                chartType = 1
            } else if (isEndOfWeek1) {
                chartType = 2
            }
            // Boundary results override codes 1 to 3, and 6 takes priority over 5; e.g. a
            // week-start end time that is also a week boundary in another year yields 6.
            if (isSpecialBoundary(endTime, distance)) {
                chartType = 6
            } else if (isWeekBoundary(endTime, distance)) {
                chartType = 5
            }
            return chartType
        }
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The exact-class check means a subclass entry never equals a base entry with the same
        // fields.
        if (o == null || javaClass != o.javaClass) return false
        val h = o as TimedChartEntry
        return !(timestamp != h.timestamp || type != h.type || x != h.x || date != h.date)
    }

    val isSpecialMode: Boolean
        get() = mode == 1 || mode == 2

    /**
     * Hashes only fields that equals also compares, so equal entries always share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(timestamp, type, date)
    }
    /**
     * Orders by timestamp alone, so entries that equals tells apart can still compare as 0.
     */
    override fun compareTo(o: TimedChartEntry): Int {
        return timestamp.compareTo(o.timestamp)
    }
}
