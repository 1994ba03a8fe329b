/*
 * Checks under Robolectric that the manifest boots the expected Application and routes the
 * launcher intent to the splash screen, with the outside hosts running.
 */
package com.mi.healthresearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.fragment.app.Fragment;
import com.mi.research.SearchApplication;
import app.privacy.PrivacyOnboardingFragment;
import com.mi.research.splash.SplashActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app boots from its manifest and its launcher activity comes up, asking for privacy consent on a first start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /**
   * Runs after each test, so the research server stops and its base-URL property is cleared before
   * the next test starts its own.
   */
  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void bootsFromManifestIntoTheLauncherActivity() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof SearchApplication);
    // Started only once the Application exists, which the assertion above confirms.
    Hosts.start();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    // setup() has already run the activity through resume, so the first-start fragment is attached
    // to the container by now.
    Fragment shown = splash.getSupportFragmentManager().findFragmentById(com.mi.healthresearch.R.id.framelayout_container);
    assertTrue(shown instanceof PrivacyOnboardingFragment);
  }
}
