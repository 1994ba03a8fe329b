package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.sleep.SleepFragment;
import app.sleep4.SleepPreferences;
import com.mi.healthresearch.Hosts;
import com.mi.zenvetor.sleep.SleepMainActivity;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** The study's entry as the companion starts it, the app not yet running (its own pool binds before the companion's). */
@RunWith(RobolectricTestRunner.class)
public class SleepStudyEntryTest {
  @Before public void hosts() throws Exception { Hosts.start(); }
  @After public void stop() { Hosts.stop(); }

  /** Cloud sync off: "turn on" turns it on and opens the study page. */
  @Test public void entryTurnsCloudSyncOnAndOpensTheStudyPage() {
    Activity entry = Robolectric.buildActivity(SleepMainActivity.class, entry(SleepMainActivity.class)).setup().get();
    Hosts.answerCompanionLaunch(entry);
    String message = entry.getString(app.sleep.R.string.sleep_cloud_sync_message);
    until(() -> ShadowDialog.getLatestDialog() != null && message.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    until(() -> Hosts.companion.commands.cloudSync && SleepPreferences.INSTANCE.get("cloud_function", false));
    assertEquals(SleepFragment.class.getName(), params(started(CommonBaseActivity.class)).getFragmentName());
  }
}
