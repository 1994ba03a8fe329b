/*
 * Holds the child background color resource id, and the class cannot be instantiated.
 */
package resources;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int childBackgroundColor = R.color.childBackgroundColor;

    private ColorIds() {
    }
}
