/*
 * Picks the Y-axis floor for one line data set from that set's range and minimum and the extremes
 * of the chart's whole data.
 */
package chart.format;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import chart.provider.LineChartProvider;

/**
 * 测量点的最小值
 */
public class LineAxisMinimum implements AxisMinimumCalculator {

    @Override
    public float calculateMinimum(LineDataSet mDataSet, LineChartProvider mChart) {
        float dataMin;
        float max = mChart.getYChartMax();
        float min = mChart.getYChartMin();
        LineData mData = mChart.getLineData();
        float yRange = mDataSet.getYRange();
        // True for a set with positive range that dips below zero; e.g. a set from -5 to 5 gets a
        // floor of 0.
        boolean isFixedMin = yRange > 0 && mDataSet.getYMin() < 0;
        if (isFixedMin) {
            dataMin = 0;// 数值固定最小值为0
            return dataMin;
        } else {
            // 数据集非负时取 _default2，否则取 defaultMin
            float defaultMin = mData.getYMax() > 0.f ? 0.f : max;
            float _default2 = mData.getYMin() < 0.f ? 0.f : min;
            // E.g. set minimum 3 with chart data minimum -2 gives 0. A negative set reaches here
            // only with a range of zero or less, and then gets 0 if any chart data is above zero,
            // else the chart maximum.
            dataMin = mDataSet.getYMin() >= 0 ? _default2 : defaultMin;
            return dataMin;
        }
    }

}
