/*
 * Menu resource id for the sleep study settings menu.
 */
package belvavia;

import com.mi.healthresearch.R;

public final class MenuRes {
    public static final int sleep_research_settings = R.menu.sleep_research_settings;
}
