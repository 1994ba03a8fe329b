/*
 * Walks the app from the splash screen to the Mine tab and checks that its update row offers a
 * release published on the host server and downloads its APK. The order matters: the release is
 * published and the privacy flag set before the splash screen starts. The companion launch is
 * answered and the login awaited before the privacy page is accepted, and the main activity is
 * built from the intent the splash screen started. After the offer's positive button, the download
 * manager holds a request whose URI serves the published bytes.
 */
package com.mi.healthresearch.profile;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import account.AccountService;
import account2.AccountKtKt;
import android.app.DownloadManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import app.databinding2.AbstractPrivacyBinding;
import app.privacy.PrivacyPrefs;
import com.google.android.material.tabs.TabLayout;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.R;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.main.MainActivity;
import com.mi.research.splash.SplashActivity;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import timepicker.BaseDialogFragment;

/** The Mine tab's update row asks the server, offers the newer version and downloads its APK. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
  @After
  public void stop() {
    Hosts.stop();
  }

  @Test
  public void updateRowOffersTheNewVersionAndDownloadsIt() throws Exception {
    Hosts.start();
    // Publishes the release with the message "Faster sync" and three bytes as its APK; the offer
    // dialog is expected to show this message.
    Hosts.server.publishRelease(999_999, "9.9.9", 0, "Faster sync", new byte[] {1, 2, 3});
    PrivacyPrefs.INSTANCE.setPrivacyOpenHealth(true);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Answers the splash screen's launch of the companion so the sign-in awaited next can
    // complete.
    Hosts.answerCompanionLaunch(splash);
    Await.until(AccountKtKt.getAccountService(AccountService.Companion)::isLoggedIn);
    AbstractPrivacyBinding privacy = DataBindingUtil.getBinding(
        splash.getSupportFragmentManager().findFragmentById(R.id.framelayout_container).requireView());
    // Ticking the second box and tapping the second text accepts the privacy page, after which the
    // splash screen starts the main activity.
    privacy.checkBoxSecond.setChecked(true);
    privacy.secondText.performClick();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
    ShadowLooper.idleMainLooper();

    main.findViewById(R.id.mine_card_sixth).performClick();
    // The offer comes as a dialog fragment tagged "guide_upgrade" only after the server answers,
    // so the test waits for it.
    Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("guide_upgrade") != null);
    AlertDialog offer = (AlertDialog) ((BaseDialogFragment<?>) main.getSupportFragmentManager().findFragmentByTag("guide_upgrade")).getDialog();
    assertEquals("Faster sync", offer.<TextView>findViewById(android.R.id.message).getText().toString());
    offer.getButton(BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    DownloadManager.Request apk = shadowOf(main.getSystemService(DownloadManager.class)).getRequest(0);
    // Opens the request's URI as a URL, so the body is fetched from the host server and compared
    // with the published bytes.
    assertArrayEquals(new byte[] {1, 2, 3}, new URL(shadowOf(apk).getUri().toString()).openStream().readAllBytes());
  }
}
