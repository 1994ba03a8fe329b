/*
 * Checks the tab gate in basic mode: after onboarding through the basic-mode link, selecting the
 * second tab starts SplashActivity with "showprivacy" set to true, while the content frame keeps
 * HomeFragment. Each test starts the shared hosts before it runs and stops them afterwards.
 */
package com.mi.healthresearch.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.databinding2.AbstractPrivacyBinding;
import app.home.HomeFragment;
import app.privacy.PrivacyPrefs;
import com.google.android.material.tabs.TabLayout;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.R;
import com.mi.research.main.MainActivity;
import com.mi.research.splash.SplashActivity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import com.mi.research.valdaTro.ValdaTroActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Basic mode and the tab gate. */
@RunWith(RobolectricTestRunner.class)
public class BasicModeTest {
  @Before
  public void startHosts() throws Exception {
    Hosts.start();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** Basic mode, tab gate: without full consent the Device tab sends the user back to the privacy page. */
  @Test
  public void basicModeKeepsTheOtherTabsBehindThePrivacyPage() {
    // Passing true makes the shared onboarding helper click footerText rather than secondText,
    // which is the basic-mode choice.
    MainActivity main = PrivacyConsentTest.mainAfterOnboarding(true);
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    tabs.getTabAt(1).select();
    // The shadow hands back the next intent the activity recorded as started; if the tab started
    // nothing it is null, and getComponent throws.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("showprivacy", false));
    // The tab did not swap the page, so Home is still the fragment in the content frame.
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof HomeFragment);
  }

}
