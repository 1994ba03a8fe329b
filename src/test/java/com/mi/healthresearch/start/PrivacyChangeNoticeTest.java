package com.mi.healthresearch.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy-policy change notice (its own class: consent is kept for the rest of a class's run). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyChangeNoticeTest {
  @Before
  public void startHosts() throws Exception {
    Hosts.start();
  }

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** A returning user is told the policy changed; the notice's buttons can be read, and agreeing confirms the new version. */
  @Test
  public void aChangedPolicyIsAgreedToOnTheNotice() throws Exception {
    MainActivity first = PrivacyConsentTest.mainAfterOnboarding(false);
    Hosts.server.privacyVersion = "2";
    Hosts.server.privacyChangeLog = "Section 3 changed.";
    Hosts.server.privacyPopType = 2;
    MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(first, MainActivity.class)).setup().get();
    Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("privacyDialog") != null);
    AlertDialog notice = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("privacyDialog")).getDialog();
    Button agree = notice.getButton(DialogInterface.BUTTON_POSITIVE);
    assertNotEquals(Color.WHITE, agree.getCurrentTextColor()); // the notice is white
    agree.performClick();
    Await.until(() -> !Hosts.server.privacyConfirmations.isEmpty());
    assertEquals("2", Hosts.server.privacyConfirmations.get(0).getString("privacy_version"));
  }
}
