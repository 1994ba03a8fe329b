/*
 * Layout ids: singleText is sport_show_more_item, and sportNoData is the empty view.
 */
package app.res;

import com.mi.healthresearch.R;

public final class Layouts {
    public static final int singleText = R.layout.sport_show_more_item;
    public static final int sportNoData = R.layout.sport_no_data;
}
