// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleData (not served by any registry).
package com.github.mikephil.charting.data;

/** The data of the charts drawn on x/y axes. */
public class BarLineScatterCandleBubbleData extends ChartData {
}
