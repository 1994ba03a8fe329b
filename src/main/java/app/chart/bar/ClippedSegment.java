package app.chart.bar;

import android.graphics.RectF;

/**
 * One stacked part of a bar: its bounds, colour, and whether its top corners are rounded.
 */
public class ClippedSegment extends RectF {
    public final int color;
    public final boolean isCurved;

    public ClippedSegment(float left, float top, float right, float bottom, int color, boolean isCurved) {
        super(left, top, right, bottom);
        this.color = color;
        this.isCurved = isCurved;
    }
}
