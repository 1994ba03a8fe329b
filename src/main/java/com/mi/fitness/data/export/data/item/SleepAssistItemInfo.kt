package com.mi.fitness.data.export.data.item

import app.log.AppLogger
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * A series of [count] sampled values, the first taken at [firstRecordTime],
 * then one every [sampleUnit] seconds.
 */
data class SleepAssistItemInfo(
    val firstRecordTime: Long,
    val sampleUnit: Short,
    val count: Short,
    val values: Array<Number>
) : Serializable {
    var sumValue = 0
    var avgValue = 0
    var maxValue = -1 // stays -1 until a positive sample has been found
    var minValue = -1 // stays -1 until a positive sample has been found

    /**
     * Computes avgValue, sumValue, maxValue and minValue from the positive samples whose
     * time lies within [startTime, endTime]; leaves them unchanged if there are none.
     */
    fun computeIntMeanValues(startTime: Long, endTime: Long) {
        val countValid = count.toInt()
        var validCount = 0
        var SumValue = 0
        var maxValue_ = -1
        var minValue_ = -1
        for (i in 0 until countValid) {
            // This is the sample's own time. For example, firstRecordTime 1000, sampleUnit 60 and
            // i 3 give 1180. Both ends of the range are inclusive.
            val time = this.firstRecordTime + sampleUnit * i
            if (time in startTime..endTime) {
                val value = values[i].toInt()
                // Zero and negative samples are skipped entirely, so they neither lower the mean
                // nor become the minimum.
                if (value > 0) {
                    validCount++
                    SumValue += value
                    if (maxValue_ == -1 || maxValue_ < value) {
                        maxValue_ = value
                    }
                    if (minValue_ == -1 || minValue_ > value) {
                        minValue_ = value
                    }
                }
            }
        }
        // The fields are only overwritten when some sample qualified, so results from an earlier
        // call survive an empty window.
        if (validCount > 0) {
            // For example, samples 50, 51 and 51 sum to 152, and 152 / 3 = 50.67 rounds to 51.
            avgValue = (SumValue * 1.0f / validCount).roundToInt()
            sumValue = SumValue
            maxValue = maxValue_
            minValue = minValue_
        }
    }

    /**
     * Resamples the values into 1800 s slots. The slot holding the overall maximum keeps that
     * maximum, the slot holding the overall minimum keeps that minimum, every other slot gets
     * the mean of its positive samples. The result starts at firstRecordTime + [zoneOffset].
     */
    fun computeVisibleSnoreDecibelArray(zoneOffset: Int): SleepAssistItemInfo {
        // This local shadows the property, so this.sampleUnit below still means the source
        // spacing.
        val sampleUnit = 1800
        var maxValue = 0f
        var minValue = 0f
        var maxValidTime = 0L
        var minValidTime = 0L
        val maxCount = count
        for (i in 0 until maxCount) {
            val v = values[i].toFloat()
            if (v > 0) {
                // The strict comparisons keep the earliest time when the extreme value repeats.
                if (maxValue < v) {
                    maxValue = v
                    maxValidTime = this.firstRecordTime + i.toLong() * this.sampleUnit
                }
                if (minValue == 0f || minValue > v) {
                    minValue = v
                    minValidTime = this.firstRecordTime + i.toLong() * this.sampleUnit
                }
            }
        }
        val logText =
            "max($maxValidTime, $maxValue), min($minValidTime, $minValue), $this"
        AppLogger.logVerbose("SleepAssistItemInfo", logText)
        // number of original samples per 1800 s slot
        val noneZeroCount: Int = sampleUnit / this.sampleUnit
        // With a spacing of 60 s there are 30 samples per slot. A count of 95 gives 3 here, and
        // the inclusive loop adds a fourth, partial slot covering samples 90 to 94.
        val segmentCount: Int = maxCount / noneZeroCount
        val noZeroValues = mutableListOf<Number>()
        for (i in 0..segmentCount) {
            val s = i * noneZeroCount
            var e = (i + 1) * noneZeroCount
            // When count divides evenly, the last pass has s == maxCount and adds nothing.
            if (s < maxCount) {
                if (e > maxCount) {
                    e = maxCount.toInt()
                }
                val sTime = this.firstRecordTime + s * this.sampleUnit
                val eTime = this.firstRecordTime + e * this.sampleUnit
                // Slots are half-open [sTime, eTime). The maximum is checked first, so it wins
                // when both extremes share a slot.
                val avgValue = if (sTime <= maxValidTime && maxValidTime < eTime) {
                    maxValue
                } else if (sTime <= minValidTime && minValidTime < eTime) {
                    minValue
                } else {
                    var value = 0f
                    var count = 0
                    for (j in s until e) {
                        val v = values[j].toFloat()
                        if (v > 0) {
                            value += v
                            count++
                        }
                    }
                    if (count == 0) 0f else value / count
                }
                noZeroValues.add(avgValue)
            }
        }
        // Only the start time is shifted. Values and spacing are unaffected by zoneOffset.
        val time = this.firstRecordTime + zoneOffset
        val count = noZeroValues.size.toShort()
        return SleepAssistItemInfo(time, sampleUnit.toShort(), count, noZeroValues.toTypedArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepAssistItemInfo) return false
        if (firstRecordTime != other.firstRecordTime) return false
        if (sampleUnit != other.sampleUnit) return false
        if (count != other.count) return false
        if (!values.contentEquals(other.values)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = firstRecordTime.hashCode()
        result = 31 * result + sampleUnit
        result = 31 * result + count
        result = 31 * result + values.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "{firstRecordTime = $firstRecordTime, count = $count, sampleUnit = $sampleUnit s , value = ${values.contentToString()} }"
    }

}
