/*
 * Uses the joined-103 seeding and keeps the onboarding controller so that a second intent can
 * reach the already running MainActivity. That intent carries RESEARCH_TYPE 1. The test then polls
 * until an activity start is recorded and checks that it opens CommonBaseActivity on
 * SleepFragment.
 */
package com.mi.healthresearch.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.sleep.SleepFragment;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The companion opens the running app with a RESEARCH_TYPE. */
@RunWith(RobolectricTestRunner.class)
public class ResearchTypeTest {
  @Before
  public void startHosts() throws Exception {
    HomeProjectsTest.startWithSleepApneaJoined();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** The companion opens the app with RESEARCH_TYPE 1; the joined sleep-apnea study opens its study page. */
  @Test
  public void researchTypeOneOpensTheJoinedSleepStudy() throws Exception {
    ActivityController<MainActivity> main = PrivacyConsentTest.mainControllerAfterOnboarding(false);
    // Clearing the starts from onboarding ensures the polled intent comes from the new intent.
    shadowOf(main.get()).clearNextStartedActivities();
    // newIntent delivers the intent to the existing activity instead of building a new one.
    main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("RESEARCH_TYPE", 1));
    // A one-element array lets the lambda keep the intent it reads, since a lambda cannot assign a
    // captured local.
    Intent[] next = new Intent[1];
    Await.until(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
    HomeProjectsTest.assertOpensFragment(next[0], SleepFragment.class);
  }

}
