/*
 * Builds the MainTab for a MineFragment from the MINE title and icon constants plus fixed numeric
 * arguments.
 */
package app.chart.config

import app.about.binding.MainTab
import app.mine.MineFragment
import app.mine.TabIcons
import app.mine.TabTitles

class ChartConfigFactory {
    fun createChartConfig(fragment: MineFragment): MainTab {
        return MainTab(2, TabTitles.MINE, TabIcons.MINE, fragment, -1)
    }
}
