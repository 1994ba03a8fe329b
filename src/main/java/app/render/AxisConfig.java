/*
 * Holds drawing settings for one chart axis, copied once from a ViewStyle at construction, plus a
 * check for which indexes get a tick.
 */
package app.render;

import app.chart.ChartBase;
import app.chart.ValueFormatter;
import app.style.ViewStyle;

public class AxisConfig extends ChartBase {
    public boolean animated;
    public boolean locked;
    public int paddingLeft;
    public int paddingTop;
    public int position;
    public int paddingRight;
    public float textSize;


    public <V extends ViewStyle> AxisConfig(V axisDigitConfig, int position, ValueFormatter valueFormatter) {
        this(axisDigitConfig, position);
        setValueFormatter(valueFormatter);
    }

    public <V extends ViewStyle> AxisConfig(V axisDigitConfig, int position) {
        this.position = position;
        setOffsetX(axisDigitConfig.minWidth);
        setOffsetY(axisDigitConfig.marginBottom);
        this.paddingLeft = axisDigitConfig.paddingStart;
        this.paddingTop = axisDigitConfig.maxWidth;
        this.paddingRight = axisDigitConfig.maxHeight;
        // Each field takes a value from a differently named style field, so changing the style
        // mapping needs care.
        this.textSize = axisDigitConfig.weight;
        this.locked = axisDigitConfig.isLocked;
        this.animated = axisDigitConfig.isHidden;
    }

    /**
     * Returns false for index -1; otherwise true when index is a multiple of rowIndex, so with
     * rowIndex 3 index 6 is a tick and index 7 is not. A rowIndex of 0 throws ArithmeticException.
     */
    public static boolean isTickPosition(int index, ViewStyle axisDigitConfig) {
        if (index == -1) {
            return false;
        }
        return index % axisDigitConfig.rowIndex == 0;
    }
}
