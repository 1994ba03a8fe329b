/*
 * Mutable axis state: range, tick values, visibility, label colour, segment count, offsets,
 * spacing and the label formatter. Setters store values with no checks. A maximum below the
 * minimum, or a negative segment count, is kept exactly as given.
 */
package app.chart;

import android.graphics.Color;

/**
 * Base of the RecyclerView chart axes: value range, the tick entries, the number of segments, the
 * axis offsets and the formatter of the labels.
 */
public class ChartBase {
    public float minValue;
    public float maxValue;
    /**
     * Starts as an empty array rather than null, so code that walks the ticks sees none before any
     * are set.
     */
    public float[] entries = new float[0];
    public boolean visible = true;
    public int textColor = Color.BLACK;
    protected int segments;
    protected float offsetX;
    protected float offsetY;
    protected float spacing;
    protected ValueFormatter valueFormatter;

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public int getSegments() {
        return segments;
    }

    public void setSegments(int count) {
        this.segments = count;
    }

    /**
     * Reads the same field as getSegments; the two names give one count.
     */
    public int getStepCount() {
        return segments;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    /**
     * Without a formatter set, labels are printed with no decimals.
     */
    public ValueFormatter getValueFormatter() {
        // The default is created once and then kept, so later calls return that same instance.
        // Setting the formatter to null brings a fresh default back on the next call.
        if (valueFormatter == null) {
            valueFormatter = new ChartFormatter(0);
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
