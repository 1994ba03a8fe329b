/*
 * Keeps measurements later than one hour before the sleep join time, comparing in seconds. For
 * example, a join time of 10000 gives a cutoff of 6400, so 6400 is dropped, 6401 kept, and a null
 * time dropped.
 */
package app.filter

import log2.FitnessLog
import project.join.ProjectJoinPreferences

class SleepApneaFilter : MeasureFilter {

    override fun accept(measureTime: Long?): Boolean {
        val projectJoinPreferences =
            ProjectJoinPreferences.instance
        val projectJoinSleepTime =
            projectJoinPreferences.projectJoinSleepTime


        FitnessLog.logWarn(
            "FilterDataManager",
            "OsaFilter , measureTime:$measureTime , joinSleetTime:$projectJoinSleepTime"
        )

        // 接受的是：时间比入组时间早1个小时~现在的数据
        // 时间<=入组时间-1小时，过滤
        return measureTime != null && measureTime > projectJoinPreferences.projectJoinSleepTime - 60 * 60
    }

}
