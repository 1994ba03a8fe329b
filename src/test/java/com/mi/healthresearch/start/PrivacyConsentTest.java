/*
 * Checks the first start: the splash shows the onboarding welcome text, and checking the box and
 * then clicking secondText records consent, finishes the splash and starts MainActivity. That
 * activity opens on Home with three tabs. mainControllerAfterOnboarding replays the same splash,
 * consent and main-screen path for the other tests. Its basicMode flag picks footerText or
 * secondText, and each activity it builds gets Hosts.answerCompanionLaunch straight after setup.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The first start asks for privacy consent; agreeing opens the main screen on Home. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
  @Before
  public void startHosts() throws Exception {
    Hosts.start();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** Agreeing to the privacy policy opens the main screen, whose first tab is Home. */
  @Test
  public void agreeingOpensTheMainScreenOnHome() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Hosts.answerCompanionLaunch(splash);
    Fragment onboarding = splash.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
    // getBinding returns the data binding attached to the fragment's root view, or null if that
    // view was not inflated through data binding.
    AbstractPrivacyBinding privacy = DataBindingUtil.getBinding(onboarding.requireView());
    android.widget.TextView welcome = onboarding.requireView().findViewById(R.id.welcomeText); // the welcome, the app's name, the slogan
    // The expected text is the three strings joined by newlines; if the view is not shown, null is
    // compared instead and the assertion fails.
    assertEquals(splash.getString(R.string.onboarding_welcome_use) + "\n" + splash.getString(R.string.onboarding_app_name) + "\n"
        + splash.getString(R.string.onboarding_slogan), welcome.isShown() ? welcome.getText().toString() : null);
    // The box is checked before the click, the same order the shared helper uses.
    privacy.checkBoxSecond.setChecked(true);
    privacy.secondText.performClick();
    assertTrue(PrivacyPrefs.INSTANCE.getPrivacyAgree());
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    // Building from the intent the splash recorded keeps its extras, as the launcher's path would.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    Hosts.answerCompanionLaunch(main);
    // Idling lets the main screen's queued fragment work finish before its tabs and content frame
    // are read.
    shadowOf(Looper.getMainLooper()).idle();
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    assertEquals(3, tabs.getTabCount());
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof HomeFragment);
  }

  /**
   * Returns only the activity; callers that must send a new intent use the controller version.
   */
  static MainActivity mainAfterOnboarding(boolean basicMode) {
    return mainControllerAfterOnboarding(basicMode).get();
  }

  /** The launcher's path: splash, consent, main screen, each answering the companion's launch. */
  static ActivityController<MainActivity> mainControllerAfterOnboarding(boolean basicMode) {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Hosts.answerCompanionLaunch(splash);
    AbstractPrivacyBinding privacy = DataBindingUtil.getBinding(
        splash.getSupportFragmentManager().findFragmentById(R.id.framelayout_container).requireView());
    privacy.checkBoxSecond.setChecked(true);
    (basicMode ? privacy.footerText : privacy.secondText).performClick();
    ActivityController<MainActivity> main =
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    Hosts.answerCompanionLaunch(main.get());
    // Idling settles the main screen's queued work before callers inspect it.
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

}
