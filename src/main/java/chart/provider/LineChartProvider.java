/*
 * Adds direct line-data access to a highlightable chart provider.
 */
package chart.provider;

import com.github.mikephil.charting.data.LineData;

public interface LineChartProvider extends HighlightChartProvider {
    LineData getLineData();
}
