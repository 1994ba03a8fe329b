/*
 * Receives aggregated high, low and bpm maxima, minima and averages, plus three time-bucketed
 * series for charts; both methods have empty default bodies, so an implementer overrides only what
 * it needs.
 */
package com.mi.fitness.data.export.data.aggregation.record

interface IBloodPressureData {

    fun updateMaxMinAvg(
        highMax: Int,
        highMin: Int,
        highAvg: Int,
        lowMax: Int,
        lowMin: Int,
        lowAvg: Int,
        bpmMax: Int,
        bpmMin: Int,
        bpmAvg: Int
    ) {
    }

    fun updateChartHelpList(
        highTimesList: List<TimesDataRecordInt>,
        lowTimesList: List<TimesDataRecordInt>,
        pulseTimesList: List<TimesDataRecordInt>,
    ) {
    }
}
