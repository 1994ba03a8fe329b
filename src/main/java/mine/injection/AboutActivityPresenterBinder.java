/*
 * Copies the given UserProfileSource into the activity's userInfoManager field, overwriting any
 * earlier value.
 */
package mine.injection;

import app.userprofile2.UserProfileSource;

import com.mi.research.mine.activity.AboutActivity;

public final class AboutActivityPresenterBinder {

    public static void bindPresenter(AboutActivity activity, UserProfileSource userProfileSource) {
        activity.userInfoManager = userProfileSource;
    }

}
