/*
 * Restricts an Int to the origins 0 (DYNAMIC) and 1 (AMBULATORY_ADJUST), as used on
 * BloodPressureItem.origin. Runtime retention keeps the annotation visible to reflection.
 */
package com.mi.fitness.data.export.data.aggregation

import androidx.annotation.IntDef

/**
 *
 * @see [BloodPressureOrigin.DYNAMIC]
 * @see [BloodPressureOrigin.AMBULATORY_ADJUST]
 */
@IntDef(BloodPressureOrigin.DYNAMIC, BloodPressureOrigin.AMBULATORY_ADJUST)
@Retention(AnnotationRetention.RUNTIME)
annotation class BloodPressureOrigin {
    companion object {
        const val DYNAMIC = 0
        const val AMBULATORY_ADJUST = 1
    }
}
