package app.res;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int highPressureColor = R.color.pressure_range_high;
    public static final int lowPressureColor = R.color.pressure_range_low;
    public static final int highlightBackground = R.color.chart_highlight_background;
}
