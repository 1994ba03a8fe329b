/*
 * A chart RecyclerView whose config is an AnimatedViewStyle, read from the layout attributes by
 * StyleReader.parseMainStyle during the base constructor.
 */
package com.xiaomi.fitness.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import decoration.ChartItemDecoration;
import app.style.AnimatedViewStyle;
import app.style.StyleReader;

public class BarChartRecyclerView extends ChartRecyclerView<AnimatedViewStyle, ChartItemDecoration> {

    public BarChartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AnimatedViewStyle createConfig(Context context, AttributeSet attrs) {
        return StyleReader.parseMainStyle(context, attrs);
    }

}
