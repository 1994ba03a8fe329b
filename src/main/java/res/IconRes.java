/*
 * HELP holds the ic_help drawable id. The class is not instantiable.
 */
package res;

import com.mi.healthresearch.R;

public final class IconRes {
    public static final int HELP = R.drawable.ic_help;

    private IconRes() {
    }
}
