package healthdata2

import healthres.StringIds
import process.getString2
import com.mi.research.health.bean.ProjectItem

data class BelvaViaHomeData(
    var belvaViaStatus: Int,
    var sleepProblemType: Int,
    override val startTime: Int,
    override val endTime: Int,
) : ProjectItem(6, 105) {
    /**
     * Codes 0 to 2 have their own texts; any other value, including negatives, reads as normal.
     */
    val statusText
        get() = when (belvaViaStatus) {
            0 -> StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_TO_BE_SURVEYED.getString2()
            1 -> StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_ABNORMAL.getString2()
            2 -> StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_TO_BE_COLLECTED.getString2()
            else -> StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_NORMAL.getString2()
        }

    /**
     * Codes 0 to 5 are named; any other value, including negatives, falls through to the
     * poor-sleep text.
     */
    val problemText
        get() = when (sleepProblemType) {
            0 -> StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_NORMAL_SLEEP.getString2()
            1 -> StringIds.SLEEP_RESEARCH_HOME_LIST_UNEXPLAINED_AWAKENING.getString2()
            2 -> StringIds.SLEEP_RESEARCH_HOME_LIST_PREMATURE_AWAKENING.getString2()
            3 -> StringIds.SLEEP_RESEARCH_HOME_LIST_DIFFICULTY_FALLING_ASLEEP.getString2()
            4 -> StringIds.SLEEP_RESEARCH_HOME_LIST_CONSTANTLY_MISSED_TIME.getString2()
            5 -> StringIds.SLEEP_RESEARCH_HOME_LIST_ATTENTION_SLEEP.getString2()
            else -> StringIds.SLEEP_RESEARCH_HOME_LIST_POOR_SLEEP.getString2()
        }
}
