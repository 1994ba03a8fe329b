/*
 * Holds the drawable resource id of the mine tab's icon.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class TabIcons {
    public static final int MINE = R.drawable.ic_main_tab_mine;
}
