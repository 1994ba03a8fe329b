/*
 * Holds the headerTitle string id; the class cannot be instantiated.
 */
package db;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int headerTitle = R.string.headerTitle;

    private StringRes() {
    }
}
