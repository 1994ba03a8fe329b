/*
 * Aliases of layout resource ids for the personal-info, settings and about screens, their picker
 * and prompt dialogs, and the tab fragment and its items. Some names share one layout.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int activity_about = R.layout.activity_about;
    /**
     * Same layout as activity_person_infomation; retargeting one name leaves the other unchanged.
     */
    public static final int activity_person_info = R.layout.activity_person_infomation;
    public static final int activity_person_infomation = R.layout.activity_person_infomation;
    public static final int activity_setting = R.layout.activity_setting;
    public static final int dialog_birthday_picker = R.layout.dialog_birthday_picker;
    /**
     * Same layout as dialog_birthday_picker.
     */
    public static final int dialog_date_picker = R.layout.dialog_birthday_picker;
    public static final int dialog_gender = R.layout.dialog_gender;
    /**
     * dialog_height and dialog_height_picker both point at the height picker layout.
     */
    public static final int dialog_height = R.layout.dialog_height_picker;
    public static final int dialog_height_picker = R.layout.dialog_height_picker;
    public static final int dialog_keep_days_picker = R.layout.dialog_keep_days_picker;
    public static final int dialog_phone = R.layout.dialog_phone;
    public static final int dialog_stop_research = R.layout.dialog_stop_research;
    public static final int dialog_update = R.layout.dialog_update;
    /**
     * dialog_weight and dialog_weight_picker both point at the weight picker layout.
     */
    public static final int dialog_weight = R.layout.dialog_weight_picker;
    public static final int dialog_weight_picker = R.layout.dialog_weight_picker;
    /**
     * The layout file is named fragment_mine, unlike this alias.
     */
    public static final int mine_fragment = R.layout.fragment_mine;
    public static final int mine_item = R.layout.mine_item;
    public static final int personInfoTitle = R.layout.mine_person_info_title;
    public static final int activityValdaTro = R.layout.activity_valda_tro;
}
