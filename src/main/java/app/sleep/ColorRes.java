/*
 * Gathers the color resource ids used by the sleep pages into one class. Each constant copies an
 * id from R.color of com.mi.healthresearch, so it holds an int handle that must be resolved
 * against resources, not a color value itself. The class has no state and no methods. The resource
 * named on the right of each line decides the color, whatever the field name says.
 */
package app.sleep;

import com.mi.healthresearch.R;

public final class ColorRes {
    /**
     * Bar colors come in three numbered variants plus a default, and this class does not choose
     * between them.
     */
    public static final int BAR_COLOR_10 = R.color.sleep_bar_color_10;
    public static final int BAR_COLOR_30 = R.color.sleep_bar_color_30;
    public static final int BAR_COLOR_50 = R.color.sleep_bar_color_50;
    public static final int BAR_COLOR_DEFAULT = R.color.sleep_bar_color_default;
    public static final int HIGHLIGHT_BACKGROUND = R.color.sleep_highlight_background;
    public static final int POINT_BORDER_2 = R.color.sleep_point_border_2;
    public static final int POINT_BORDER_3 = R.color.sleep_point_border_3;
    public static final int POINT_BORDER_DEFAULT = R.color.sleep_point_border_default;
    public static final int POINT_COLOR_2 = R.color.sleep_point_color_2;
    public static final int POINT_COLOR_3 = R.color.sleep_point_color_3;
    public static final int POINT_COLOR_DEFAULT = R.color.sleep_point_color_default;
    public static final int chipBgDefault = R.color.sleep_chip_bg_default;
    public static final int chipBgEven = R.color.sleep_chip_bg_even;
    public static final int chipBgOdd = R.color.sleep_chip_bg_odd;
    public static final int chipTextDefault = R.color.sleep_chip_text_default;
    public static final int chipTextEven = R.color.sleep_chip_text_even;
    public static final int chipTextOdd = R.color.sleep_chip_text_odd;
    public static final int highlightBoxBg = R.color.sleep_highlight_box_bg;
    /**
     * This field name and its resource name differ; the value is the resource
     * sleep_tab_frame_background.
     */
    public static final int main_tab_style_tab_frame_background = R.color.sleep_tab_frame_background;
    public static final int primary = R.color.sleep_primary;
    public static final int risk_high = R.color.sleep_risk_high;
    public static final int risk_low = R.color.sleep_risk_low;
    public static final int risk_medium = R.color.sleep_risk_medium;
    public static final int risk_normal = R.color.sleep_risk_normal;
    public static final int tabColor = R.color.sleep_tab_color;
    public static final int tab_style_tab_layout_home_indicator_white = R.color.sleep_tab_indicator_white;
    public static final int title_bar_background = R.color.sleep_title_bar_background;
}
