package app.touch

import app.model.TimedChartEntry

/**
 * Told which bar of a chart was selected by a touch; entry is null when the touch hit no bar.
 */
open class ChartItemClickListener {
    open fun onItemClick(entry: TimedChartEntry?, position: Int) {
    }
}
