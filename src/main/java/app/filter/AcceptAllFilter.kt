/*
 * Keeps every measurement, including one with a null time.
 */
package app.filter

/**
 * 保存所有数据，即不过滤任何数据
 *
 */
class AcceptAllFilter : MeasureFilter {
    override fun accept(measureTime: Long?): Boolean {
        return true
    }
}
