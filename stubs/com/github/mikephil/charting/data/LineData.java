// Stand-in for MPAndroidChart's LineData (not served by any registry).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a line chart. */
public class LineData extends BarLineScatterCandleBubbleData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();

    /** Adds a data set. */
    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /** The largest y over all data sets (-Float.MAX_VALUE without points). */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }

    /** The smallest y over all data sets (Float.MAX_VALUE without points). */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }
}
