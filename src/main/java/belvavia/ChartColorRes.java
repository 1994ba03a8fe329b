/*
 * Color resource ids for the sleep pages: chart bars and value boxes, heart rate status colors,
 * rhythm chart colors, the four study segment colors and the toolbar colors.
 */
package belvavia;

import com.mi.healthresearch.R;

public final class ChartColorRes {
    public static final int barBackground = R.color.sleep_bar_background;
    /**
     * The field name is kept as it stands; it points to the sleep highlight line color.
     */
    public static final int color_040211 = R.color.sleep_highlight_line;
    public static final int valueBoxBackground = R.color.sleep_value_box_background;
    public static final int value_bubble_bg = R.color.sleep_value_bubble_bg;
    /**
     * Three heart rate colors, one each for abnormal, normal and suspected readings.
     */
    public static final int heart_rate_abnormal = R.color.sleep_heart_rate_abnormal;
    public static final int heart_rate_normal = R.color.sleep_heart_rate_normal;
    public static final int heart_rate_suspected = R.color.sleep_heart_rate_suspected;
    public static final int highlight = R.color.sleep_date_highlight;
    /**
     * Rhythm chart colors: body, light, bed, sleep and the line.
     */
    public static final int rhythmBodyColor = R.color.sleep_rhythm_body;
    public static final int rhythmLightColor = R.color.sleep_rhythm_light;
    public static final int rhythmBedColor = R.color.sleep_rhythm_bed;
    public static final int rhythmSleepColor = R.color.sleep_rhythm_sleep;
    public static final int rhythmLineColor = R.color.sleep_rhythm_line;
    public static final int privacyToolbarColor = R.color.sleep_privacy_toolbar;
    /**
     * One color for each of the four study segments, in order.
     */
    public static final int firstSegmentColor = R.color.sleep_research_segment_first;
    public static final int secondSegmentColor = R.color.sleep_research_segment_second;
    public static final int thirdSegmentColor = R.color.sleep_research_segment_third;
    public static final int fourthSegmentColor = R.color.sleep_research_segment_fourth;
    /**
     * The title bar and the evaluate and supported-device toolbars share one color, so changing
     * that resource changes all three.
     */
    public static final int title_bar_background = R.color.sleep_research_title_bar;
    public static final int evaluateToolbarColor = R.color.sleep_research_title_bar;
    public static final int supportedToolbarColor = R.color.sleep_research_title_bar;
}
