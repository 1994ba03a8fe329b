/*
 * Holds the blood_pressure_menu menu id. The class is not instantiable.
 */
package res;

import com.mi.healthresearch.R;

public final class MenuRes {
    public static final int blood_pressure_menu = R.menu.blood_pressure_menu;

    private MenuRes() {
    }
}
