/*
 * String resource ids for the start, middle and end parts of a chart header.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ChartStrings {
    public static final int headerStart = R.string.chart_header_start;
    public static final int headerMiddle = R.string.chart_header_middle;
    public static final int headerEnd = R.string.chart_header_end;
}
