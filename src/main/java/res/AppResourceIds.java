/*
 * Five R.attr attribute ids. Only theme keeps its attribute's name; the others are renamed, such
 * as tintColor for elevationOverlayColor.
 */
package res;

import com.mi.healthresearch.R;

public final class AppResourceIds {
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.materialThemeOverlay;
    public static final int tintEnabled = R.attr.elevationOverlayEnabled;
    public static final int tintColor = R.attr.elevationOverlayColor;
    public static final int tintTargetColor = R.attr.colorSurface;
}
