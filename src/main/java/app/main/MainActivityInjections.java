/*
 * Static helpers that store injected values on a MainActivity. The tab set is written straight
 * into its mMainTabs field, and the ServiceTokenManager goes through setUserRepo.
 */
package app.main;

import com.mi.research.main.MainActivity;

import java.util.Set;

import app.about.binding.MainTab;
import app.account.token.ServiceTokenManager;

public final class MainActivityInjections {
    public static void setMainActivityItems(MainActivity activity, Set<MainTab> tabs) {
        activity.mMainTabs = tabs;
    }

    public static void setMainActivityHelper(MainActivity activity, ServiceTokenManager userRepo) {
        activity.setUserRepo(userRepo);
    }
}
