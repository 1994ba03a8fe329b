/*
 * Covers the Mine tab's screens under Robolectric, with the hosts acting as server and companion.
 * The profile tests put a profile on the server and refresh the app's profile source. They wait
 * until both the database row and the birthday card show it before editing. The exit test joins a
 * project and answers a two-step dialog. Beforehand it installs a security manager whose exit
 * check throws, so the app's exit does not end the test JVM, and the teardown removes it. The
 * other tests export logs into Downloads, set the trash keep days through a picker and drive the
 * privacy policy page's file and camera choosers.
 */
package com.mi.healthresearch.profile;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.AccountService;
import account2.AccountKtKt;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.instance.InstanceProvider;
import app.user.db.UserInfoProfile;
import com.health.userinfo.dao.UserDatabase;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.R;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.mine.activity.AboutActivity;
import com.mi.research.mine.activity.PersonInfomationActivity;
import com.mi.research.mine.activity.SettingActivity;
import com.xiaomi.fitness.baseui.widget.NumberPickerView;
import com.xiaomi.fitness.webview.WebViewActivity;
import di.EntryPoints;
import fitness.service.HealthService;
import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import log2.FitnessLog;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import project.join.ProjectJoinManager;
import timepicker.BaseDialogFragment;

/** The Mine tab's screens: profile (server and DB), About and leaving the research, log export, settings, policy pages. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The server's copy of the profile, set by openProfile and read by the tests to see what a save
   * sent.
   */
  private JSONObject onServer;

  @After
  public void stop() {
    // Removes the security manager the exit test installs, before the hosts stop; left in place it
    // would keep blocking exit calls in later tests.
    System.setSecurityManager(null);
    Hosts.stop();
  }

  private void signIn() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(app);
    Await.until(AccountKtKt.getAccountService(AccountService.Companion)::isLoggedIn);
  }

  private <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
  }

  private static String shown(Activity screen, int card) {
    // Each card shows its value in a tv_card_des text inside it.
    return ((TextView) screen.findViewById(card).findViewById(R.id.tv_card_des)).getText().toString();
  }

  private static UserInfoProfile stored() throws Exception {
    long id = Long.parseLong(Hosts.companion.userId);
    // The user id is the companion's, parsed as a long; the query runs through Await.onWorker
    // rather than on the test thread.
    return Await.onWorker(() -> UserDatabase.getDatabase().getUserDao().queryProfile(id));
  }

  private PersonInfomationActivity openProfile(String birth) throws Exception {
    signIn();
    onServer = new JSONObject().put("sex", "male").put("birth", birth).put("height", 170).put("weight", 60);
    // Stored under "c" plus the user id, the key the server reads the signed-in user by.
    Hosts.server.profiles.put("c" + Hosts.companion.userId, onServer);
    // Makes the app fetch the profile again now that the server has it.
    EntryPoints.getFromContext(app, InstanceProvider.class).getUserProfileSource().refresh();
    Await.until(() -> stored() != null && birth.equals(stored().getBirth()));
    PersonInfomationActivity screen = open(PersonInfomationActivity.class);
    // The screen fills its cards after opening, so the wait ends once the birthday card shows the
    // stored birth.
    Await.until(() -> birth.equals(shown(screen, R.id.card_birthday_picker)));
    return screen;
  }

  @Test
  public void savesAnEditedProfileToServerAndDb() throws Exception {
    PersonInfomationActivity screen = openProfile("1990-03-15");
    assertEquals("170" + screen.getString(R.string.mine_height_unit), shown(screen, R.id.card_height_picker));
    // At the host's 320x470 screen the rows scroll above Save: the last row, scrolled to, takes a tap.
    View phone = screen.findViewById(R.id.card_phone);
    // Scrolls the phone row into view before its visible rect is read.
    phone.requestRectangleOnScreen(new Rect(0, 0, phone.getWidth(), phone.getHeight()), true);
    Rect row = new Rect();
    assertTrue(phone.getGlobalVisibleRect(row));
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Sends a down and an up at the row's centre through the decor view, so the tap reaches the
      // row only if nothing covers that point.
      screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.exactCenterX(), row.exactCenterY(), 0));
    }
    ShadowLooper.idleMainLooper();
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.phone_et).isShown());
    screen.findViewById(R.id.card_gender_picker).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.gender_female).performClick();
    screen.findViewById(R.id.save_button).performClick();

    // Waits for both the server and the database to hold "female"; the birth sent is the one
    // loaded.
    Await.until(() -> "female".equals(onServer.optString("sex")) && "female".equals(stored().getGender()));
    assertEquals("1990-03-15", onServer.getString("birth"));
  }

  @Test
  public void refusesToSaveTheProfileOfAMinor() throws Exception {
    // A birth date 15 years before today makes the user under 18.
    PersonInfomationActivity screen = openProfile(LocalDate.now().minusYears(15).toString());
    screen.findViewById(R.id.save_button).performClick();
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertEquals(screen.getString(R.string.mine_age_under_18), message.getText().toString());
    // Leaves time for any upload to reach the server before checking that the profile gained no
    // name.
    Thread.sleep(300);
    assertFalse(onServer.has("name"));
  }

  /** Confirms the first exit dialog once its 10 s countdown ends, then answers the second one. */
  private static void exit(AboutActivity about, int secondAnswer) {
    about.findViewById(R.id.card_exit_research).performClick();
    Button ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE);
    // Nine seconds in, the positive button is still disabled; one more second ends the countdown.
    ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
    assertFalse(ok.isEnabled());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    ok.performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(about.getString(R.string.research_exit_confirm), second.<TextView>findViewById(android.R.id.message).getText().toString());
    second.getButton(secondAnswer).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void leavesTheResearchOnlyAfterTwoConfirmations() throws Exception {
    signIn();
    AtomicReference<Boolean> joined = new AtomicReference<>();
    // Joins project 102 first so that leaving has a participation to change.
    ProjectJoinManager.Companion.getInstance().updateProjectJoin(102, 1_765_000_000, ok -> { joined.set(ok); return kotlin.Unit.INSTANCE; }, null);
    Await.until(() -> joined.get() != null);
    // Keeps the server's array itself; the status check after leaving reads this same array.
    long[] participation = Hosts.server.participation.get("c" + Hosts.companion.userId).get(102);
    AboutActivity about = open(AboutActivity.class);
    System.setSecurityManager(new SecurityManager() { // the app ends its process; the test's JVM stays
      // Allows every other permission, so only exit is blocked.
      @Override public void checkPermission(java.security.Permission perm) {}
      @Override public void checkExit(int status) { throw new SecurityException("exit"); }
    });

    exit(about, BUTTON_NEGATIVE);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Answering no to the second dialog records no privacy confirmation.
    assertTrue(Hosts.server.privacyConfirmations.isEmpty());
    exit(about, BUTTON_POSITIVE);
    // Answering yes kills the process; the project status then reads 2 and one privacy
    // confirmation is recorded.
    Await.until(() -> ShadowProcess.wasKilled(Process.myPid()));
    assertEquals(2, participation[0]);
    assertEquals(1, Hosts.server.privacyConfirmations.size());
  }

  @Test
  public void exportsTheLogsToDownloadsAfterFiveQuickTaps() throws Exception {
    FitnessLog.logWarn("MineScreensTest", "a line to export");
    // The log is written off the test thread, so the test waits for the main log file before
    // exporting.
    Await.until(new File(app.getExternalFilesDir("log"), "XiaomiFit.main.log")::exists);
    AboutActivity about = open(AboutActivity.class);
    // Repeated taps on the version image open the dialog tagged "repeat".
    for (int i = 0; i < 6; i++) about.findViewById(R.id.im_version).performClick();
    ShadowLooper.idleMainLooper();
    BaseDialogFragment<?> dialog = (BaseDialogFragment<?>) about.getSupportFragmentManager().findFragmentByTag("repeat");
    ((AlertDialog) dialog.getDialog()).getButton(BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    List<InsertStatement> inserts = Shadows.shadowOf(app.getContentResolver()).getInsertStatements();
    // The zip is the last insert, named "research-" followed by digits and placed in
    // Download/ResearchLog.
    ContentValues zip = inserts.get(inserts.size() - 1).getContentValues();
    assertTrue(zip.getAsString("_display_name").matches("research-\\d+\\.zip"));
    assertEquals("Download/ResearchLog", zip.getAsString("relative_path"));
  }

  @Test
  public void keepDaysPickerSetsTheShownDays() {
    SettingActivity settings = open(SettingActivity.class);
    settings.findViewById(R.id.keepDays).performClick();
    AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
    cancelled.<NumberPickerView>findViewById(R.id.number_picker).scrollToValue(4);
    cancelled.getButton(BUTTON_NEGATIVE).performClick();
    // Reopening after the cancel lets the card be checked for the unchanged value and gives a
    // fresh picker.
    settings.findViewById(R.id.keepDays).performClick(); // a cancelled pick is not kept
    // The card still shows 30 days, the value before the cancelled pick of 4.
    assertEquals("30" + settings.getString(R.string.research_trash_day_description), shown(settings, R.id.keepDays));
    AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
    picker.<NumberPickerView>findViewById(R.id.number_picker).scrollToValue(3);
    // Confirming picker value 3 makes the card show 60 days.
    picker.getButton(BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("60" + settings.getString(R.string.research_trash_day_description), shown(settings, R.id.keepDays));
  }

  @Test
  public void opensThePrivacyPolicyPageAndGivesItAPickedFileOrATakenPhoto() throws Exception {
    Hosts.start();
    open(AboutActivity.class).findViewById(R.id.card_privacy_policy).performClick();
    // The About screen starts the policy page, which is built from that started intent.
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    assertEquals(app.getString(R.string.research_privacy_policy), page.getTitle().toString());
    assertEquals("https://privacy.example/html/privacy/index.html?type=research_privacy_policy",
        Shadows.shadowOf(page.getWebView()).getLastLoadedUrl());

    AtomicReference<Uri[]> chosen = new AtomicReference<>();
    // The callback receives the chosen URIs; the file chooser starts a GET_CONTENT pick for
    // result.
    page.showFileChooser(chosen::set);
    ShadowActivity.IntentForResult picker = Shadows.shadowOf(page).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    Uri file = Uri.parse("content://media/external/images/media/7");
    // Returns one picked image; the callback gets an array holding only it.
    Shadows.shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
    assertArrayEquals(new Uri[] {file}, chosen.get());

    page.openCameraChooser(chosen::set);
    ShadowActivity.IntentForResult camera = Shadows.shadowOf(page).getNextStartedActivityForResult();
    Uri photo = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    // The camera result carries no data, so the callback gets the output URI the app put in the
    // capture intent.
    Shadows.shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
    assertArrayEquals(new Uri[] {photo}, chosen.get());
  }
}
