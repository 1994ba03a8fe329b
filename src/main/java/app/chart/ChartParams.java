/*
 * DEFAULT_ICON aliases the ic_main_tab_home drawable id from R.
 */
package app.chart;

import com.mi.healthresearch.R;

public final class ChartParams {
    public static final int DEFAULT_ICON = R.drawable.ic_main_tab_home;
}
