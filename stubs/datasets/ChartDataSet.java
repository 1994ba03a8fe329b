// Renamed MPAndroidChart interface: stands for IBarDataSet (the bars of one data set, by index).
package datasets;

import entries.ChartEntry;

public interface ChartDataSet {
    int getEntryCount();

    ChartEntry getEntry(int index);
}
