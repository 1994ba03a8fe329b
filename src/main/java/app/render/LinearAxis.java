/*
 * Describes a vertical value axis: its range, segment count and offsets come from a ViewStyle, and
 * the tick values are stored in the inherited entries array in descending order. buildValueMap
 * turns each entry into a y position in a RecyclerView through BarRenderHelper and caches the
 * result in valueMap. The entries can come from evenly spaced segments, from segments that include
 * both ends, or from an explicit list.
 */
package app.render;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.ChartBase;
import app.chart.BarRenderHelper;
import app.style.ViewStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class LinearAxis extends ChartBase {
    public String label;
    public ViewStyle config;
    public float startOffset;
    public float endOffset;
    public List<Float> stepValues;
    public HashMap<Float, Float> valueMap;

    /**
     * Min and max are set before setSegments so that the first set of entries uses this style's
     * range.
     */
    public LinearAxis(ViewStyle viewStyle) {
        this.config = viewStyle;
        setMinValue(viewStyle.translationY);
        setMaxValue(this.config.translationX);
        setSegments(this.config.paddingTop);
        setOffsetY(this.config.elevation);
        setOffsetX(this.config.paddingLeft);
        setSpacing(this.config.paddingRight);
        this.startOffset = this.config.paddingBottom;
        this.endOffset = this.config.marginLeft;
        this.stepValues = new ArrayList();
    }

    @Override
    public void setSegments(int count) {
        super.setSegments(count);
        float step = (maxValue - minValue) / ((float) count);
        this.entries = new float[count];
        float value = this.maxValue;
        for (int index = 0; index < count; index++) {
            if (index <= 0) {
                this.entries[index] = value;
            } else {
                value -= step;
                this.entries[index] = value;
            }
        }
    }

    /**
     * Returns a new empty map when there are no entries and leaves valueMap untouched; otherwise
     * it reuses valueMap, keyed by y position in insertion order. Entries that land on the same
     * position keep only the last value.
     */
    public HashMap<Float, Float> buildValueMap(RecyclerView rv) {
        float[] entries = this.entries;
        if (entries == null || entries.length == 0) {
            return new HashMap<>();
        }
        HashMap<Float, Float> hashMap = this.valueMap;
        if (hashMap == null) {
            this.valueMap = new LinkedHashMap<>();
        } else {
            hashMap.clear();
        }
        for (float value : this.entries) {
            float position = BarRenderHelper.valueToY(value, rv, this, this.config);
            this.valueMap.put(position, value);
        }
        return valueMap;
    }

    public HashMap<Float, Float> buildRange(float start, float step, int count) {
        throw new NullPointerException();
    }

    /**
     * Makes count + 1 entries so that both ends are present: max 100, min 0 and count 4 give 100,
     * 75, 50, 25, 0. The last entry is set to min exactly, not computed, so it does not pick up
     * float drift. The reserved argument is not read.
     */
    public void  setSegmentsWithEnds(int count, int reserved) {
        super.setSegments(count);
        float step = (maxValue - minValue) / ((float) count);
        this.entries = new float[(count + 1)];
        for (int index = 0; index < count + 1; index++) {
            float[] values = this.entries;
            if (index == 0) {
                values[index] = maxValue;
            } else if (index == count) {
                values[index] = minValue;
            } else {
                values[index] = maxValue - (((float) index) * step);
            }
        }
    }

    /**
     * Replaces the entries as given, with no sorting or range check; the segment count stays as it
     * was.
     */
    public void setStepValues(List<Float> list) {
        this.entries = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            this.entries[i] = list.get(i);
        }
    }
}
