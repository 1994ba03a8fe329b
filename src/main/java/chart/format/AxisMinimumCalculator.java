/*
 * Computes a Y-axis minimum for a line data set within its chart.
 */
package chart.format;

import com.github.mikephil.charting.data.LineDataSet;
import chart.provider.LineChartProvider;

/**
 * 测量点中Y轴的最小值
 */
public interface AxisMinimumCalculator {
 float calculateMinimum(LineDataSet mDataSet, LineChartProvider mChart);
}
