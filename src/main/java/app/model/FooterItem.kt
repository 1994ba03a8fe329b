package app.model

/**
 * The entries of the charts drawn as lines of points (glucose sets, sleep-research entries):
 * a TimedChartEntry placed at its position in the list.
 */
open class FooterItem(position: Int, value: Float, timestamp: Long, type: Int) :
    TimedChartEntry(position.toFloat(), value, timestamp, type)
