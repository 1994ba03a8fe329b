/*
 * Turns a list of blood pressure readings into time-bucketed chart series and max/min/average
 * statistics, and writes both into an IBloodPressureData target. updateChartLists buckets readings
 * through TimeGrouper and builds three parallel lists, one entry per bucket, each holding distinct
 * values. computeStats makes a single pass over the same readings. The two methods share no state,
 * can run in either order, and each writes its results through one call on bpData.
 */
package bloodpressure

import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import com.mi.fitness.data.export.data.aggregation.record.IBloodPressureData
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import datasource.TimeGrouper
import kotlin.math.max

object BloodPressureStatsUpdater {
    fun updateChartLists(
        bpData: IBloodPressureData,
        bloodPressureList: List<BloodPressureItem>,
        dayStart: Long,
        timestampInc: Long,
    ) {
        // Each bucket key is turned into a Long timestamp below, and every bucket yields exactly
        // one entry in each of the three lists.
        val listByDate = TimeGrouper.groupByTime(dayStart, timestampInc, bloodPressureList)
        val systolicList = mutableListOf<TimesDataRecordInt>()
        val diastolicList = mutableListOf<TimesDataRecordInt>()
        val pulseList = mutableListOf<TimesDataRecordInt>()
        for (entry in listByDate) {
            val itemTimeStamp = entry.key.toLong()
            val bpList = entry.value
            val systolicItemList = mutableListOf<Int>()
            val diastolicItemList = mutableListOf<Int>()
            val pulseItemList = mutableListOf<Int>()
            // Values inside a bucket are deduplicated with a linear contains check and kept in
            // first-seen order, so pulses 70, 72, 70 become [70, 72]; readings with a null pulse
            // add nothing to the pulse list.
            bpList.forEach {
                if (!systolicItemList.contains(it.lowPressure)) systolicItemList.add(it.lowPressure)
                if (!diastolicItemList.contains(it.highPressure)) diastolicItemList.add(it.highPressure)
                it.pulse?.let {
                    if (!pulseItemList.contains(it)) pulseItemList.add(it)
                }
            }
            // Converts an internal measured data to TimesDataRecord format
            systolicList.add(TimesDataRecordInt(itemTimeStamp, systolicItemList))
            diastolicList.add(TimesDataRecordInt(itemTimeStamp, diastolicItemList))
            pulseList.add(TimesDataRecordInt(itemTimeStamp, pulseItemList))
        }
        // The three lists are built in the same loop, so they have equal length and are aligned by
        // index even when a bucket's pulse list is empty.
        bpData.updateChartHelpList(diastolicList, systolicList, pulseList)
    }

    fun computeStats(
        bpData: IBloodPressureData,
        bloodPressureList: List<BloodPressureItem>,
    ) {
        var sysSum: Int
        var sysAverage = 0
        var sysMax = 0
        var sysMin = 0
        var sysCount = 0
        var diaSum: Int
        var diaAverage = 0
        var diaMax = 0
        var diaMin = 0
        var pulseSum = 0
        var pulseMax = 0
        var pulseMin = 0
        var pulseCount = 0
        bloodPressureList
            .forEach {
                // A missing pulse becomes 0, which the positive check below excludes from all
                // pulse statistics.
                val pulse = it.pulse ?: 0
                val systolic = it.highPressure
                val diastolic = it.lowPressure
                if (pulse > 0) {
                    pulseSum += pulse
                    pulseCount++
                    pulseMax = max(pulse, pulseMax)
                    // A minimum of 0 means none has been seen yet; only positive pulses reach this
                    // check, so 0 can never be a real minimum.
                    if (pulseMin == 0 || pulse < pulseMin)
                        pulseMin = pulse
                }
                // A reading counts toward pressure statistics only when both values are positive,
                // and sysCount is then the divisor for both averages.
                if (systolic > 0 && diastolic > 0) {
                    sysSum = systolic
                    diaSum = diastolic
                    sysCount++
                    sysMax = max(sysMax, sysSum)
                    sysMin = if (sysMin == 0 || sysSum < sysMin) sysSum else sysMin
                    diaMax = max(diaMax, diaSum)
                    diaMin = if (diaMin == 0 || diaSum < diaMin) diaSum else diaMin
                    // sysAverage and diaAverage hold running sums here and become averages only
                    // after the division below.
                    sysAverage += sysSum
                    diaAverage += diaSum
                }
            }
        // Integer division truncates, so systolic values 120 and 125 give 245 / 2 = 122; with no
        // valid readings every pressure statistic stays 0.
        if (sysCount > 0) {
            sysAverage /= sysCount
            diaAverage /= sysCount
        }
        // The pulse average is computed inline and is 0 when no positive pulse was seen.
        bpData.updateMaxMinAvg(
            sysAverage,
            sysMax,
            sysMin,
            diaAverage,
            diaMax,
            diaMin,
            if (pulseCount > 0) pulseSum / pulseCount else 0,
            pulseMax,
            pulseMin
        )
    }
}
