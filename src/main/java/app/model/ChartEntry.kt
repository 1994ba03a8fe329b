package app.model

/**
 * A timed bar entry whose chart value is set after the entry is built; highAvgValue and
 * lowAvgValue are the averages of the high and low pressure readings it stands for.
 */
open class ChartEntry(x: Int, vals: FloatArray?) : TimedChartEntry(x.toFloat(), vals ?: FloatArray(0)) {
    var highAvgValue = 0
    var lowAvgValue = 0

    fun setChartValue(value: Int) {
        y = value.toFloat()
    }

    open fun getValue(): Float = y
}
