// Stand-in for MPAndroidChart's IBarDataSet (not served by any registry): the bars of one data set, by index.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
