package healthdata2

import healthres.StringIds
import process.getString2
import app.util2.DateUtils
import com.mi.research.health.bean.ProjectItem

data class SportData(
    var sportStatus: Int,
    var evaluateTime: Long,
) : ProjectItem(5, 104) {
    /**
     * Status 0 and unknown codes reuse the heart-rate "not collected" string.
     */
    val statusText
        get() = when (sportStatus) {
            1 -> StringIds.SPORT_LIST_TEXT_TENDENCY.getString2()
            2 -> StringIds.SPORT_LIST_TEXT_INSUFFICIENT.getString2()
            3 -> StringIds.SPORT_LIST_TEXT_EXCEED.getString2()
            4 -> StringIds.SPORT_LIST_TEXT_STANDARD.getString2()
            else -> StringIds.HEART_RATE_INIT_LIST_STATUS_TEXT_NO_COLLECTED.getString2()
        }

    /**
     * The label and duration are joined with no separator added here.
     */
    fun getEvaluateText() = StringIds.SPORT_LIST_TEXT_EVALUATE_TIME.getString2() + DateUtils.formatDuration(evaluateTime)

}
