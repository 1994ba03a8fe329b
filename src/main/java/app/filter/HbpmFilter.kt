/*
 * Keeps measurements strictly after the stored blood-pressure join time, so a time equal to the
 * join time, or a null time, is rejected. The join time is read once for the log and again for the
 * comparison.
 */
package app.filter

import log2.FitnessLog
import project.join.ProjectJoinPreferences

// 高血压诊断模式
class HbpmFilter : MeasureFilter {

    override fun accept(measureTime: Long?): Boolean {
        val projectJoinPreferences =
            ProjectJoinPreferences.instance
        val projectJoinBloodPressureTime =
            projectJoinPreferences.projectJoinBloodPressureTime
        FitnessLog.logWarn(
            "FilterDataManager",
            "HbpmFilter , measureTime : $measureTime , joinTime:$projectJoinBloodPressureTime "
        )

        // 时间>入组时间，接受；时间<=入组时间，过滤
        return measureTime != null && measureTime > projectJoinPreferences.projectJoinBloodPressureTime
    }

}
