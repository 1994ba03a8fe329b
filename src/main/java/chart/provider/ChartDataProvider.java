/*
 * Read-only view of a chart's data, its Y range, highlight distance and visible-value limit.
 */
package chart.provider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartDataProvider {
    ChartData getData();


    float getYChartMax();


    float getYChartMin();


    float getMaxHighlightDistance();


    int getMaxVisibleCount();
}
