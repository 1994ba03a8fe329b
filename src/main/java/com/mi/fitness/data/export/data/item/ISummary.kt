/*
 * Requires implementers to expose one Long timestamp.
 */
package com.mi.fitness.data.export.data.item

interface ISummary {
    val timeStamp: Long
}
