/*
 * Reuses BarBatch's fields and rectangle math, but its own drawBars writes each rectangle's four
 * floats in the order bottom, right, top, left. Plain bars and stacked segments are computed as in
 * the parent, except that a zero-value stack segment is handled differently. The buffer position
 * is rewound once every entry is written.
 */
package app.chart.render;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class StackedBarBatch extends BarBatch {
    public StackedBarBatch(int max, int index, boolean stacked) {
        super(max, index, stacked);
    }

    // Writes each bar with the value axis first and the position axis second.
    @Override
    public void drawBars(IBarDataSet set) {
        // Entries drawn are capped by scaleX: for example, 4 entries at scaleX 0.75 give assigned
        // 3 and indices 0 to 2.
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
                if (top > 0f) {
                    top *= scaleY;
                } else {
                    bottom *= scaleY;
                }
                // With center 10, barWidth 1, value 5 and scaleY 2, unreversed, this writes 0,
                // 10.5, 10, 9.5.
                addVertices(bottom, right, top, left);
            } else {
                float position = 0f;
                float negative = -entry.getNegativeSum();
                for (int j = 0; j < values.length; j++) {
                    float value = values[j];
                    float start;
                    float end;
                    // A zero value takes this branch, giving a zero-height segment at the running
                    // positive total.
                    if (value >= 0f) {
                        start = position;
                        end = position + value;
                        position = end;
                    } else {
                        // negative starts at minus the entry's negative sum and climbs by each
                        // negative value's magnitude, so the last negative segment ends at 0.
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
                    addVertices(bottom, right, top, left);
                }
            }
        }
        // Rewinds position; floats already written stay in buffer until they are overwritten.
        reset();
    }
}
