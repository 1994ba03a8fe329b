/*
 * Checks Home's project cards against the server fake. startWithSleepApneaJoined records project
 * 103 as joined for the companion's user and sets the open-health preference before any activity
 * starts. The test then removes 104, onboards, waits for four rows, reads the second row's title
 * and taps two cards' badges. assertOpensFragment checks that an intent opens CommonBaseActivity
 * on a given fragment; ResearchTypeTest reuses both helpers.
 */
package com.mi.healthresearch.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.privacy.PrivacyPrefs;
import app.res.ViewIds;
import app.sleep.SleepFragment;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.R;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.main.MainActivity;
import com.mi.zenvetor.bloodpressure.activity.JoinBpResearchActivity;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import com.xiaomi.fitness.baseui.common.FragmentParams;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's project cards, on the app as it starts with the companion bound. */
@RunWith(RobolectricTestRunner.class)
public class HomeProjectsTest {
  @Before
  public void startHosts() throws Exception {
    // Per-test setup is the seeding helper, so every test here starts with 103 already joined.
    startWithSleepApneaJoined();
  }

  /** The hosts, with the companion's user joined to 103 on the server and the health services opened. */
  static void startWithSleepApneaJoined() throws Exception {
    Hosts.start();
    Map<Integer, long[]> mine = new ConcurrentHashMap<>();
    mine.put(103, new long[] {1, 1_765_000_000L});
    // The participation key is "c" followed by the companion's userId; a userId of 7, for example,
    // gives "c7".
    Hosts.server.participation.put("c" + Hosts.companion.userId, mine);
    // Set before onboarding, so the Device tab does not stop at the authorisation dialog.
    PrivacyPrefs.INSTANCE.setPrivacyOpenHealth(true);
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** Home lists the server's projects; the joined 103 opens its study page, the unjoined 102 its join page. */
  @Test
  public void homeShowsTheServersProjectsAndCardsOpenTheirPages() throws Exception {
    // Removing 104 before the main screen loads is what makes the wait below expect exactly four
    // rows.
    Hosts.server.projects.remove(104);
    MainActivity main = PrivacyConsentTest.mainAfterOnboarding(false);
    RecyclerView list = main.findViewById(R.id.projectList);
    // Both counts are awaited: the adapter can report four items before the RecyclerView has laid
    // out four child views, and getChildAt below reads those laid-out views.
    Await.until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
    // The row's first child is read as the TextView holding the card's title.
    assertEquals("Blood pressure research", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());
    // Clears the starts recorded during onboarding, so the next read returns the intent from the
    // card tap.
    shadowOf(main).clearNextStartedActivities();
    // Row 2 is expected to be the joined project, so it opens the study page rather than a join
    // page.
    list.getChildAt(2).findViewById(ViewIds.badgeName).performClick();
    assertOpensFragment(shadowOf(main).getNextStartedActivity(), SleepFragment.class);
    list.getChildAt(1).findViewById(ViewIds.badgeName).performClick();
    assertEquals(JoinBpResearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * The "fragment_param" extra must be a FragmentParams: if it is missing, getFragmentName throws
   * on null; if it is of another type, the cast throws.
   */
  static void assertOpensFragment(Intent intent, Class<?> fragment) {
    assertEquals(CommonBaseActivity.class.getName(), intent.getComponent().getClassName());
    FragmentParams params = (FragmentParams) intent.getExtras().get("fragment_param");
    assertEquals(fragment.getName(), params.getFragmentName());
  }
}
