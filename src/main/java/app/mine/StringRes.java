/*
 * Gathers the string resource ids used by the mine screens under one class in app.mine, each field
 * copying the R.string id it names. The values are ids to pass to Context.getString or a resources
 * lookup, not the text itself. Adding a string means adding both the resource and a field here.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int mine_age_under_18 = R.string.mine_age_under_18;
    public static final int mine_birthday = R.string.mine_birthday;
    public static final int mine_cancel = R.string.mine_cancel;
    public static final int mine_confirm = R.string.mine_confirm;
    public static final int mine_dialog_female = R.string.mine_dialog_female;
    public static final int mine_dialog_known = R.string.mine_dialog_known;
    public static final int mine_dialog_male = R.string.mine_dialog_male;
    public static final int mine_dialog_ok = R.string.mine_dialog_ok;
    public static final int mine_dialog_title = R.string.mine_dialog_title;
    public static final int mine_exit = R.string.mine_exit;
    public static final int mine_gender = R.string.mine_gender;
    public static final int mine_guide_title = R.string.mine_guide_title;
    public static final int mine_height = R.string.mine_height;
    public static final int mine_height_unit = R.string.mine_height_unit;
    public static final int mine_phone_non_input = R.string.mine_phone_non_input;
    public static final int mine_please_input = R.string.mine_please_input;
    public static final int mine_profile_empty = R.string.mine_profile_empty;
    public static final int mine_save_failed = R.string.mine_save_failed;
    public static final int mine_save_success = R.string.mine_save_success;
    public static final int mine_weight = R.string.mine_weight;
    public static final int mine_weight_unit = R.string.mine_weight_unit;
    /**
     * This field's name differs from its resource, valdatro_not_logged_in, so searching for
     * notLoggedIn will not find the string file entry.
     */
    public static final int notLoggedIn = R.string.valdatro_not_logged_in;
}
