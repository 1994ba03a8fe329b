/*
 * Robolectric test that opens the sleep study page through the Pages helpers and checks that it
 * shows the day, week and month titles and attaches the day tab. Setup goes through Pages.start,
 * while teardown stops the shared hosts with Hosts.stop.
 */
package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;
import com.mi.healthresearch.Hosts;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import sleep.research2.BelvaViaCardOpener;

/** The two study pages as their home cards open them (their gates). */
@RunWith(RobolectricTestRunner.class)
public class SleepStudyPagesTest {
  @Before public void hosts() throws Exception { Pages.start(); }
  @After public void stop() { Hosts.stop(); }

  @Test public void studyPageOpensOnTheDayTab() {
    // Calls SleepNavigator.stop on a bare created Activity before the page is opened; the page
    // itself comes from open below.
    new app.sleep4.SleepNavigator().stop(Robolectric.buildActivity(Activity.class).create().get());
    CommonBaseActivity page = open(CommonBaseActivity.class);
    // containsAll only proves that all three titles appear somewhere in the page's views, not
    // their order and not that nothing else is shown.
    assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of(page.getString(app.sleep.R.string.hospital_sleep_day),
        page.getString(app.sleep.R.string.hospital_sleep_week), page.getString(app.sleep.R.string.hospital_sleep_month))));
    // The day tab is looked up by the tag "DaySleepTab" in the child fragment manager of the
    // page's first fragment, and it is polled rather than asserted once; get(0) throws if the page
    // has no fragment yet.
    until(() -> page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("DaySleepTab") != null);
  }

}
