/*
 * Menu resource id of the dynamic report details screen; never instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class MenuRes {
    public static final int menu_dynamic_report_details = R.menu.menu_dynamic_report_details;

    private MenuRes() {
    }
}
