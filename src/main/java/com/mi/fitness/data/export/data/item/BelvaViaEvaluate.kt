/*
 * Declares a source-only Int annotation whose allowed values are the five evaluation levels below,
 * so lint can flag any other number used where it is applied.
 */
package com.mi.fitness.data.export.data.item

import androidx.annotation.IntDef

@IntDef(
    BelvaViaEvaluate.VERY_SATISFIED,
    BelvaViaEvaluate.SATISFIED,
    BelvaViaEvaluate.NEUTRAL,
    BelvaViaEvaluate.DISSATISFIED,
    BelvaViaEvaluate.VERY_DISSATISFIED
)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE
)
@Retention(AnnotationRetention.SOURCE)
annotation class BelvaViaEvaluate(
) {
    companion object{
        /**
         * The scale runs from 1 to 5, with VERY_SATISFIED at 1 and VERY_DISSATISFIED at 5.
         */
        const val VERY_SATISFIED: Int = 1
        const val SATISFIED: Int = 2
        const val NEUTRAL: Int = 3
        const val DISSATISFIED: Int = 4
        const val VERY_DISSATISFIED: Int = 5
    }
}
