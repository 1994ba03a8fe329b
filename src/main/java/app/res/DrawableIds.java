/*
 * Drawable ids for the no-records and no-network empty states.
 */
package app.res;

import com.mi.healthresearch.R;

public final class DrawableIds {
    public static final int noRecordsIcon = R.drawable.ic_no_risk_data;
    public static final int noNetworkIcon = R.drawable.home_no_network;
}
