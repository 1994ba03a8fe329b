/*
 * Re-exports the contentFrame and tabLayout view ids from mainui.R as int constants.
 */
package app.main;

import mainui.R;

public final class IdResIds {
    public static final int contentFrame;
    public static final int tabLayout;

    static {
        contentFrame = R.id.contentFrame;
        tabLayout = R.id.tabLayout;
    }
}
