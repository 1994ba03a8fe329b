/*
 * Color ids of the first and second chart bars; never instantiated.
 */
package y8;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int color_bar_first = R.color.color_bar_first;
    public static final int color_bar_second = R.color.color_bar_second;

    private ColorIds() {
    }
}
