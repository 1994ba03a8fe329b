/*
 * A LinearAxis that keeps its own step count, 4 by default, and maps evenly spaced keys to its
 * entries.
 */
package app.render;

import app.style.ViewStyle;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SteppedAxis extends LinearAxis {
    public int stepCount;

    public SteppedAxis(ViewStyle viewStyle) {
        super(viewStyle);
        this.stepCount = 4;
    }

    @Override
    public HashMap<Float, Float> buildRange(float start, float step, int count) {
        float[] entries = this.entries;
        if (entries == null || entries.length == 0) {
            return new HashMap<>();
        }
        HashMap<Float, Float> valueMap = this.valueMap;
        if (valueMap == null) {
            this.valueMap = new LinkedHashMap<>();
        } else {
            valueMap.clear();
        }
        float key = start;
        for (int index = 0; index <= count; index++) {
            if (index > 0) {
                key += step;
            }
            if (index < this.entries.length) {
                this.valueMap.put(key, this.entries[index]);
            } else {
                this.valueMap.put(key, (float) 0);
            }
        }
        return this.valueMap;
    }

    @Override
    public int getStepCount() {
        return this.stepCount;
    }

}
