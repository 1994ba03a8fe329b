/*
 * Ties the generic ChartRecyclerView to ExtendedStyle configs and a BarChartDrawer, building the
 * style by parsing the view's XML attributes through StyleReader.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.util.AttributeSet
import app.style.ExtendedStyle
import app.style.StyleReader
import chart.bar.BarChartDrawer
import com.xiaomi.fitness.chart.view.ChartRecyclerView

class BelvaViaChartRecyclerView(context: Context, attrs: AttributeSet) :
    ChartRecyclerView<ExtendedStyle, BarChartDrawer>(context, attrs) {

    override fun createConfig(context: Context, attrs: AttributeSet?): ExtendedStyle {
        return StyleReader.parseExtendedStyle(context, attrs)
    }
}
