/*
 * Turns a sport evaluation's status code and time into list text.
 */
package healthdata2

import healthres.StringIds
import app.process.getString2
import app.util2.DateUtils
import com.mi.research.health.bean.ProjectItem

data class SportData(
    var sportStatus: Int,
    var evaluateTime: Long,
) : ProjectItem(5, 104) {
    /**
     * Codes 1 to 4 have sport labels, while 0 and any other code reuse the heart-rate
     * not-collected string.
     */
    val statusText
        get() = when (sportStatus) {
            1 -> getString2(StringIds.SPORT_LIST_TEXT_TENDENCY)
            2 -> getString2(StringIds.SPORT_LIST_TEXT_INSUFFICIENT)
            3 -> getString2(StringIds.SPORT_LIST_TEXT_EXCEED)
            4 -> getString2(StringIds.SPORT_LIST_TEXT_STANDARD)
            else -> getString2(StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_NO_COLLECTED)
        }

    /**
     * Prints the label followed directly by the evaluation time converted to a local date.
     */
    fun getEvaluateText() = getString2(StringIds.SPORT_LIST_TEXT_EVALUATE_TIME) + DateUtils.formatDate(DateUtils.toLocalDate(evaluateTime))

}
