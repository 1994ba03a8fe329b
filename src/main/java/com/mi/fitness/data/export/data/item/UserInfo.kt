package com.mi.fitness.data.export.data.item

/**
 * These defaults apply when a field is omitted: height 180.0, weight 75.
 */
data class UserInfo(
    val height: Float = 180.0f,
    val weight: Float = 75f,
)
