/*
 * Exposes the home card accent colour resource under a constant name.
 */
package healthres;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int COLORACCENT = R.color.home_card_accent;
}
