/*
 * Turns the entries of a bar data set into rectangle corners in a flat float buffer, four floats
 * per bar or stack segment. drawBars walks the entries and handles plain bars and stacked segments
 * separately. For each one it spreads barWidth around the entry's x, orders top and bottom by the
 * reversed flag, scales by scaleY and writes the rectangle through addVertices. The write position
 * is rewound at the end, so the buffer must hold every rectangle of one call.
 */
package app.chart.render;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBatch extends ChartBatch<IBarDataSet> {

    public int group = 0;
    public boolean reversed = false;
    public float barWidth = 1f;
    public int datasetIndex;
    public boolean stacked;

    public BarBatch(int max, int index, boolean stacked) {
        super(max);
        datasetIndex = index;
        this.stacked = stacked;
    }

    /**
     * Advances position by four; a write past buffer.length throws ArrayIndexOutOfBoundsException.
     */
    public void addVertices(float x1, float y1, float x2, float y2) {
        buffer[position++] = x1;
        buffer[position++] = y1;
        buffer[position++] = x2;
        buffer[position++] = y2;
    }

    public void drawBars(IBarDataSet set) {
        // scaleX limits how many entries are drawn: with 5 entries and scaleX 0.5, assigned is 2.5
        // and indices 0 to 2 are drawn.
        float assigned = set.getEntryCount() * scaleX;
        for (int i = 0; i < assigned; i++) {
            BarEntry entry = set.getEntryForIndex(i);
            if (entry == null) {
                continue;
            }
            float centerX = entry.getX();
            float component = entry.getY();
            float[] values = entry.getYVals();
            if (!stacked || values == null) {
                float left = centerX - (barWidth / 2f);
                float right = centerX + (barWidth / 2f);
                float top = 0f;
                float bottom = 0f;
                if (reversed) {
                    if (component >= 0f) {
                        bottom = component;
                    }
                    if (component <= 0f) {
                        top = component;
                    }
                } else {
                    if (component >= 0f) {
                        top = component;
                    }
                    if (component <= 0f) {
                        bottom = component;
                    }
                }
                // Only one edge is scaled: top when it is positive, else bottom. Unreversed with
                // scaleY 2, a value of 5 gives top 10 and bottom 0, while a value of -3 gives top
                // 0 and bottom -6.
                if (top > 0f) {
                    top *= scaleY;
                } else {
                    bottom *= scaleY;
                }
                addVertices(left, top, right, bottom);
            } else {
                // Positive segments stack up from 0 and negative ones up from minus the entry's
                // negative sum. For example, values 3, -2, 4, -1 with a negative sum of 3 give
                // segments 0..3, -3..-1, 3..7 and -1..0.
                float position = 0f;
                float negative = -entry.getNegativeSum();
                for (int j = 0; j < values.length; j++) {
                    float value = values[j];
                    float start;
                    float end;
                    if (value == 0f && (position == 0f || negative == 0f)) {
                        // zero-height segment at the value itself
                        start = value;
                        end = value;
                    } else if (value >= 0f) {
                        start = position;
                        end = position + value;
                        position = end;
                    } else {
                        start = negative;
                        end = negative + Math.abs(value);
                        negative = end;
                    }
                    float left = centerX - (barWidth / 2f);
                    float right = centerX + (barWidth / 2f);
                    float maxValue = start >= end ? start : end;
                    float minValue = start <= end ? start : end;
                    float top;
                    float bottom;
                    if (reversed) {
                        top = minValue;
                        bottom = maxValue;
                    } else {
                        top = maxValue;
                        bottom = minValue;
                    }
                    top *= scaleY;
                    bottom *= scaleY;

                    addVertices(left, top, right, bottom);
                }
            }
        }
        // Rewinds position so that the next drawBars call overwrites from index 0.
        reset();
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setReversed(boolean value) {
        reversed = value;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
