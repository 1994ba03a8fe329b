/*
 * Re-exports the content_theme attribute id from mainui.R as a constant.
 */
package app.main;

import mainui.R;

public final class AttrResIds {
    public static final int content_theme;

    static {
        content_theme = R.attr.content_theme;
    }
}
