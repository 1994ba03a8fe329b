/*
 * Builds SteppedAxis instances and sets their range and number of segments. Each factory sets the
 * range before calling setSegments, because setSegments fills the entry values from the current
 * max and min.
 */
package app.render;

import app.style.ViewStyle;

public class AxisFactory<V extends ViewStyle> extends SteppedAxis {
    public static AxisFactory create(ViewStyle viewStyle, float max, int count) {
        AxisFactory steppedAxis = new AxisFactory(viewStyle);
        steppedAxis.maxValue = max;
        steppedAxis.setSegments(count);
        // stepCount is set to match the segment count and is what getStepCount reports.
        steppedAxis.stepCount = count;
        return steppedAxis;
    }

    public static AxisFactory createWithRange(ViewStyle viewStyle, float max, float min, int count) {
        AxisFactory steppedAxis = new AxisFactory(viewStyle);
        steppedAxis.maxValue = max;
        steppedAxis.minValue = min;
        steppedAxis.setSegments(count);
        steppedAxis.stepCount = count;
        return steppedAxis;
    }

    /**
     * Changes the axis that is passed in, not this one, and returns that same axis.
     */
    public AxisFactory configureSteps(AxisFactory steppedAxis, float max, int count) {
        AxisFactory axisFactory1 = steppedAxis;
        axisFactory1.setMaxValue(max);
        axisFactory1.setSegments(count);
        axisFactory1.stepCount = count;
        return axisFactory1;
    }

    /**
     * Raises max to at least 4 and adds 25% headroom above that floor, so 2 becomes 4 and 8
     * becomes 10; it then uses four segments and leaves stepCount unchanged.
     */
    public AxisFactory configureMinimum(AxisFactory steppedAxis, float max) {
        float minimum = (float) 4;
        max = Math.max(max, minimum);
        if (max != minimum) {
            max += max / ((float) 4);
        }
        steppedAxis.setMaxValue(max);
        steppedAxis.setSegments(4);
        return steppedAxis;
    }

    public AxisFactory(V stylableView) {
        super(stylableView);
    }
}
