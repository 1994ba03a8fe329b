/*
 * Two drawable ids: c holds home_no_project and j holds home_no_network.
 */
package res;

import com.mi.healthresearch.R;

public final class ChartParams {
    public static final int c = R.drawable.home_no_project;
    public static final int j = R.drawable.home_no_network;

    private ChartParams() {
    }
}
