/*
 * Turns an axis value into its label text, given the axis.
 */
package chart.format;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 坐标值的格式化
 */
public interface AxisValueFormatter {

    String format(float value, AxisBase axis);
}
