/*
 * Eight string ids under one-letter names. Because one field is itself named R, a bare R would
 * resolve to that int field rather than the class, so every initializer spells out
 * com.mi.healthresearch.R.
 */
package res;

public final class ChartTypes {
    public static final int A = com.mi.healthresearch.R.string.home_no_project;
    public static final int B = com.mi.healthresearch.R.string.network_error;
    public static final int R = com.mi.healthresearch.R.string.home_go_install;
    public static final int S = com.mi.healthresearch.R.string.home_install_companion;
    public static final int T = com.mi.healthresearch.R.string.home_dialog_title;
    public static final int U = com.mi.healthresearch.R.string.home_update_companion;
    public static final int a = com.mi.healthresearch.R.string.cancel;
    public static final int w = com.mi.healthresearch.R.string.project_name_101;

    private ChartTypes() {
    }
}
