/*
 * Chart RecyclerView whose ExtendedStyle config is parsed from its XML attributes by StyleReader
 * and drawn by PressureBarChartRenderer; it only has the two-argument inflation constructor.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.util.AttributeSet
import app.style.ExtendedStyle
import app.style.StyleReader
import com.xiaomi.fitness.chart.view.ChartRecyclerView
import ui.chart.PressureBarChartRenderer

class BloodPressureChartRecyclerView : ChartRecyclerView<ExtendedStyle, PressureBarChartRenderer> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    override fun createConfig(context: Context, attrs: AttributeSet?): ExtendedStyle {
        return StyleReader.parseExtendedStyle(context, attrs)
    }
}
