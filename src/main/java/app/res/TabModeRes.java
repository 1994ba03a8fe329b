/*
 * Holds the white color resource id under the name guideTabMode.
 */
package app.res;

import com.mi.healthresearch.R;

public final class TabModeRes {
    public static final int guideTabMode = R.color.white;

    private TabModeRes() {
    }
}
