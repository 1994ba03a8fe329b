/*
 * Holds one day's sleep summary: total and per-stage durations, heart-rate and SpO2 average, max
 * and min, and the list of sleep segments. It also carries two transient extras: a list of day
 * reports and breath-pause stats. Emptiness depends only on the segment list, and equality and
 * hashing only on time and tag. simpleInfo and toString print the same fields, except that
 * toString also prints the segments themselves rather than just their count.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.SleepSegmentReport

data class DailySleepReport(
    override var time: Long,
    override val tag: String
) : DailyBasicReport() {
    /**
     * Being outside the primary constructor, sid and every property below are not carried by
     * copy(); a copy starts with these defaults.
     */
    override var sid: String = "default"

    var totalDuration: Int = 0
    var deepDuration: Int = 0
    var lightDuration: Int = 0
    var remDuration: Int = 0
    var awakeDuration: Int = 0
    var avgHr: Int = 0
    var maxHr: Int = 0
    var minHr: Int = 0
    var avgSpo2: Int = 0
    var maxSpo2: Int = 0
    var minSpo2: Int = 0
    var sleepSegments: MutableList<SleepSegmentReport>? = null

    @Transient
    var dayReportList: MutableList<DailySleepReport>? = null

    @Transient
    var breathPauseStatInfo: BreathPauseStat? = null

    /**
     * Nonzero durations or heart-rate values do not make a report non-empty; a null or zero-size
     * segment list always means empty.
     */
    override fun isEmpty(): Boolean {
        return sleepSegments.isNullOrEmpty()
    }

    /**
     * Only time and tag decide equality, so two reports for the same time and tag are equal even
     * with different durations or segments.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailySleepReport) return false

        if (time != other.time) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Uses the same fields as equals; for example, time=1 hashes to 1, giving 31*1 +
     * tag.hashCode().
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Short form for logs: the segment and day-report lists appear only as sizes, which print as
     * null when the list is null.
     */
    override fun simpleInfo(): String {
        return "DailySleepReport(" +
                "time=$time, " +
                "tag='$tag', " +
                "sid=$sid, " +
                "totalDuration=$totalDuration, " +
                "deepDuration=$deepDuration, " +
                "lightDuration=$lightDuration, " +
                "remDuration=$remDuration, " +
                "awakeDuration=$awakeDuration, " +
                "avgHr=$avgHr, " +
                "maxHr=$maxHr, " +
                "minHr=$minHr, " +
                "avgSpo2=$avgSpo2, " +
                "maxSpo2=$maxSpo2, " +
                "minSpo2=$minSpo2, " +
                "sleepSegmentsSize=${sleepSegments?.size}, " +
                "dayReportListSize=${dayReportList?.size}, " +
                "breathPauseStatInfo=$breathPauseStatInfo" +
                ")"
    }

    /**
     * Same as simpleInfo plus the full sleepSegments list, so the output grows with the number of
     * segments.
     */
    override fun toString(): String {
        return "DailySleepReport(" +
                "time=$time, " +
                "tag='$tag', " +
                "sid=$sid, " +
                "totalDuration=$totalDuration, " +
                "deepDuration=$deepDuration, " +
                "lightDuration=$lightDuration, " +
                "remDuration=$remDuration, " +
                "awakeDuration=$awakeDuration, " +
                "avgHr=$avgHr, " +
                "maxHr=$maxHr, " +
                "minHr=$minHr, " +
                "avgSpo2=$avgSpo2, " +
                "maxSpo2=$maxSpo2, " +
                "minSpo2=$minSpo2, " +
                "sleepSegmentsSize=${sleepSegments?.size}, " +
                "sleepSegments=$sleepSegments, " +
                "dayReportListSize=${dayReportList?.size}, " +
                "breathPauseStatInfo=$breathPauseStatInfo" +
                ")"
    }
}
