/*
 * Holds drawable ids, not chart parameters, for home badges and status icons by suffix. Badge
 * backgrounds exist only for 101, 103 and 104, while status icons cover 101 to 104; never
 * instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ChartParams {
    public static final int badgeBackground101 = R.drawable.home_badge_bg_101;
    public static final int badgeBackground103 = R.drawable.home_badge_bg_103;
    public static final int badgeBackground104 = R.drawable.home_badge_bg_104;
    public static final int statusIcon101 = R.drawable.home_status_icon_101;
    public static final int statusIcon102 = R.drawable.home_status_icon_102;
    public static final int statusIcon103 = R.drawable.home_status_icon_103;
    public static final int statusIcon104 = R.drawable.home_status_icon_104;

    private ChartParams() {
    }
}
