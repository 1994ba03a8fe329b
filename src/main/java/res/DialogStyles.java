/*
 * Holds one style id, defaultTheme, pointing at the CommonDialog style.
 */
package res;

import com.mi.healthresearch.R;

public final class DialogStyles {
    public static final int defaultTheme = R.style.CommonDialog;
}
