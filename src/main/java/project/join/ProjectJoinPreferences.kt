/*
 * Persists per-project join timestamps and an ABPM join flag in the "project_prefer" preference
 * file, each through a BasePreferences delegate defaulting to 0L or false. getEarliestJoinTime
 * reads all five timestamps and reports the earliest one that was actually set.
 */
package project.join

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object ProjectJoinPreferences : BasePreferences() {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: ProjectJoinPreferences
        get() = this

    var projectJoinBloodPressureTime: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var projectJoinSleepTime: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var projectJoinHrTime: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var projectJoinSportInjuriesTime: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var projectJoinBelvaViaTime: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var IS_JOIN_ABPM: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)

    override fun getPrefsName(): String {
        return "project_prefer"
    }

    fun getEarliestJoinTime(): Long {
        // -1 means no positive timestamp was found, and unset times (0) are skipped. For example,
        // 0, 500, 300, 0, 0 gives 300, while all zeros return -1.
        var earliestJoinTime = -1L
        val timeList = listOf(
            projectJoinBloodPressureTime,
            projectJoinSleepTime,
            projectJoinHrTime,
            projectJoinSportInjuriesTime,
            projectJoinBelvaViaTime
        )

        for (time in timeList) {
            if (time > 0) {
                earliestJoinTime = if (earliestJoinTime == -1L) {
                    time
                } else {
                    minOf(time, earliestJoinTime)
                }
            }
        }

        return earliestJoinTime
    }

}
