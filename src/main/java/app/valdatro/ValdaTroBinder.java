/*
 * Injects a UserProfileSource into a ValdaTroActivity by assigning it directly to the activity's
 * userInfoManager field.
 */
package app.valdatro;

import com.mi.research.valdaTro.ValdaTroActivity;

import app.userprofile2.UserProfileSource;

public final class ValdaTroBinder {

    public static void setViewModel(ValdaTroActivity activity, UserProfileSource userinfoSummary) {
        activity.userInfoManager = userinfoSummary;
    }
}
