/*
 * Turns the attributes set on a calendar view in layout XML into one CalendarAttributes value,
 * filling every attribute the XML leaves out with a fallback: a color resource, a fixed number, or
 * an sp or dp size converted to pixels. The single static method opens a styled-attribute array,
 * reads each entry in turn and recycles the array before returning, so it keeps no state between
 * calls and each call builds a fresh object.
 */
package app.calendar3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import res.ColorIds;
import res.StyleableIds;

import app.util2.ScreenUtils;

/**
 * 样式属性读取器。
 */
public class CalendarAttributesReader
{

    /**
     * 读取属性。
     *
     * @param context   上下文
     * @param attrs     属性容器
     * @return  属性对象
     */
    public static CalendarAttributes readAttributes(Context context, AttributeSet attrs)
    {
        CalendarAttributes attributes = new CalendarAttributes();

        // Every read below must happen before the recycle call at the end, since a recycled
        // TypedArray can't be used again.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CalendarAttrs);

        // When the XML omits a color, the fallback is the color resource looked up through the
        // context's resources.
        attributes.titleBackgroundColor = ta.getColor(
                StyleableIds.CalendarAttrs_titleBackgroundColor, context.getResources().getColor(ColorIds.calendar_title_background));
        attributes.otherMonthColor = ta.getColor(StyleableIds.CalendarAttrs_otherMonthColor,
                context.getResources().getColor(ColorIds.calendar_title_background));
        attributes.selectColor = ta.getColor(StyleableIds.CalendarAttrs_selectColor,
                context.getResources().getColor(ColorIds.calendar_select));
        attributes.todayColor = ta.getColor(StyleableIds.CalendarAttrs_todayColor,
                context.getResources().getColor(ColorIds.calendar_today));
        attributes.weekColor = ta.getColor(StyleableIds.CalendarAttrs_weekColor,
                context.getResources().getColor(ColorIds.calendar_week));
        attributes.holidayColor = ta.getColor(StyleableIds.CalendarAttrs_holidayColor,
                context.getResources().getColor(ColorIds.calendar_holiday));
        // getDimension returns pixels as a float; text sizes fall back to sp values converted
        // through ScreenUtils, other sizes to dp values.
        attributes.titleSize =
                ta.getDimension(StyleableIds.CalendarAttrs_titleSize, ScreenUtils.spToPx(context, 18.0F));
        attributes.weekSize =
                ta.getDimension(StyleableIds.CalendarAttrs_weekSize, ScreenUtils.dpToPx(context, 22.0F));

        // 标尺
        attributes.showRuler =
                ta.getBoolean(StyleableIds.CalendarAttrs_showRuler, true);
        attributes.showWeek =
                ta.getBoolean(StyleableIds.CalendarAttrs_showWeek, true);
        attributes.hourTextSize =
                ta.getDimension(StyleableIds.CalendarAttrs_hourTextSize, ScreenUtils.dpToPx(context, 2.0F));
        attributes.hourSize =
                ta.getDimension(StyleableIds.CalendarAttrs_hourSize, ScreenUtils.dpToPx(context, 18.0F));
        attributes.hourTextColor = ta.getColor(
                StyleableIds.CalendarAttrs_hourTextColor, context.getResources().getColor(ColorIds.calendar_hour_text));

        attributes.titleColor = ta.getColor(StyleableIds.CalendarAttrs_titleColor,
                context.getResources().getColor(ColorIds.calendar_title));

        attributes.normalTextColor = ta.getColor(StyleableIds.CalendarAttrs_normalTextColor,
                context.getResources().getColor(ColorIds.calendar_normal_text));

        attributes.monthEventNumSize = ta.getDimension(StyleableIds.CalendarAttrs_monthEventNumSize, ScreenUtils.dpToPx(context, 2.0F));

        // Truncated to int after reading; a fallback of 300 dp at a density of 2.625 gives 787.5
        // pixels, stored as 787.
        attributes.radius =
                (int) ta.getDimension(StyleableIds.CalendarAttrs_radius, ScreenUtils.dpToPx(context, 300.0F));
        // Read as a plain integer rather than a color or dimension, with 240 used when the
        // attribute is absent.
        attributes.dayBackground =
                ta.getInt(StyleableIds.CalendarAttrs_dayBackground, 240);

        // Press mode and day-type display default to off, unlike the ruler and week rows above,
        // which default to on.
        attributes.pressMode = ta.getBoolean(StyleableIds.CalendarAttrs_pressMode, false);

        // 是否展示日历类型
        attributes.showDayType = ta.getBoolean(StyleableIds.CalendarAttrs_showDayType, false);

        attributes.dayBackgroundNormal = ta.getColor(StyleableIds.CalendarAttrs_dayBackgroundNormal,
                context.getResources().getColor(ColorIds.calendar_day_background_normal));

        attributes.workDayTypeColor = ta.getColor(StyleableIds.CalendarAttrs_workDayTypeColor,
                context.getResources().getColor(ColorIds.calendar_work_day_type));
        attributes.holidayTypeColor = ta.getColor(StyleableIds.CalendarAttrs_holidayTypeColor,
                context.getResources().getColor(ColorIds.calendar_normal_text));
        attributes.holidayNotWorkDayTypeColor = ta.getColor(StyleableIds.CalendarAttrs_holidayNotWorkDayTypeColor,
                context.getResources().getColor(ColorIds.calendar_holiday_not_work_day_type));

        // These counts and durations are plain integers with fixed fallbacks; no unit conversion
        // is applied to them.
        attributes.monthEventSize = ta.getInt(StyleableIds.CalendarAttrs_monthEventSize, 300);
        attributes.hourDuration = ta.getInt(StyleableIds.CalendarAttrs_hourDuration, 200);
        attributes.workDayTypeDuration = ta.getInt(StyleableIds.CalendarAttrs_workDayTypeDuration, 101);
        // 是否是十二小时制
        attributes.twelveHourType = ta.getBoolean(StyleableIds.CalendarAttrs_twelveHourType, false);

        attributes.dayStartDurationProgress = ta.getInt(StyleableIds.CalendarAttrs_dayStartDurationProgress, 400);

        // 周末颜色
        attributes.weekendDayTextColor = ta.getColor(StyleableIds.CalendarAttrs_weekendDayTextColor,
                context.getResources().getColor(ColorIds.calendar_weekend_day_text));
        attributes.workDayTextColor = ta.getColor(StyleableIds.CalendarAttrs_workDayTextColor,
                context.getResources().getColor(ColorIds.calendar_work_day_text));

        attributes.holidayTypeTextColor = ta.getColor(StyleableIds.CalendarAttrs_holidayTypeTextColor,
                context.getResources().getColor(ColorIds.calendar_holiday_type_text));

        attributes.textSize = ta.getDimension(StyleableIds.CalendarAttrs_textSize, ScreenUtils.spToPx(context, 10.0F));

        attributes.normalTextSize = ta.getDimension(StyleableIds.CalendarAttrs_normalTextSize, ScreenUtils.spToPx(context, 15.0F));

        attributes.monthEventNumShow = ta.getBoolean(StyleableIds.CalendarAttrs_monthEventNumShow, false);

        attributes.eventSize = ta.getDimension(StyleableIds.CalendarAttrs_eventSize, ScreenUtils.spToPx(context, 15.0F));
        attributes.eventTextSize = ta.getDimension(StyleableIds.CalendarAttrs_eventTextSize, ScreenUtils.spToPx(context, 10.0F));

        attributes.dayBackgroundColor = ta.getColor(StyleableIds.CalendarAttrs_dayBackgroundColor,
                context.getResources().getColor(ColorIds.calendar_day_background));

        // Plain integers again, read without pixel conversion, with 90 and 50 as fallbacks.
        attributes.intervalHeight = ta.getInt(StyleableIds.CalendarAttrs_intervalHeight, 90);

        attributes.hourStep = ta.getInt(StyleableIds.CalendarAttrs_hourStep, 50);
        // Read with getColor, so the fallback is the framework's gray color constant.
        attributes.intervalTime = ta.getColor(StyleableIds.CalendarAttrs_intervalTime, Color.GRAY);
        attributes.intervalTimeSize = ta.getDimension(StyleableIds.CalendarAttrs_intervalTimeSize, ScreenUtils.spToPx(context, 12.0F));
        // Unlike the sizes above, these fallbacks go through dpToPxSystem, which takes no context.
        attributes.selectHeight = ta.getDimension(StyleableIds.CalendarAttrs_selectHeight, ScreenUtils.dpToPxSystem(23.0F));
        attributes.unselectHeight = ta.getDimension(StyleableIds.CalendarAttrs_unselectHeight, ScreenUtils.dpToPxSystem(20.0F));
        // getString gives null when an attribute is absent; each of the three strings is handled
        // below.
        String monthMinDate = ta.getString(StyleableIds.CalendarAttrs_monthMinDate);
        String monthMaxDate = ta.getString(StyleableIds.CalendarAttrs_monthMaxDate);
        String monthEventDurations = ta.getString(StyleableIds.CalendarAttrs_eventDurations);
        // 月周视图最高日期限制，最低日期限制
        attributes.monthMinDate = TextUtils.isEmpty(monthMinDate) ? "1901-01-01" : monthMinDate;
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either bound
        // falls back to a fixed value and neither is ever null.
        attributes.monthMaxDate = TextUtils.isEmpty(monthMaxDate) ? "2099-12-31" : monthMaxDate;
        // Unlike the bounds, this string gets no fallback and stays null when the attribute is
        // absent.
        attributes.eventDurations = monthEventDurations;
        // getResourceId returns -1 here when the attribute is missing, marking that no dot
        // resource was given.
        attributes.dayDotResId = ta.getResourceId(StyleableIds.CalendarAttrs_dayDot, -1);
        // Must come after the last read and before returning, releasing the array back to the
        // framework.
        ta.recycle();
        return attributes;
    }

}
