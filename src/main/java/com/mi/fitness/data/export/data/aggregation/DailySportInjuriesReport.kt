/*
 * Wraps the latest sports-injuries item for a time and tag, with "days" as the default tag; it
 * counts as empty until latestItem is set.
 */
package com.mi.fitness.data.export.data.aggregation

import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.SportsInjuriesItem

class DailySportInjuriesReport(override var time: Long, override val tag: String = "days"): DailyBasicReport() {
    override var sid: String = "default"
    var latestItem: SportsInjuriesItem? = null

    override fun isEmpty(): Boolean = latestItem == null
}
