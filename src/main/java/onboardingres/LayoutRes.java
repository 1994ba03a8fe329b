/*
 * Three onboarding layout ids under upper-case constant names, each the R.layout value of the
 * matching lower-case resource. Not instantiable.
 */
package onboardingres;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int ONBOARDING_ACTIVITY_PRIVACYLINK = R.layout.onboarding_activity_privacylink;
    public static final int ONBOARDING_ACTIVITY_SPLASH = R.layout.onboarding_activity_splash;
    public static final int ONBOARDING_FRAGMENT_PRIVACY = R.layout.onboarding_fragment_privacy;

    private LayoutRes() {
    }
}
