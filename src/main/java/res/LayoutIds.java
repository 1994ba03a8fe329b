/*
 * One layout id: commonBase is the common_base_activity layout.
 */
package res;

import com.mi.healthresearch.R;

public final class LayoutIds {
    public static final int commonBase = R.layout.common_base_activity;
}
