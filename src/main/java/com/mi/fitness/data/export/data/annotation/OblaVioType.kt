/*
 * Runtime-retained annotation whose integer states are progress 0, early termination 1 and end 2.
 */
package com.mi.fitness.data.export.data.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class OblaVioType {

    companion object {
        const val PROGRESS = 0
        const val EARLY_TERMINATION = 1
        const val END = 2
    }
}
