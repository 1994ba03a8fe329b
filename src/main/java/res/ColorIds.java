/*
 * Twenty-five color ids, each field named exactly like the R.color entry whose value it holds. The
 * calendar_ group comes first in alphabetical order; the entries after it are not sorted, so their
 * placement carries no meaning.
 */
package res;

import com.mi.healthresearch.R;

public final class ColorIds {
    public static final int calendar_day_background = R.color.calendar_day_background;
    public static final int calendar_day_background_normal = R.color.calendar_day_background_normal;
    public static final int calendar_holiday = R.color.calendar_holiday;
    public static final int calendar_holiday_not_work_day_type = R.color.calendar_holiday_not_work_day_type;
    public static final int calendar_holiday_type_text = R.color.calendar_holiday_type_text;
    public static final int calendar_hour_text = R.color.calendar_hour_text;
    public static final int calendar_normal_text = R.color.calendar_normal_text;
    public static final int calendar_select = R.color.calendar_select;
    public static final int calendar_title = R.color.calendar_title;
    public static final int calendar_title_background = R.color.calendar_title_background;
    public static final int calendar_today = R.color.calendar_today;
    public static final int calendar_week = R.color.calendar_week;
    public static final int calendar_weekend_day_text = R.color.calendar_weekend_day_text;
    public static final int calendar_work_day_text = R.color.calendar_work_day_text;
    public static final int calendar_work_day_type = R.color.calendar_work_day_type;
    public static final int picker_disabled = R.color.picker_disabled;
    /**
     * abnormalBp and normalBp are colors of their own, not the ones ColorRes exposes as ABNORMAL
     * and NORMAL, which read fibrillation_color and normal_color.
     */
    public static final int abnormalBp = R.color.abnormalBp;
    public static final int calibration_guide_title_bar = R.color.calibration_guide_title_bar;
    /**
     * linkColor and link_color are two distinct resources whose names differ only in spelling
     * style, and each field reads its own.
     */
    public static final int linkColor = R.color.linkColor;
    public static final int link_color = R.color.link_color;
    public static final int normalBp = R.color.normalBp;
    public static final int privacyBackground = R.color.privacyBackground;
    public static final int settingsBackground = R.color.settingsBackground;
    public static final int supported_devices_background = R.color.supported_devices_background;
    public static final int research_page_background = R.color.research_page_background;
}
