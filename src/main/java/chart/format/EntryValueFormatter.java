package chart.format;

import data.FdsDataId;
import utils.ViewPortHandler;

/**
 * 格式化折线点显示的数字
 */
public interface EntryValueFormatter {
    /**
     * Returns the text drawn for one entry's value in the data set at dataSetIndex.
     */
    String format(float value, FdsDataId entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
