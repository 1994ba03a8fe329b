package app.filter

/**
 * Times are in seconds. Each filter decides how a null time is handled.
 */
interface MeasureFilter {

    /**
     * 接受或过滤
     *
     * @param measureTime 时间戳，精确到秒级
     */
    fun accept(measureTime: Long?): Boolean

}
