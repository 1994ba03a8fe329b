package com.mi.healthresearch.start;

import static org.junit.Assert.assertEquals;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start part's jobs, from the launcher on, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
  @Before
  public void startHosts() throws Exception {
    Hosts.start();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** S1, S2: agreeing to the privacy policy opens the main screen, whose first tab is Home. */
  @Test
  public void agreeingOpensTheMainScreenOnHome() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Fragment onboarding = splash.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
    AbstractPrivacyBinding privacy = DataBindingUtil.getBinding(onboarding.requireView());
    privacy.checkBoxSecond.setChecked(true);
    privacy.secondText.performClick();
    assertTrue(PrivacyPrefs.INSTANCE.getPrivacyAgree());
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    assertEquals(3, tabs.getTabCount());
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof HomeFragment);
  }
}
