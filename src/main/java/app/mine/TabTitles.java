/*
 * Holds the string resource id of the mine tab's title.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class TabTitles {
    public static final int MINE = R.string.main_tab_mine;
}
