/*
 * Formats chart values through a DecimalFormat whose pattern the constructor builds from the
 * decimal count.
 */
package app.chart;

import java.text.DecimalFormat;

/**
 * Prints values with a fixed number of decimals, grouped by thousands.
 */
public class ChartFormatter extends ValueFormatter {
    protected DecimalFormat mFormat;

    public ChartFormatter(int decimalNum) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimalNum; i++) {
            // The point is added only before the first decimal. A count of 2 gives
            // ###,###,###,##0.00. A count of 0 adds no point, so 1234.56 prints as 1,235.
            if (i == 0) {
                pattern.append('.');
            }
            pattern.append('0');
        }
        mFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
