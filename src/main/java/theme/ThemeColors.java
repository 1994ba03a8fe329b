/*
 * Font resource ids; both fields hold the same font id.
 */
package theme;

import com.mi.healthresearch.R;

public final class ThemeColors {
    public static final int primaryColor = R.font.value_text;
    public static final int value_text = R.font.value_text;
}
