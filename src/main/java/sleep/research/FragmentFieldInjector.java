/*
 * Sets the userInfoManager field of a charts fragment to the given profile source.
 */
package sleep.research;

import app.userprofile2.UserProfileSource;

public final class FragmentFieldInjector {
    public static void inject(BelvaViaChartsFragment chartsFragment, UserProfileSource userInfoManager) {
        chartsFragment.userInfoManager = userInfoManager;
    }
}
