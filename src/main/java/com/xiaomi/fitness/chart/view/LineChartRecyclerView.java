/*
 * The line chart variant of ChartRecyclerView, whose config is an ExtendedStyle built from the
 * view's XML attributes through StyleReader.parseExtendedStyle.
 */
package com.xiaomi.fitness.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import decoration.ChartItemDecoration;
import app.style.ExtendedStyle;
import app.style.StyleReader;

public class LineChartRecyclerView extends ChartRecyclerView<ExtendedStyle, ChartItemDecoration> {

    public LineChartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ExtendedStyle createConfig(Context context, AttributeSet attrs) {
        return StyleReader.parseExtendedStyle(context, attrs);
    }

}
