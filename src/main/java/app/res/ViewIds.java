/*
 * View ids for the home cards' badge, status icon, arrows and title descriptions, the device,
 * date, time and status texts, the guide page, indicator, report layout, headshot and two menu
 * items. Several of these ids also appear in other id classes.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int badgeName = R.id.badgeName;
    public static final int statusIcon = R.id.statusIcon;
    /**
     * Heart, running and sleep each have an arrow and an arrow line; only heart and sleep have a
     * title description here.
     */
    public static final int heartArrow = R.id.heartArrow;
    public static final int heartArrowLine = R.id.heartArrowLine;
    public static final int heartTitleDesc = R.id.heartTitleDesc;
    public static final int runningArrow = R.id.runningArrow;
    public static final int runningArrowLine = R.id.runningArrowLine;
    public static final int sleepArrow = R.id.sleepArrow;
    public static final int sleepArrowLine = R.id.sleepArrowLine;
    public static final int sleepTitleDesc = R.id.sleepTitleDesc;
    public static final int dateTv = R.id.dateTv;
    public static final int deviceDesc = R.id.deviceDesc;
    public static final int deviceName = R.id.deviceName;
    /**
     * Same value as IdRes.fragment_container, since both read R.id.fragment_container.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int guideButton = R.id.guideButton;
    public static final int guideIcon = R.id.guideIcon;
    public static final int guideSummary = R.id.guideSummary;
    public static final int guideTitle = R.id.guideTitle;
    public static final int headshot = R.id.headshot;
    public static final int indicatorLayout = R.id.indicatorLayout;
    /**
     * Menu item ids come from the same R.id space, so they compare against MenuItem.getItemId.
     */
    public static final int menu_common_details = R.id.menu_common_details;
    public static final int menu_device_record_details = R.id.menu_device_record_details;
    public static final int reportLayout = R.id.reportLayout;
    public static final int statusTv = R.id.statusTv;
    public static final int timeTv = R.id.timeTv;
}
