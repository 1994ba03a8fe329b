/*
 * Formats point labels with digit grouping and a fixed count of decimals; format ignores the
 * entry, data set index and view port and uses only the value.
 */
package chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 格式化折线点显示的数字
 */
public class DecimalEntryFormatter implements EntryValueFormatter {
    public DecimalFormat formatter;
    public int digits = 0;


    public DecimalEntryFormatter(int digits) {
        setDigits(digits);
    }

    /**
     * The constructor calls this, and it can be called later to switch precision; e.g. digits 1
     * builds a pattern ending in "0.0", printing 2.25 as "2.2" under half-even rounding.
     */
    public void setDigits(int digits) {
        this.digits = digits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; ++i) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }
        String temp = "###,###,###,##0" + b.toString();
        formatter = new DecimalFormat(temp);
    }

    @Override
    public String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return formatter.format(value);
    }


}
