/*
 * Gathers color resource ids for home badge text, the high and low blood pressure range, the chart
 * highlight background, the status bar and title text, and a block of chart defaults. Every field
 * is an R.color id, so the actual value is only known after a resources lookup.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ColorIds {
    /**
     * Badge text colours cover 101, 103 and 104, the same suffixes as the badge backgrounds in
     * ChartParams.
     */
    public static final int badgeText101 = R.color.home_badge_text_101;
    public static final int badgeText103 = R.color.home_badge_text_103;
    public static final int badgeText104 = R.color.home_badge_text_104;
    public static final int highPressureColor = R.color.pressure_range_high;
    public static final int lowPressureColor = R.color.pressure_range_low;
    public static final int highlightBackground = R.color.chart_highlight_background;
    public static final int status_bar = R.color.status_bar;
    public static final int title_text = R.color.title_text;
    /**
     * The fields from here down are color resources too, though named like alpha levels, counts,
     * spacings, flags, indices and sizes. Read through getColor, each yields whatever int its
     * color entry holds.
     */
    public static final int alphaLevelDefault = R.color.chart_default_alpha_level;
    public static final int borderColorDefault = R.color.chart_default_border_color;
    public static final int cellPaddingDefault = R.color.chart_default_cell_padding;
    public static final int colorIndexDefault = R.color.chart_default_color_index;
    public static final int columnCountDefault = R.color.chart_default_column_count;
    public static final int columnSpacingDefault = R.color.chart_default_column_spacing;
    public static final int cornerCountDefault = R.color.chart_default_corner_count;
    public static final int fillColorDefault = R.color.chart_default_fill_color;
    public static final int flagsDefault = R.color.chart_default_flags;
    public static final int lineCountDefault = R.color.chart_default_line_count;
    public static final int repeatCountDefault = R.color.chart_default_repeat_count;
    public static final int repeatModeDefault = R.color.chart_default_repeat_mode;
    public static final int rowCountDefault = R.color.chart_default_row_count;
    public static final int rowSpacingDefault = R.color.chart_default_row_spacing;
    public static final int tagIdDefault = R.color.chart_default_tag_id;
    public static final int textSizeDefault = R.color.chart_default_text_size;
    public static final int zIndexDefault = R.color.chart_default_z_index;
    public static final int zoneCountDefault = R.color.chart_default_zone_count;
}
