/*
 * Formats axis values with digit grouping and a fixed count of decimals, using one DecimalFormat
 * built in the constructor and reused by every format call.
 */
package chart.format;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * 按固定小数位数格式化坐标轴数值
 */
public class DecimalAxisValueFormatter implements AxisValueFormatter {
    public int digits = 0;
    public DecimalFormat formatter;

    public DecimalAxisValueFormatter(int digits) {
        this.digits = digits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; ++i) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }
        // With digits 2 the pattern ends in "0.00", so 1234.5 prints as "1,234.50" in an English
        // locale; digits 0 or less gives no fraction, and 1234.5 rounds half-even to "1,234".
        String temp = "###,###,###,##0" + b.toString();
        formatter = new DecimalFormat(temp);
    }

    @Override
    public String format(float value, AxisBase axis) {
        return formatter.format(value);
    }

    public int getDigits() {
        return digits;
    }
}
