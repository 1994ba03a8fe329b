package app.res;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int activityPrivacyLink = R.layout.onboarding_activity_privacylink;
    public static final int privacyDialog = R.layout.dialog_privacy_change;
    public static final int privacyFragment = R.layout.onboarding_fragment_privacy;

    private LayoutRes() {
    }
}
