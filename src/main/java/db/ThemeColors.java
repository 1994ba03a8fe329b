/*
 * Holds one font resource id, value_text, under the name valueText.
 */
package db;

import com.mi.healthresearch.R;

public final class ThemeColors {
    public static final int valueText = R.font.value_text;
}
