/*
 * Exposes themeId, copied in the static block from a generated R identifier.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class MineStyleIds {
    public static final int themeId;

    static {
        themeId = R.plurals.mine_age_unit;
    }
}
