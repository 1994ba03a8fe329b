/*
 * Re-exports the content_horizontal_margin dimension id from mainui.R as a constant.
 */
package app.main;

import mainui.R;

public final class DimenResIds {
    public static final int content_horizontal_margin;

    static {
        content_horizontal_margin = R.dimen.content_horizontal_margin;
    }
}
