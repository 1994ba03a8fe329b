/*
 * Maps a numeric type to a newly created MeasureFilter on each call and returns that filter's
 * verdict after logging the inputs; one shared instance is available through getInstance.
 */
package app.filter

import log2.FitnessLog

class FilterDataManager {
    /**
     * 过滤数据
     *
     * @param type 过滤的数据类型
     *  1 上传所有数据
     *  2 高血压人群，只能上传入组之后的数据
     *  3 动态血压，只上传设备上排程范围内的数据
     *  4 BP_Rhythm，只上传入组之后的数据
     *  5 睡眠呼吸暂停，只上传入组前1小时之后的数据
     *  6 睡眠数据采集，上传所有数据
     * @param measureTime 测试的时间
     * @return 是否保留过滤后的数据，true:保留，false:不保留
     */
    fun filter(type: Int, measureTime: Long?, measureId: Long? = 0L): Boolean {
        FitnessLog.logWarn(
            "FilterDataManager",
            "filter type:$type , meashureTime:$measureTime , measureId:$measureId"
        )
        // An unknown type gives null and so false, which drops the data; measureId reaches only
        // the schedule filter of type 3.
        val result = when (type) {
            1 -> AcceptAllFilter()
            2 -> HbpmFilter()
            3 -> BloodPressureScheduleFilter(measureId = measureId)
            4 -> BpRhythmFilter()
            5 -> SleepApneaFilter()
            6 -> BelvaViaFilter()
            else -> null
        }?.accept(measureTime) ?: false
        return result
    }


    companion object {
        private val INSTANCE = FilterDataManager()

        @JvmStatic
        fun getInstance(): FilterDataManager {
            return INSTANCE
        }
    }
}
