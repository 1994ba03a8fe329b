/*
 * Cloud record of a red dot that can convert itself into a RedDotItem.
 */
package cloud

import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.RedDotItem
import app.util2.DayStartUtils

/**
 * 红点数据实体类
 */
data class RedDotEntity(
    override val sid: String,
    override val dataType: HomeDataType,
    override val updateTime: Long,
    override val timeInZero: Long
) : CloudEntity(sid, dataType, updateTime, timeInZero) {

    fun toRedDotItem(): RedDotItem {
        val dstOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
        // Shifts the stored day start from zone offset 0 to the current zone offset; the item
        // keeps both the shifted time and the original time.
        val dayStart = DayStartUtils.convertDayStartBetweenZones(timeInZero, 0, dstOffset)
        return RedDotItem(dataType, dayStart, timeInZero)
    }
}
