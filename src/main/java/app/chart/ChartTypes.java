/*
 * DEFAULT_TITLE aliases the main_tab_home string id from R.
 */
package app.chart;

import com.mi.healthresearch.R;

public final class ChartTypes {
    public static final int DEFAULT_TITLE = R.string.main_tab_home;
}
