/*
 * Cloud record for a daily report that adds a view tag and a string value to the base fields.
 */
package cloud

import com.mi.fitness.data.export.data.item.HomeDataType

class FitnessDailyReportEntity(
    override val sid: String, override val dataType: HomeDataType,
    override val updateTime: Long, override val timeInZero: Long,
    val viewTag: String, val value: String
) : CloudEntity(sid, dataType, updateTime, timeInZero) {

    /**
     * Appends the base description after its own fields.
     */
    override fun toString(): String {
        return "FitnessDailyReportEntity(sid=$sid, viewTag='$viewTag', value='$value')${super.toString()}"
    }
}
