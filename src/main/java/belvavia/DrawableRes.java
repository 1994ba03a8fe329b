/*
 * Drawable ids for the sleep pages: more and settings icons, moon icons, check states, card
 * backgrounds and the empty-state background.
 */
package belvavia;

import com.mi.healthresearch.R;

public final class DrawableRes {
    /**
     * Points to ic_more_hospital_heart; the field name swaps the word order.
     */
    public static final int ic_hospital_heart_more = R.drawable.ic_more_hospital_heart;
    public static final int ic_moon_gray = R.drawable.sleep_ic_moon_gray;
    public static final int ic_moon_light = R.drawable.sleep_ic_moon_light;
    /**
     * Check box drawables for the unchecked and checked states.
     */
    public static final int normal = R.drawable.sleep_check_normal;
    public static final int selected = R.drawable.sleep_check_selected;
    public static final int cardBgPrimary = R.drawable.sleep_research_card_bg_primary;
    public static final int cardBgSecondary = R.drawable.sleep_research_card_bg_secondary;
    public static final int emptyBackground = R.drawable.sleep_research_empty_bg;
    public static final int ic_more_settings = R.drawable.ic_more;
}
