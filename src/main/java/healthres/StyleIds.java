/*
 * Exposes the normal home card value style under a constant name.
 */
package healthres;

import com.mi.healthresearch.R;

public final class StyleIds {
    public static final int STYLE_NORMAL = R.style.HomeCardValueNormal;
}
