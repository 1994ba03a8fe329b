/*
 * Holds the default sid value "default" as a compile-time constant.
 */
package com.mi.fitness.data.export.data

object FitnessDataSid {
    const val SID_DEFAULT = "default"
}
