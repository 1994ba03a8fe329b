package chart.format;

import components.ChartBase;

/**
 * 坐标值的格式化
 */
public interface AxisValueFormatter {

    /**
     * Returns the label text for value on the given axis.
     */
    String format(float value, ChartBase axis);
}
