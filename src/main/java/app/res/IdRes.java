/*
 * View ids for the avatar, check boxes, privacy title and content, welcome, footer and numbered
 * texts, fragment container, filter-sort view and guide pager; never instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class IdRes {
    public static final int avatarImage = R.id.avatarImage;
    public static final int checkBoxFirst = R.id.checkBoxFirst;
    public static final int checkBoxSecond = R.id.checkBoxSecond;
    public static final int container = R.id.container;
    public static final int footerText = R.id.footerText;
    public static final int privacy_tv_content = R.id.privacy_tv_content;
    public static final int privacy_tv_title = R.id.privacy_tv_title;
    public static final int secondText = R.id.secondText;
    public static final int text = R.id.text;
    public static final int thirdText = R.id.thirdText;
    public static final int welcomeText = R.id.welcomeText;
    public static final int fragment_container = R.id.fragment_container;
    public static final int filter_sort_view = R.id.filter_sort_view;
    /**
     * The field is named viewPager_guide but reads R.id.viewPager, an id any layout may reuse for
     * its own pager.
     */
    public static final int viewPager_guide = R.id.viewPager;

    private IdRes() {
    }
}
