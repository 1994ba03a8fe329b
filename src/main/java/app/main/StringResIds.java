/*
 * Re-exports the layout ids main_activity_main and main_base_fragment_content from mainui.R as int
 * constants.
 */
package app.main;

import mainui.R;

public final class StringResIds {
    public static final int main_activity_main;
    public static final int main_base_fragment_content;

    static {
        main_activity_main = R.layout.main_activity_main;
        main_base_fragment_content = R.layout.main_base_fragment_content;
    }
}
