/*
 * With consent and the open-health preference set, checks that the second and third tabs put
 * DeviceFragment and MineFragment in the content frame. A real touch at the centre of Mine's first
 * card must then start AboutActivity. The main looper is idled after each tab and after the tap,
 * so queued fragment transactions and posted click work run before the assertions.
 */
package com.mi.healthresearch.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import app.injection.DeviceFragment;
import app.mine.MineFragment;
import app.privacy.PrivacyPrefs;
import com.google.android.material.tabs.TabLayout;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.R;
import com.mi.research.main.MainActivity;
import com.mi.research.mine.activity.AboutActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With consent and the companion authorised, the Device and Mine tabs show their pages; a tap on Mine's About row opens About. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
  @Before
  public void startHosts() throws Exception {
    Hosts.start();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void deviceAndMineTabsShowTheirPages() {
    // Set before onboarding; without it the Device tab first shows the companion authorisation
    // dialog instead of its page.
    PrivacyPrefs.INSTANCE.setPrivacyOpenHealth(true);
    MainActivity main = PrivacyConsentTest.mainAfterOnboarding(false);
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    tabs.getTabAt(1).select();
    // Fragment transactions from the tab selection are queued on the main looper, so they only
    // land in the content frame after it is idled.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof DeviceFragment);
    tabs.getTabAt(2).select();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof MineFragment);
    Rect about = new Rect();
    // getGlobalVisibleRect fills the rect with the card's on-screen bounds and returns false if no
    // part of it is visible.
    assertTrue(main.findViewById(R.id.mine_card_first).getGlobalVisibleRect(about));
    shadowOf(main).clearNextStartedActivities();
    // A down and an up at the rect's centre go through the window's normal touch dispatch to
    // whatever view is at that point, not straight to the card's listener. For bounds (0, 200,
    // 1080, 400), for example, the tap lands at (540, 300).
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, about.exactCenterX(), about.exactCenterY(), 0));
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
