/*
 * Plain public fields with no defaults and no checks. Any attribute that is never filled stays 0,
 * false or null, and values are stored exactly as given.
 */
package app.calendar3;

/**
 * Calendar style read from XML by CalendarAttributesReader: colors, text sizes in pixels, flags and
 * the date limits.
 */
public class CalendarAttributes {
    public int titleBackgroundColor;
    public int otherMonthColor;
    public int selectColor;
    public int todayColor;
    public int weekColor;
    public int holidayColor;
    public float titleSize;
    public float weekSize;
    public boolean showRuler;
    public boolean showWeek;
    public float hourTextSize;
    public float hourSize;
    public int hourTextColor;
    public int titleColor;
    public int normalTextColor;
    public float monthEventNumSize;
    public int radius;
    public int dayBackground;
    public boolean pressMode;
    public boolean showDayType;
    public int dayBackgroundNormal;
    public int workDayTypeColor;
    public int holidayTypeColor;
    public int holidayNotWorkDayTypeColor;
    public int monthEventSize;
    public int hourDuration;
    public int workDayTypeDuration;
    public boolean twelveHourType;
    public int dayStartDurationProgress;
    public int weekendDayTextColor;
    public int workDayTextColor;
    public int holidayTypeTextColor;
    public float textSize;
    public float normalTextSize;
    public boolean monthEventNumShow;
    public float eventSize;
    public float eventTextSize;
    public int dayBackgroundColor;
    public int intervalHeight;
    public int hourStep;
    public int intervalTime;
    public float intervalTimeSize;
    public float selectHeight;
    public float unselectHeight;
    /**
     * The date limits are kept as text, not as dates, so whoever reads them must parse them. Both
     * are null until set.
     */
    public String monthMinDate;
    public String monthMaxDate;
    /**
     * Also raw text; it stays null when the attribute is not given.
     */
    public String eventDurations;
    /**
     * A drawable resource id. It stays 0 when unset, and 0 is never a valid Android resource id.
     */
    public int dayDotResId;
}
