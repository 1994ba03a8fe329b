/*
 * Data class cloud record for a device item that carries only the base fields.
 */
package cloud

import com.mi.fitness.data.export.data.item.HomeDataType

data class FitnessDeviceItemEntity(
    override val sid: String, override val dataType: HomeDataType,
    override val updateTime: Long, override val timeInZero: Long
) : CloudEntity(sid, dataType, updateTime, timeInZero)
