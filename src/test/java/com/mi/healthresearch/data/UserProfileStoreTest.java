/*
 * Checks that a profile seeded on the research server run by Hosts reaches the local user database
 * after a refresh. It then checks that a second refresh with that server stopped takes the new
 * name from the companion and keeps the stored height.
 */
package com.mi.healthresearch.data;

import static org.junit.Assert.assertEquals;

import account.AccountService;
import account2.AccountKtKt;
import app.instance.InstanceKtKt;
import app.user.db.UserInfoProfile;
import app.user.db.UserProfileDao;
import app.userprofile2.UserProfileSource;
import com.health.userinfo.dao.UserDatabase;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import fitness.service.HealthService;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's profile from the server is kept in the local user database, and kept when the server is away. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileStoreTest {
  @After
  public void stopHosts() {
    // Runs after each test, whether it passed or failed.
    Hosts.stop();
  }

  @Test
  public void keepsTheServersProfileLocally() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    Await.until(AccountKtKt.getAccountService(AccountService.Companion)::isLoggedIn);
    // Server profiles are keyed by "c" followed by the companion's user id.
    Hosts.server.profiles.put("c" + Hosts.companion.userId,
        new JSONObject().put("sex", "female").put("birth", "1990-03-15").put("height", 165).put("weight", 55.5));
    UserProfileSource profiles = InstanceKtKt.getInstance(UserProfileSource.Companion);
    UserProfileDao dao = UserDatabase.getDatabase().getUserDao();
    // The same id, parsed as a long, is the database key, so a non-numeric id throws here.
    long id = Long.parseLong(Hosts.companion.userId);

    profiles.refresh();
    Await.until(() -> Await.onWorker(() -> dao.queryProfile(id)) != null);
    UserInfoProfile stored = Await.onWorker(() -> dao.queryProfile(id));
    assertEquals(165f, stored.getHeight(), 0f);
    assertEquals("female", stored.getGender());
    // The name is expected from the companion, since the seeded server profile has none.
    assertEquals(Hosts.companion.userName, stored.getUserName());

    // With the server down only the companion changes, so the wait needs the new name and the
    // height must still be 165 from the first refresh.
    Hosts.server.stop();
    Hosts.companion.userName = "Renamed User";
    profiles.refresh();
    Await.until(() -> "Renamed User".equals(Await.onWorker(() -> dao.queryProfile(id)).getUserName()));
    assertEquals(165f, Await.onWorker(() -> dao.queryProfile(id)).getHeight(), 0f);
  }
}
