/*
 * Declares a source-only Int annotation limited to the five rating constants below, so lint can
 * flag any other value at annotated fields, functions, parameters and locals. SOURCE retention
 * keeps it out of compiled classes.
 */
package com.mi.fitness.data.export.data.item

import androidx.annotation.IntDef

@IntDef(
    BelvaViaSpirit.EXCELLENT,
    BelvaViaSpirit.GOOD,
    BelvaViaSpirit.AVERAGE,
    BelvaViaSpirit.POOR,
    BelvaViaSpirit.VERY_POOR
)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE
)
@Retention(AnnotationRetention.SOURCE)
annotation class BelvaViaSpirit(
) {
    companion object{
        /**
         * 1 is best and 5 is worst, the same direction as BelvaViaEvaluate.
         */
        const val EXCELLENT: Int = 1
        const val GOOD: Int = 2
        const val AVERAGE: Int = 3
        const val POOR: Int = 4
        const val VERY_POOR: Int = 5
    }
}
