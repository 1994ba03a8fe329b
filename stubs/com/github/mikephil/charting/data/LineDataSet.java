// Stand-in for MPAndroidChart's LineDataSet (not served by any registry).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The points of one line and how it is drawn. */
public class LineDataSet {
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> mEntries;
    private final String mLabel;
    private Mode mMode = Mode.LINEAR;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawValues = true;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Sets the line colours; segment i takes colour i modulo their count. */
    public void setColors(int... colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    /** Whether the area under the line is filled with the line colour. */
    public void setDrawFilled(boolean drawFilled) {
        mDrawFilled = drawFilled;
    }

    public boolean isDrawFilled() {
        return mDrawFilled;
    }

    /** Whether each point's value is written above it. */
    public void setDrawValues(boolean drawValues) {
        mDrawValues = drawValues;
    }

    public boolean isDrawValues() {
        return mDrawValues;
    }

    /** Sets the colour of the point circles. */
    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** Whether a circle marks each point. */
    public void setDrawCircles(boolean drawCircles) {
        mDrawCircles = drawCircles;
    }

    public boolean isDrawCircles() {
        return mDrawCircles;
    }

    /** The largest y of the points (-Float.MAX_VALUE without points). */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    /** The smallest y of the points (Float.MAX_VALUE without points). */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mEntries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    /** The spread of the y values, 0 without points. */
    public float getYRange() {
        return mEntries.isEmpty() ? 0f : getYMax() - getYMin();
    }
}
