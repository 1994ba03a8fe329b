/*
 * Pairs a key string with a category, compared by value.
 */
package com.mi.fitness.data.export.data.item

data class SportReportKey(
    val key: String,
    val category: String
)
