/*
 * Turns a point's value into label text, with its entry, data set index and view port.
 */
package chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 格式化折线点显示的数字
 */
public interface EntryValueFormatter {
    String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
