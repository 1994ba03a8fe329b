/*
 * Describes one dynamic blood pressure schedule (its time window, status code and optional result)
 * as list text.
 */
package healthdata2

import healthres.StringIds
import app.process.getFormattedString
import app.process.getString2
import app.util2.DateUtils
import com.mi.fitness.data.export.data.item.DynamicScheduleItem
import com.mi.research.health.bean.ProjectItem

data class DynamicBloodPressureData(
    var scheduleStartTime: Long,
    var scheduleEndTime: Long,
    var scheduleStatus: Int,
    var resultItem: DynamicScheduleItem?,
) : ProjectItem(3, 102) {
    /**
     * A present result wins over the status, and its high and low readings are shown with a
     * missing reading printed as 0. Without a result, status 0, 1 or 2 picks a label and any other
     * status gives no text.
     */
    val pressureText
        get() = resultItem?.let {
            getFormattedString(
                StringIds.DYNAMIC_SCHEDULE_LIST_PRESSURE_TEXT,
                it.scheduleHighPressure ?: 0,
                it.scheduleLowPressure ?: 0
            )
        } ?: if (scheduleStatus == 0) getString2(StringIds.DYNAMIC_SCHEDULE_LIST_STATUS_TO_BE_SCHEDULED)
        else if (scheduleStatus == 1) getString2(StringIds.DYNAMIC_SCHEDULE_LIST_STATUS_CANCEL)
        else if (scheduleStatus == 2) getString2(StringIds.DYNAMIC_SCHEDULE_LIST_STATUS_EXCEPTION)
        else ""

    val dateRangeText
        get() = getFormattedString(
            StringIds.DYNAMIC_SCHEDULE_LIST_DATE_RANGE_TEXT,
            DateUtils.format(scheduleStartTime, "MM/dd"),
            DateUtils.format(scheduleStartTime, "HH:mm"),
            DateUtils.format(scheduleEndTime, "MM/dd"),
            DateUtils.format(scheduleEndTime, "HH:mm")
        )

    /**
     * True only for status 1 or 2 with a result attached.
     */
    fun isScheduled() = (scheduleStatus == 1 || scheduleStatus == 2) && resultItem != null
}
