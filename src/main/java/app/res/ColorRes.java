/*
 * Colour resource ids for the highlighted app name and privacy links; never instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ColorRes {
    public static final int appNameHighlight = R.color.app_name_highlight;
    public static final int privacy_link = R.color.privacy_link;

    private ColorRes() {
    }
}
