/*
 * Wraps the given HomeFragment in a MainTab built from 0, the default chart title and icon, and
 * -1.
 */
package fragment.factory

import app.chart.ChartParams
import app.chart.ChartTypes
import app.about.binding.MainTab
import app.home.HomeFragment

class FragmentFactory {

    fun create(fragment: HomeFragment): MainTab {
        return MainTab(0, ChartTypes.DEFAULT_TITLE, ChartParams.DEFAULT_ICON, fragment, -1)
    }

}
