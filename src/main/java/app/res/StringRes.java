package app.res;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int onboardingAppName = R.string.onboarding_app_name;
    public static final int onboardingSlogan = R.string.onboarding_slogan;
    public static final int onboardingWelcomeUse = R.string.onboarding_welcome_use;
    public static final int privacyChangeAgree = R.string.privacy_change_agree;
    public static final int privacyChangeConfirm = R.string.privacy_change_confirm;
    public static final int privacyDisagree = R.string.privacy_disagree;
    public static final int privacyLinkAgree = R.string.privacy_link_agree;
    public static final int privacyLinkTitle = R.string.privacy_link_title;
    public static final int privacy_link = R.string.privacy_link;
    public static final int privacy_title = R.string.privacy_title;
    public static final int str_privacy_experience_prefix = R.string.str_privacy_experience_prefix;
    public static final int str_privacy_policy = R.string.str_privacy_policy;
    public static final int str_privacy_policy_brief = R.string.str_privacy_policy_brief;
    public static final int str_privacy_user_exp_user = R.string.str_privacy_user_exp_user;
    public static final int str_user_license = R.string.str_user_license;

    private StringRes() {
    }
}
