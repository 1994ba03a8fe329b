/*
 * Walks the companion authorisation after full consent. Selecting the second tab shows a platform
 * AlertDialog. A positive click with the box unchecked leaves the dialog up; checking the dialog's
 * CheckBox and clicking again closes it and starts ValdaTroActivity. The test then builds that
 * page from the recorded intent, taps agree, and expects the open-health preference to be set and
 * the page to be finishing.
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

/** Allowing the app to open the companion. */
@RunWith(RobolectricTestRunner.class)
public class CompanionAuthorisationTest {
  @Before
  public void startHosts() throws Exception {
    Hosts.start();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** After consent, the Device tab first asks to allow opening the companion; "always allow" leads to the authorisation page. */
  @Test
  public void deviceTabAsksToAllowOpeningTheCompanion() {
    MainActivity main = PrivacyConsentTest.mainAfterOnboarding(false);
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    tabs.getTabAt(1).select();
    // getLatestDialog is the most recently shown dialog; the cast is to android.app.AlertDialog,
    // so a dialog of another class fails here with ClassCastException.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // With the box still unchecked, the positive button does not dismiss the dialog.
    assertTrue(dialog.isShowing());
    // findCheckBox returns null if the dialog has no CheckBox, and setChecked then throws.
    findCheckBox(dialog.getWindow().getDecorView()).setChecked(true);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertFalse(dialog.isShowing());
    Intent auth = shadowOf(main).getNextStartedActivity();
    assertEquals(ValdaTroActivity.class.getName(), auth.getComponent().getClassName());
    // setup drives the page through create, start and resume, so its views exist before the agree
    // button is clicked.
    ValdaTroActivity page = Robolectric.buildActivity(ValdaTroActivity.class, auth).setup().get();
    page.findViewById(app.mine.IdRes.agreeButton).performClick();
    assertTrue(PrivacyPrefs.INSTANCE.getPrivacyOpenHealth());
    assertTrue(page.isFinishing());
  }

  /**
   * Depth-first, pre-order search: a CheckBox returns itself, and a ViewGroup searches its
   * children in index order and returns the first match. A leaf that is not a CheckBox, or a group
   * with none under it, gives null.
   */
  private static CheckBox findCheckBox(android.view.View view) {
    if (view instanceof CheckBox) return (CheckBox) view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        CheckBox found = findCheckBox(group.getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
