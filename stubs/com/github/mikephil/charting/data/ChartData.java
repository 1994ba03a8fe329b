// Stand-in for MPAndroidChart's ChartData (not served by any registry): the data a chart shows.
package com.github.mikephil.charting.data;

public class ChartData {
}
