/*
 * Int constants for a breath-quality result. The IntDef lets lint check that annotated Int values
 * are one of these three, and the annotation is kept at runtime.
 */
package com.xiaomi.fit.fitness.sleep.algo.stage.data

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
        AlgoBreathQualityState.VALID_VALUE,
        AlgoBreathQualityState.SWITCH_OFF,
        AlgoBreathQualityState.SWITCH_ON_BUT_INVALID
)
@Retention(AnnotationRetention.RUNTIME)
annotation class AlgoBreathQualityState {
    companion object {
        /**
         * 有有效的呼吸质量服务返回
         */
        const val VALID_VALUE = 1

        const val SWITCH_OFF = 2

        const val SWITCH_ON_BUT_INVALID = 3
    }
}
