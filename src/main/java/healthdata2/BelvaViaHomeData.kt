/*
 * Carries a home sleep-survey item's status and sleep-problem codes and maps each code to a
 * localized label.
 */
package healthdata2

import healthres.StringIds
import app.process.getString2
import com.mi.research.health.bean.ProjectItem

data class BelvaViaHomeData(
    var belvaViaStatus: Int,
    var sleepProblemType: Int,
    override val startTime: Int,
    override val endTime: Int,
) : ProjectItem(6, 105) {
    /**
     * Codes 0 to 2 have their own labels, and 3, negatives or any other value show the normal
     * state.
     */
    val statusText
        get() = when (belvaViaStatus) {
            0 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_TO_BE_SURVEYED)
            1 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_ABNORMAL)
            2 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_TO_BE_COLLECTED)
            else -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_NORMAL)
        }

    /**
     * Codes 0 to 5 map to specific problems, and any other code, including negatives, falls back
     * to the poor-sleep label.
     */
    val problemText
        get() = when (sleepProblemType) {
            0 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_STATE_NORMAL_SLEEP)
            1 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_UNEXPLAINED_AWAKENING)
            2 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_PREMATURE_AWAKENING)
            3 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_DIFFICULTY_FALLING_ASLEEP)
            4 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_CONSTANTLY_MISSED_TIME)
            5 -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_ATTENTION_SLEEP)
            else -> getString2(StringIds.SLEEP_RESEARCH_HOME_LIST_POOR_SLEEP)
        }
}
