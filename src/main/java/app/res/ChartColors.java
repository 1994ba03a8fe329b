/*
 * Collects the color resource ids that charts draw with: axis, text, day, background and bubble
 * colours, three tag levels, guide and stroke colours, and per-type colours. Several fields are
 * named unlike their resource, such as defaultAxis for chart_axis_default and tagColorHigh for
 * chart_tag_high.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ChartColors {
    /**
     * Each value is a resource id, not an ARGB colour; resolve it with ContextCompat.getColor or
     * Resources.getColor before painting.
     */
    public static final int axisText = R.color.chart_axis_text;
    public static final int bottomBackground = R.color.chart_bottom_background;
    public static final int dayNumberText = R.color.chart_day_number_text;
    public static final int futureDay = R.color.chart_future_day;
    public static final int progressTrack = R.color.chart_progress_track;
    public static final int bubbleBackground = R.color.chart_bubble_background;
    public static final int defaultAxis = R.color.chart_axis_default;
    public static final int ppgAxis = R.color.chart_axis_ppg;
    public static final int tagColorHigh = R.color.chart_tag_high;
    public static final int tagColorLow = R.color.chart_tag_low;
    public static final int tagColorMid = R.color.chart_tag_mid;
    public static final int textCaption = R.color.chart_text_caption;
    public static final int textPrimary = R.color.chart_text_primary;
    public static final int defaultTypeColor = R.color.chart_type_default;
    public static final int guideColor = R.color.chart_guide;
    public static final int strokeColorDefault = R.color.chart_stroke_default;
    public static final int strokeColorPrimary = R.color.chart_stroke_primary;
    public static final int strokeColorSecond = R.color.chart_stroke_second;
    public static final int type1Color = R.color.chart_type_1;
    public static final int type2Color = R.color.chart_type_2;
}
