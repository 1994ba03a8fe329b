/*
 * Keeps measurements taken at or after the stored blood-pressure join time and rejects null times.
 * HbpmFilter reads the same join time but uses a strict comparison, so a time equal to the join
 * time passes only here.
 */
package app.filter

import log2.FitnessLog
import project.join.ProjectJoinPreferences

/**
 * BP_Rhythm 的数据过滤器
 * 根据入组时间，入组前的数据不上传
 *
 */
class BpRhythmFilter : MeasureFilter {

    override fun accept(measureTime: Long?): Boolean {
        val projectJoinPreferences = ProjectJoinPreferences.instance
        val profectJoinTime = projectJoinPreferences.projectJoinBloodPressureTime
        FitnessLog.logWarn(
            "FilterDataManager",
            "BpRhythmFilter , measureTime : $measureTime , joinTime: $profectJoinTime"
        )

        // 时间>=入组时间，接受
        return measureTime != null && measureTime >= projectJoinPreferences.projectJoinBloodPressureTime
    }

}
