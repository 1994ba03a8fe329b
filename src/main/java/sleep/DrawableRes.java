/*
 * Names two sleep drawables, the backgrounds for the risk segment and the risk tag.
 */
package sleep;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int bg_risk_segment = R.drawable.sleep_bg_risk_segment;
    public static final int bg_risk_tag = R.drawable.sleep_bg_risk_tag;
}
