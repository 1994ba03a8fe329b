/*
 * Extends the chart data view with a transformer and a highlight switch for each Y axis, plus the
 * visible X range, and narrows getData to bar, line, scatter, candle or bubble data.
 */
package chart.provider;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public interface HighlightChartProvider extends ChartDataProvider {

    /**
     * Narrows the inherited return type, so callers receive the typed data without casting.
     */
    BarLineScatterCandleBubbleData getData();


    Transformer getHighlightFor(YAxis.AxisDependency xKey);


    boolean isHighlightable(YAxis.AxisDependency xKey);


    float getHighestVisibleX();


    float getLowestVisibleX();

}
