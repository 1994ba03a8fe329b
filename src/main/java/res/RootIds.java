/*
 * Exposes the common base root view id as a constant.
 */
package res;

import com.mi.healthresearch.R;

public final class RootIds {
    public static final int commonBaseRoot = R.id.common_base_root;
}
