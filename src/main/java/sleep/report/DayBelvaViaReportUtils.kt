/*
 * Turns sleep segments into per-day figures and averages a series of daily reports into cycle or
 * period figures. fillDailyAverages fills one day's fields from its segments.
 * aggregateIntoCycleReport and aggregateDailyReports gather each daily field into a list keyed by
 * the type codes 1–8 and hand each list to averageByType. Clock-time fields are averaged as
 * offsets from local midnight and then re-anchored to today's local midnight, so their results are
 * times on the current day rather than on the original dates.
 */
package sleep.report

import app.log.AppLogger
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.BelvaViaReport

object DayBelvaViaReportUtils {
    private const val TAG = "DayBelvaViaReportUtils"
    
    /**
     * Returns 0 for a null or empty list, for a list with no usable entries, and for an unknown
     * type. Every mean uses integer division and truncates.
     */
    fun averageByType(type: Int, timeList: List<Long>?): Long {
        var total = 0L
        var count = 0
        var average = 0L
        when (type) {
            1, 2 -> {
                /*准备睡觉时间和设备睡觉时间：距当天0点不足12小时的按第二天计，加上86400后求平均，再加上今天的0点*/
                total = 0
                // Entries of zero or less are skipped for types 1, 2, 3 and 7.
                timeList?.let {
                    for (second in timeList) {
                        if (second > 0) {
                            val dayStartSeconds = DayStartUtils.getLocalDayStartSeconds(second)
                            var diff = second - dayStartSeconds
                            // Times before noon count as the following day, so that bedtimes on
                            // either side of midnight average correctly. For example, 23:00 gives
                            // 82800 and 01:00 gives 3600 + 86400 = 90000, so the mean is 86400,
                            // which is the next midnight after today's start.
                            if (diff < 12 * 3600) {
                                diff += 24 * 60 * 60
                            }
                            count++
                            total += diff
                        }
                    }
                }
                if (count > 0) {
                    average =
                        total / count + DayStartUtils.getLocalDayStartSeconds(System.currentTimeMillis() / 1000)
                }
            }
            // Wake-up times get no noon shift, because they normally fall on a single side of
            // midnight.
            3 -> {
                /*设备唤醒时间先减去当天0点再求平均，再加上今天的0点*/
                total = 0
                timeList?.let {
                    for (second in timeList) {
                        if (second > 0) {
                            val dayStartSeconds = DayStartUtils.getLocalDayStartSeconds(second)
                            total += (second - dayStartSeconds)
                            count++
                        }
                    }
                }
                if (count > 0) {
                    average =
                        total / count + DayStartUtils.getLocalDayStartSeconds(System.currentTimeMillis() / 1000)
                }
            }

            // Every entry counts here, zeros included, so a day with no awakenings lowers the
            // average.
            4, 5, 6, 8 -> { // 躺床时长，夜醒次数，夜醒时长，睡觉次数
                total = 0
                timeList?.let {
                    for (second in timeList) {
                        total += second
                        count++
                    }
                }
                if (count > 0) {
                    average = total / count
                }
            }

            7 -> { //睡觉时长
                total = 0
                timeList?.let {
                    for (second in timeList) {
                        if (second > 0) {
                            total += second
                            count++
                        }
                    }
                }
                if (count > 0) {
                    average = total / count
                }
            }

            else -> {

            }
        }
        AppLogger.logVerbose(TAG, "计算睡眠研究平均值:$type, 原始数据:$timeList 总值:$total 数量:$count 均值:$average")
        return average
    }
    
    /**
     * Null fields on a day are not collected, so that day does not count toward that field's mean.
     * The passed weekMonthReport is changed and then returned.
     */
    fun aggregateIntoCycleReport(
        reportList: MutableList<DailyBelvaViaReport>,
        weekMonthReport: SleepHealthCycleReport
    ): SleepHealthCycleReport {
        val reportMap = mutableMapOf<Int, ArrayList<Long>>()
        reportMap[1] = ArrayList() //avePrepareBedTime
        reportMap[2] = ArrayList() //aveDeviceBedTime
        reportMap[3] = ArrayList() //aveDeviceWakeupTime
        reportMap[4] = ArrayList() //aveBedTimeDuration
        reportMap[5] = ArrayList() //aveNightAwakeCount
        reportMap[6] = ArrayList() //aveNightAwakeDuration
        reportMap[7] = ArrayList() //aveSleepDuration
        reportMap[8] = ArrayList() //aveSleepCount
        
        reportList.forEach { dayReport ->
            dayReport.avePrepareBedTime?.let { reportMap[1]?.add(it.toLong()) }
            dayReport.aveDeviceBedTime?.let { reportMap[2]?.add(it.toLong()) }
            dayReport.aveDeviceWakeupTime?.let { reportMap[3]?.add(it.toLong()) }
            dayReport.aveBedTimeDuration?.let { reportMap[4]?.add(it.toLong()) }
            dayReport.aveNightAwakeCount?.let { reportMap[5]?.add(it.toLong()) }
            dayReport.aveNightAwakeDuration?.let { reportMap[6]?.add(it.toLong()) }
            dayReport.aveSleepDuration?.let { reportMap[7]?.add(it.toLong()) }
            dayReport.aveSleepCount?.let { reportMap[8]?.add(it.toLong()) }
        }
        AppLogger.logVerbose(TAG, "计算聚合数据结果: $reportList")
        weekMonthReport.avePrepareBedTime = averageByType(1,reportMap[1])
        weekMonthReport.aveDeviceBedTime = averageByType(2,reportMap[2])
        weekMonthReport.aveDeviceWakeupTime = averageByType(3,reportMap[3])
        weekMonthReport.aveBedTimeDuration = averageByType(4,reportMap[4])
        // The Long mean is narrowed to Int for these Int fields.
        weekMonthReport.aveNightAwakeCount = averageByType(5,reportMap[5]).toInt()
        weekMonthReport.aveNightAwakeDuration = averageByType(6,reportMap[6]).toInt()
        weekMonthReport.aveSleepDuration = averageByType(7,reportMap[7]).toInt()
        weekMonthReport.aveSleepCount = averageByType(8,reportMap[8]).toInt()
        AppLogger.logVerbose(TAG, "平均值计算结果: $weekMonthReport")
        return weekMonthReport
    }
    
    fun List<BelvaViaReport>.filterLongSleeps() : List<BelvaViaReport> {
        // Keeps segments of at least 3 × 60 × 60 = 10800 in sleepDuration. They are sorted in the
        // reverse of BelvaViaReport's own compareTo order, so the element first in that reversed
        // order comes first.
        return filter { it.sleepDuration >= 3 * 60 * 60 }
            .sortedWith { o1, o2 -> o2.compareTo(o1) }
    }

    fun fillDailyAverages(
        segSleepLists: List<BelvaViaReport>,
        dayReport: DailyBelvaViaReport
    ) {
        // The three clock fields come only from the first long segment. If no segment reaches the
        // threshold, those fields are left as they were.
        val list = segSleepLists.filterLongSleeps()
        AppLogger.logVerbose(TAG, "筛选出报告的长睡眠数据: $list")
        if (!list.isNullOrEmpty()) {
            val dayReportSegment = list.first()
            dayReport.avePrepareBedTime = dayReportSegment.prepareBedTime
            dayReport.aveDeviceBedTime = dayReportSegment.deviceBedTime
            dayReport.aveDeviceWakeupTime = dayReportSegment.deviceWakeupTime
        }
        // The remaining fields use every segment, short ones included. Bed time duration is a
        // mean, so 28800 and 3600 give 16200. The awake count, awake duration, sleep duration and
        // sleep count are totals, despite their ave names.
        if (!segSleepLists.isNullOrEmpty()) {
            /*躺床时长取平均值*/
            var countBedTimeDuration = 0L
            segSleepLists.forEach { segment ->
                countBedTimeDuration += segment.bedTimeDuration
            }
            dayReport.aveBedTimeDuration = countBedTimeDuration / segSleepLists.size
            
            /*夜间醒来次数累加*/
            var countNightAwakeCount = 0
            segSleepLists.forEach { segment ->
                countNightAwakeCount += segment.nightAwakeCount
            }
            dayReport.aveNightAwakeCount = countNightAwakeCount
            
            /*夜间醒来时长累加*/
            var countNightAwakeDuration = 0
            segSleepLists.forEach { segment ->
                countNightAwakeDuration += segment.nightAwakeDuration
            }
            dayReport.aveNightAwakeDuration = countNightAwakeDuration
            
            /*睡眠时长累加*/
            
            var countSleepDuration = 0
            segSleepLists.forEach { segment ->
                countSleepDuration += segment.sleepDuration.toInt()
            }
            dayReport.aveSleepDuration = countSleepDuration
            
            /*睡眠次数累加*/
            var countSleepCount = 0
            segSleepLists.forEach { segment ->
                countSleepCount += segment.sleepCount
            }
            dayReport.aveSleepCount = countSleepCount
        }
    }
    
    /**
     * Collects fields the same way as aggregateIntoCycleReport, but writes the averages into a new
     * DailyBelvaViaReport with the given start and view tag. The input list is attached as
     * dayReportList.
     */
    fun aggregateDailyReports(
        reportList: MutableList<DailyBelvaViaReport>,
        startTimestamp:Long,
        viewTag:String
    ):DailyBelvaViaReport{
        AppLogger.logVerbose(TAG, "计算周月数据: $reportList")
        val dayReport = DailyBelvaViaReport(startTimestamp,viewTag)
        val reportMap = mutableMapOf<Int, ArrayList<Long>>()
        reportMap[1] = ArrayList() //avePrepareBedTime
        reportMap[2] = ArrayList() //aveDeviceBedTime
        reportMap[3] = ArrayList() //aveDeviceWakeupTime
        reportMap[4] = ArrayList() //aveBedTimeDuration
        reportMap[5] = ArrayList() //aveNightAwakeCount
        reportMap[6] = ArrayList() //aveNightAwakeDuration
        reportMap[7] = ArrayList() //aveSleepDuration
        reportMap[8] = ArrayList() //aveSleepCount
        
        reportList.forEach { dayReport ->
            dayReport.avePrepareBedTime?.let { reportMap[1]?.add(it.toLong()) }
            dayReport.aveDeviceBedTime?.let { reportMap[2]?.add(it.toLong()) }
            dayReport.aveDeviceWakeupTime?.let { reportMap[3]?.add(it.toLong()) }
            dayReport.aveBedTimeDuration?.let { reportMap[4]?.add(it.toLong()) }
            dayReport.aveNightAwakeCount?.let { reportMap[5]?.add(it.toLong()) }
            dayReport.aveNightAwakeDuration?.let { reportMap[6]?.add(it.toLong()) }
            dayReport.aveSleepDuration?.let { reportMap[7]?.add(it.toLong()) }
            dayReport.aveSleepCount?.let { reportMap[8]?.add(it.toLong()) }
        }
        dayReport.avePrepareBedTime = averageByType(1,reportMap[1])
        dayReport.aveDeviceBedTime = averageByType(2,reportMap[2])
        dayReport.aveDeviceWakeupTime = averageByType(3,reportMap[3])
        dayReport.aveBedTimeDuration = averageByType(4,reportMap[4])
        dayReport.aveNightAwakeCount = averageByType(5,reportMap[5]).toInt()
        dayReport.aveNightAwakeDuration= averageByType(6,reportMap[6]).toInt()
        dayReport.aveSleepDuration= averageByType(7,reportMap[7]).toInt()
        dayReport.aveSleepCount = averageByType(8,reportMap[8]).toInt()
        dayReport.dayReportList = reportList
        return dayReport
    }
   
}
