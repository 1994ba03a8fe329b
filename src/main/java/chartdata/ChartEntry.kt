package chartdata

import com.github.mikephil.charting.data.Entry

/**
 * A chart point at a sample time in milliseconds within a measurement.
 */
class ChartEntry(dataTime: Int, dataValue: Float) : Entry(dataTime.toFloat(), dataValue)
