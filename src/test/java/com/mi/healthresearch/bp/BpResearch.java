/*
 * Holds the shared journeys for study 102. Each public method drives the app's real activities and
 * fragments under Robolectric and then checks the effect on the fake hosts: Hosts.companion for
 * the watch and the companion's commands, and Hosts.server for projects and participation. Before
 * each test the hosts start, and the setup waits until the account is signed in, device info is
 * present and the project list is cached; after each test the hosts stop. Helpers open activities
 * from the intents the app started, press dialog buttons, search view trees, and poll with
 * until(), which drains the main looper and the companion between checks.
 */
package com.mi.healthresearch.bp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.*;
import app.bloodpressure.ui.*;
import app.bloodpressure.ui2.CalibrationCard;
import app.device.*;
import app.firmware.version.ProjectCache;
import app.services.ServicesKt;
import bloodpressure.chart.*;
import com.mi.fitness.data.export.data.item.*;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.R;
import com.mi.zenvetor.bloodpressure.activity.*;
import com.mi.zenvetor.bloodpressure.settings.*;
import com.mi.zenvetor.bloodpressure.view.BloodPressureCardView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureCardView.CardState;
import com.xiaomi.fitness.baseui.common.*;
import com.xiaomi.fitness.widget.view.CardStyleSetView;
import companion.*;
import healthdata.query.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import project.join.ProjectJoinManager;

/** Blood pressure research (102): join, cloud sync, ambulatory schedule, reminders, calibration, version gates, from its screens to the companion, the server and the DB. */
/** Each job below runs as its own test class, so each starts in a new process. */
public abstract class BpResearch {
  /**
   * Fixed once, in seconds, when the class loads. Schedules and calibration times are offsets from
   * it: NOW - 90_000 is 25 hours earlier, and 27 * 86_400 is 27 days.
   */
  private static final long NOW = System.currentTimeMillis() / 1000;
  /**
   * Used as the start of a day in seconds, with TODAY + 86_400 as that day's end in the record
   * queries and schedules below.
   */
  private static final long TODAY = com.mi.healthresearch.data.BpRecords.TODAY;

  @Before public void hosts() throws Exception {
    Hosts.start();
    android.app.Application a = RuntimeEnvironment.getApplication();
    // As on a phone: the companion is bound, its account signed in, and the home page has loaded the projects.
    fitness.service.HealthService.HealthServiceHolder.getInstance().init(a);
    // Sign-in and device info arrive asynchronously after the health service is initialized, so
    // the setup polls for both instead of checking once.
    until(() -> account2.AccountKtKt.getAccountService(account.AccountService.Companion).isLoggedIn()
        && device.research.DeviceInfoAccessorKtKt.getInstance(device.research.DeviceInfoAccessor.InstanceHolder).getDeviceInfo() != null);
    // Fetches page 1 with 50 projects per page. The callback stores the result in ProjectCache,
    // which the next line waits for.
    ProjectJoinManager.Companion.getInstance().fetchProject(1, 50, r -> { ProjectCache.INSTANCE.setProjects(r.getProjectList()); return Unit.INSTANCE; }, null);
    until(() -> !ProjectCache.INSTANCE.getProjects().isEmpty());
  }

  @After public void stop() { Hosts.stop(); }

  public void joinsThroughConsentAndTellsTheWatch() {
    JoinBpResearchActivity join = open(JoinBpResearchActivity.class, null);
    join.findViewById(R.id.agreeButton).performClick();
    // The consent screen is started for a result, so its request intent is kept in order to hand
    // that result back to the join screen later.
    ShadowActivity.IntentForResult ask = shadowOf(join).getNextStartedActivityForResult();
    InformedConsentActivity consent = open(InformedConsentActivity.class, ask.intent);
    consent.findViewById(R.id.checkButton).performClick();
    consent.findViewById(R.id.joinButton).performClick();
    until(consent::isFinishing);
    // status() reads the server's participation for 102, which must be 1 once the user has joined.
    assertEquals(1, status());
    // The watch must have received an enabled entry for app type 2.
    until(() -> watchHas(2, 1));
    assertNotNull(started(GuideActivity.class));
    // Returns the consent screen's result code and intent to the join screen, which must finish in
    // response.
    shadowOf(join).receiveResult(ask.intent, shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
    assertTrue(join.isFinishing());
  }

  public void opensTheStudyAndTurnsCloudSyncOnWhenAgreed() {
    study(DynamicBloodPressureFragment.class);
    confirm(R.string.cloud_sync_tips);
    until(() -> Hosts.companion.commands.cloudSync && AmbulatoryPressurePreference.INSTANCE.get("cloud_function", false));
  }

  /** The companion starts the study's entry (BloodPressureMainActivity) with cloud sync off: "agree" turns it on and opens the study page. */
  public void entryTurnsCloudSyncOnAndOpensTheStudy() {
    open(BloodPressureMainActivity.class, new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), BloodPressureMainActivity.class)));
    confirm(R.string.cloudSyncMessage);
    until(() -> Hosts.companion.commands.cloudSync && AmbulatoryPressurePreference.INSTANCE.get("cloud_function", false));
    // Agreeing makes the entry start CommonBaseActivity, and the study fragment must be found
    // inside it, including among nested child fragments.
    assertNotNull(find(open(CommonBaseActivity.class, started(CommonBaseActivity.class)).getSupportFragmentManager(), DynamicBloodPressureFragment.class));
  }

  public void startsAndStopsA24HourSchedule() {
    Hosts.companion.commands.cloudSync = true;
    DynamicBloodPressureFragment page = study(DynamicBloodPressureFragment.class);
    // Boolean.FALSE.equals stays false while the support check is still null, so the wait lasts
    // until the page has an answer of false.
    until(() -> Boolean.FALSE.equals(page.getDeviceSupported()));
    card(page).findViewById(R.id.action_button).performClick();
    confirm(R.string.abpm_monitor_tips);
    // Starting the schedule must send an enabled type 4 entry to the watch and move the card to
    // open with no data. Stopping it must send type 4 disabled and move the card to closed.
    until(() -> watchHas(4, 1) && card(page).getState() == CardState.OPEN_WITHOUT_DATA);
    card(page).findViewById(R.id.action_button).performClick();
    confirm(R.string.stop_monitor_tips);
    until(() -> watchHas(4, 0) && card(page).getState() == CardState.CLOSE_WITHOUT_DATA);
  }

  public void closesAnExpiredOpenSchedule() {
    // An open schedule (last argument 0) that began 25 hours ago and ended an hour ago. Opening
    // the page must close it on the watch and on the card.
    save(new DynamicBloodPressureSchedule(NOW - 90_000, NOW - 90_000, NOW - 3_600, 0));
    DynamicBloodPressureFragment page = study(DynamicBloodPressureFragment.class);
    until(() -> watchHas(4, 0) && card(page).getState() == CardState.CLOSE_WITHOUT_DATA);
  }

  public void sendsTheReminderScheduleToTheWatch() {
    // This did must come back as element 1 of the settings sent to the watch.
    Hosts.companion.watch.did = "90001";
    AmbulatoryBloodPressureSettingsActivity page = open(AmbulatoryBloodPressureSettingsActivity.class, null);
    // Each row is found by its title: morning, evening, then the measuring frequency
    CardStyleSetView morning = titled(page, CardStyleSetView.class, R.string.morningNoticeTitle);
    CardStyleSetView evening = titled(page, CardStyleSetView.class, R.string.eveningNoticeTitle);
    CardStyleSetView frequency = titled(page, CardStyleSetView.class, R.string.frequencyNoticeTitle);
    // The three rows must be laid out in this order from top to bottom.
    assertTrue(morning.getTop() < evening.getTop() && evening.getTop() < frequency.getTop());
    morning.performClick();
    // Idling commits the dialog fragment shown by the click, so it can be found by its tag "hm".
    ShadowLooper.idleMainLooper();
    timepicker.TimePickerFragment time = (timepicker.TimePickerFragment) page.getSupportFragmentManager().findFragmentByTag("hm");
    time.hourPicker.setValue(8);
    time.minutePicker.setValue(30);
    ((AlertDialog) time.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    until(() -> Hosts.companion.commands.bpSetting != null);
    int[] sent = Hosts.companion.commands.bpSetting;
    // Element 0 is copied from the array itself, so it is not checked. The did 90001 and the
    // chosen 8 and 30 sit at indexes 1 to 3, and index 10 holds the measuring interval in minutes,
    // which is 60 before any change.
    assertArrayEquals(new int[] {sent[0], 90001, 8, 30, 0, 0, 20, 0, 0, 0, 60}, sent);
    assertEquals("8:30", ((TextView) morning.findViewById(R.id.tv_card_des)).getText().toString());
    // The measuring frequency's last option: the row reads it and the watch measures every 240 minutes
    frequency.performClick();
    ShadowLooper.idleMainLooper();
    timepicker.TimePickerFragment picker = (timepicker.TimePickerFragment) page.getSupportFragmentManager().findFragmentByTag("frequency");
    // Choosing 4 in the frequency picker gives 4 × 60 = 240 at index 10, which the row shows as
    // "Every 4 hours".
    picker.hourPicker.setValue(4);
    ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    until(() -> Hosts.companion.commands.bpSetting[10] == 240);
    assertEquals("Every 4 hours", ((TextView) frequency.findViewById(R.id.tv_card_des)).getText().toString());
    // Clicks the first CompoundButton inside the row titled by blood_pressure_dynamic_title. The
    // settings then sent must carry 0 at index 10 and at index 2.
    views(titled(page, com.xiaomi.fitness.widget.FeatureItemSwitchView.class, R.string.blood_pressure_dynamic_title), CompoundButton.class).get(0).performClick();
    until(() -> Hosts.companion.commands.bpSetting[10] == 0 && Hosts.companion.commands.bpSetting[2] == 0);
  }

  public void calibratesFromTheCardThroughTheGuide() {
    // The entry reuses the layout that watchHas matches: 2 at index 1 is the app type and 1 at
    // index 2 is the enabled flag.
    Hosts.companion.commands.researchApps.add(new int[] {102, 2, 1, 0, 0}); // the watch's enabled cuffless BP app
    Fragment page = study(BloodPressureDataFragment.class);
    Button start = views(views(page.requireView(), CalibrationCard.class).get(0), Button.class).get(0);
    Intent[] next = new Intent[1];
    // Clicks again on every poll until an intent for CommonBaseActivity has been started. The
    // lambda cannot assign a local variable, so the intent found is kept in a one-element array.
    until(() -> { start.performClick(); return (next[0] = started(CommonBaseActivity.class)) != null; });
    Activity calibrate = open(CommonBaseActivity.class, next[0]);
    calibrate.findViewById(R.id.calibrate_action).performClick();
    calibrate.findViewById(R.id.calibrate_action).performClick();
    confirm(R.string.calibrate_dialog_message);
    // Confirming the dialog starts the calibration guide, and its intent is opened.
    Activity guide = open(UnsensibleBloodpressureCalibrationGuideActivity.class, started(UnsensibleBloodpressureCalibrationGuideActivity.class));
    guide.findViewById(R.id.calibration_guide_btn_start).performClick();
    guide.findViewById(R.id.calibration_guide_btn_confirm).performClick();
    // Success is visible only through the latest toast. String.valueOf turns a missing toast into
    // "null", which never equals the success text.
    until(() -> guide.getString(R.string.calibration_succeeded).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
  }

  public void calibrationStaysValidFor28Days() {
    // The calibration count and time are read when the page opens, so each study() call below
    // opens a fresh page that sees the values set just before it.
    Hosts.companion.commands.hbpmCalibrationTimes = 3;
    Hosts.companion.commands.hbpmCalibrationTime = (int) (NOW - 27 * 86_400);
    Fragment valid = study(BloodPressureDataFragment.class);
    until(() -> texts(valid).contains(valid.getString(R.string.calibrated_title)));
    // 29 days back is past the 28-day validity, so the expired tip must appear instead.
    Hosts.companion.commands.hbpmCalibrationTime = (int) (NOW - 29 * 86_400);
    Fragment expired = study(BloodPressureDataFragment.class);
    until(() -> texts(expired).contains(expired.getString(R.string.calibration_expired_tip)));
  }

  public void firmwareBelowTheMinimumAsksForAnUpdate() throws Exception {
    Hosts.companion.commands.cloudSync = true;
    // The test expects 1.2.9 to count as below 1.2.10. That holds only if each part is compared as
    // a number (9 < 10), because as text "1.2.9" sorts after "1.2.10".
    Hosts.companion.watch.firmwareVersion = "1.2.9";
    Hosts.server.projects.get(102).getJSONArray("support_modules").getJSONObject(0).put("minimum_support_version", "1.2.10");
    study(DynamicBloodPressureFragment.class);
    confirm(R.string.firmware_update_tips);
    // started(null) takes the next started activity of any class, which must be the companion's
    // device tab deep link.
    assertEquals("mihealth://intent?pageType=devicetab", String.valueOf(started(null).getData()));
  }

  public void oldCompanionAppIsToldItCannotCalibrate() {
    android.content.pm.PackageInfo old = new android.content.pm.PackageInfo();
    old.packageName = CompanionApp.PACKAGE;
    // A companion package installed with version code 336_000 must make the data page show the
    // "not supported" toast as soon as it opens.
    old.versionCode = 336_000;
    old.applicationInfo = new android.content.pm.ApplicationInfo();
    old.applicationInfo.packageName = CompanionApp.PACKAGE;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old);
    Fragment page = study(BloodPressureDataFragment.class);
    assertEquals(page.getString(R.string.app_version_not_supported), ShadowToast.getTextOfLatestToast());
  }

  public void leavesFromTheCufflessPage() {
    Hosts.companion.commands.researchApps.add(new int[] {102, 2, 1, 0, 0});
    Fragment page = study(BloodPressureDataFragment.class);
    until(() -> ((TextView) page.requireView().findViewById(R.id.entry_title)).length() > 0); // the project has loaded (its watches listed)
    assertTrue(page.requireView().findViewById(R.id.supported_devices_view).isShown()); // the supported watches card
    ((androidx.appcompat.app.AppCompatActivity) page.requireActivity()).getSupportActionBar().getCustomView().performClick(); // the menu, then its leave item
    // The action bar's custom view opens a popup window, and the first ListView in that popup
    // holds the menu.
    ListView menu = views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
    // The leave item is matched by its id rather than its position, and every item with that id is
    // clicked.
    for (int i = 0; i < menu.getCount(); i++) if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.exit_research) menu.performItemClick(null, i, 0);
    confirm(R.string.exit_research_message);
    confirm(R.string.exit_research_confirm_message);
    until(() -> page.requireActivity().isFinishing());
    // Leaving sets the server status to 2. The watch must have a disabled type 2 entry and no
    // enabled one.
    assertEquals(2, status());
    assertTrue(watchHas(2, 0) && !watchHas(2, 1));
  }

  public void showsCufflessDaysAsBarCharts() throws Exception {
    // Each row holds a time in seconds, systolic, diastolic and a last field. Here that is 120/80
    // one minute after TODAY and 150/95 two minutes after it.
    com.mi.healthresearch.data.BpRecords.push(new long[] {TODAY + 60, 120, 80, 1}, new long[] {TODAY + 120, 150, 95, 2});
    Fragment page = study(BloodPressureDataFragment.class);
    until(() -> texts(page).contains("50%")); // one normal and one abnormal reading today
    View chart = page.requireView().findViewById(R.id.barChartView);
    assertTrue(chart.isShown() && chart.getHeight() > 0);
    // The chart is a RecyclerView, and the first item decoration's x-axis paint must have a text
    // size above zero.
    assertTrue(((decoration.ChartItemDecoration<?, ?>) ((androidx.recyclerview.widget.RecyclerView) chart).getItemDecorationAt(0)).xAxisRenderer.getTextPaint().getTextSize() > 0); // x labels
    ((ViewGroup) page.requireView().findViewById(R.id.sort_view)).getChildAt(1).performClick(); // the week tab
    until(() -> page.requireView().findViewById(R.id.day_of_week_view).getHeight() > 0); // its day grid
  }

  public void showsTheAmbulatoryTrendByDayWeekAndMonth() {
    Hosts.companion.commands.cloudSync = true;
    // A finished schedule (last argument 1) covering exactly today.
    save(new DynamicBloodPressureSchedule(TODAY, TODAY, TODAY + 86_400, 1));
    // The watch pushes the schedule's readings: the schedule's id, then time, systolic, diastolic and pulse of each
    java.nio.ByteBuffer readings = java.nio.ByteBuffer.allocate(23).order(java.nio.ByteOrder.LITTLE_ENDIAN).put((byte) 0).putInt((int) TODAY);
    readings.putInt((int) (TODAY + 60)).putShort((short) 130).putShort((short) 84).put((byte) 74);
    readings.putInt((int) (TODAY + 120)).putShort((short) 112).putShort((short) 70).put((byte) 62);
    Hosts.pushResearchFile(ResearchFiles.file(NOW, 0, 1, 0, 1, 102, readings.array()));
    DynamicBloodPressureFragment page = study(DynamicBloodPressureFragment.class);
    // The day shows its latest reading, the week the range of its readings, the month the range of its days
    org.joda.time.LocalDate today = org.joda.time.LocalDate.now();
    // The month tab labels the whole current month, from its first day to its last, in "M月d日"
    // form.
    String month = today.withDayOfMonth(1).toString("M月d日") + " - " + today.dayOfMonth().withMaximumValue().toString("M月d日");
    // The day shows the later reading, 112/70 at TODAY + 120. The week shows the systolic range
    // 112-130 and the diastolic range 70-84 across both readings.
    List<String> trend = List.of("112/70", "112-130/70-84", month);
    for (int tab = 0; tab < 3; tab++) {
      ((ViewGroup) page.requireView().findViewById(R.id.sort_view)).getChildAt(tab).performClick();
      String shown = trend.get(tab);
      until(() -> texts(page).contains(shown));
    }
    assertTrue(page.requireView().findViewById(R.id.chartRecycler).getHeight() > 0);
  }

  public void readsTheReportAndPastSchedules() {
    Hosts.companion.commands.cloudSync = true;
    // abpm()'s finished schedule has result 125, so the card must read "125mmHg". Its sleep values
    // 126/78 and awake values 131/85 fill the analysis text below.
    abpm();
    DynamicBloodPressureFragment page = study(DynamicBloodPressureFragment.class);
    until(() -> card(page).getState() == CardState.CLOSE_READ_RESULT);
    assertEquals("125mmHg", ((TextView) card(page).findViewById(R.id.highPressureValue)).getText().toString());
    card(page).findViewById(R.id.icon).performClick();
    Activity report = open(DynamicBloodPressureReportDetailsActivity.class, started(DynamicBloodPressureReportDetailsActivity.class));
    String analysis = report.getString(R.string.dynamic_result_sleep_abnormal_both, "126/78", "131/85");
    until(() -> texts(report).contains(analysis) && texts(report).contains(report.getString(R.string.nighttime)));
    // Every visible TextView in the report must have been laid out with a non-zero width and
    // height.
    for (TextView t : views(report.getWindow().getDecorView(), TextView.class)) if (t.isShown()) assertTrue(t.getHeight() > 0 && t.getWidth() > 0);
    Activity past = open(DynamicBloodpressureReportActivity.class, new Intent(report, DynamicBloodpressureReportActivity.class));
    // The past schedules page must list both the stopped and the finished schedule's statuses.
    until(() -> texts(past).contains(past.getString(R.string.schedule_status_one)) && texts(past).contains(past.getString(R.string.schedule_status_two)));
  }

  public void browsesAmbulatoryAndAllRecords() {
    Hosts.companion.commands.cloudSync = true;
    abpm();
    Activity abpm = open(DynamicBloodpressureRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicBloodpressureRecordActivity.class));
    // abpm() saves three readings, at 30 minutes (130/84), one hour (138/88) and 15 hours
    // (112/70). The list must show them newest first.
    until(() -> texts(abpm).stream().filter(t -> t.endsWith("mmHg")).count() == 3);
    assertEquals(List.of("112/70 mmHg", "138/88 mmHg", "130/84 mmHg"), texts(abpm).stream().filter(t -> t.endsWith("mmHg")).collect(java.util.stream.Collectors.toList()));
    // Exactly one tipText view must exist in the record screen's window.
    assertEquals(1, views(abpm.getWindow().getDecorView(), TextView.class).stream().filter(t -> t.getId() == R.id.tipText).count());
  }

  public void picksADateInTheCalendar() {
    Hosts.companion.commands.cloudSync = true;
    DynamicBloodPressureFragment page = study(DynamicBloodPressureFragment.class);
    ((ViewGroup) page.requireView().findViewById(R.id.sort_view)).getChildAt(0).performClick(); // the day tab
    Intent calendar = calendar(page);
    Activity pick = open(com.mi.zenvetor.bloodpressure.calender.CalendarActivity.class, calendar);
    // Selecting a date 20 days back must open a new study page whose calendar intent carries that
    // date as "local_date".
    org.joda.time.LocalDate picked = org.joda.time.LocalDate.now().minusDays(20);
    find(((FragmentActivity) pick).getSupportFragmentManager(), app.calendar2.DayCalendarFragment.class).onDateSelected(picked);
    DynamicBloodPressureFragment shown = find(open(CommonBaseActivity.class, started(CommonBaseActivity.class)).getSupportFragmentManager(), DynamicBloodPressureFragment.class);
    assertEquals(picked, calendar(shown).getSerializableExtra("local_date"));
  }

  public void pullToRefreshSyncsTheWatch() throws Exception {
    Hosts.companion.commands.cloudSync = true;
    java.nio.ByteBuffer reading = java.nio.ByteBuffer.allocate(10).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    // 10 bytes: id, a 4-byte time, one byte, then 118 and 76 as shorts. The file is queued only
    // after the page opens, so it can arrive only through the refresh.
    reading.put((byte) 0).putInt((int) (TODAY + 60)).put((byte) 1).putShort((short) 118).putShort((short) 76);
    DynamicBloodPressureFragment page = study(DynamicBloodPressureFragment.class);
    Hosts.companion.files.add(ResearchFiles.file(NOW, 0, 1, 0, 0, 102, reading.array()));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = page.requireView().findViewById(R.id.swipe_refresh_layout);
    // SwipeRefreshLayout offers no public getter for its listener. It is read from the private
    // mListener field and called directly, as a pull gesture would call it.
    java.lang.reflect.Field pull = swipe.getClass().getDeclaredField("mListener");
    pull.setAccessible(true);
    ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
    until(() -> page.getString(R.string.sync_medical_data_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    // The waiting reading is stored and counted on the page's rhythm card as one normal reading
    com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureTitleView counts = views(page.requireView(), com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureTitleView.class).get(0);
    until(() -> "1".contentEquals(counts.getBinding().unitText.getText()));
    // The DB read runs on a worker thread through Await.onWorker. It takes the first
    // no_sense_blood_pressure record for the fake watch within today's range.
    AmbulatoryBloodPressureItem stored = (AmbulatoryBloodPressureItem) com.mi.healthresearch.ipc.Await.onWorker(() -> ServicesKt.healthDataOf(HealthRecordDao.Companion)
        .getRecordMapByKeys(Hosts.companion.watch.did, TODAY, TODAY + 86_400, 0, "no_sense_blood_pressure").get("no_sense_blood_pressure").get(0));
    assertEquals(List.of(118, 76), List.of(stored.getHighPressure(), stored.getLowPressure()));
  }

  /** Taps the page's date title (after the tap debounce) and returns the calendar it starts. */
  private static Intent calendar(DynamicBloodPressureFragment page) {
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    page.requireView().findViewById(R.id.bp_title_bar_txt_desc).performClick();
    return started(com.mi.zenvetor.bloodpressure.calender.CalendarActivity.class);
  }

  /** A schedule stopped four days ago, and a finished one two days ago with its results and readings. */
  private static void abpm() {
    // The stopped schedule starts 10 hours into the day four days before TODAY and ends three
    // hours later. The finished one starts 9 hours into the day two days before and spans 86,400
    // s.
    long stop = TODAY - 4 * 86_400 + 10 * 3600;
    DynamicBloodPressureSchedule stopped = new DynamicBloodPressureSchedule(stop, stop, stop + 3 * 3600, 2);
    stopped.setResultItem(new DynamicScheduleItem(70, 120, 78));
    long day = TODAY - 2 * 86_400 + 9 * 3600;
    DynamicBloodPressureSchedule finished = new DynamicBloodPressureSchedule(day, day, day + 86_400, 1);
    finished.setResultItem(new DynamicScheduleItem(72, 125, 80));
    finished.setAwakeItem(new DynamicScheduleItem(75, 131, 85));
    finished.setSleepItem(new DynamicScheduleItem(65, 126, 78));
    save(stopped, finished);
    // Three readings inside the finished schedule, at 30 minutes, one hour and 15 hours after its
    // start.
    ServicesKt.userManagerOf(HealthRecordWriter.Companion).saveDynamicItems(Hosts.companion.watch.did, 0, 102,
        new DynamicBloodPressureItem(day, day + 1800, 130, 84, 74), new DynamicBloodPressureItem(day, day + 3600, 138, 88, 76),
        new DynamicBloodPressureItem(day, day + 15 * 3600, 112, 70, 62));
  }

  private static void save(DynamicBloodPressureSchedule... schedules) {
    // Schedules are written under the fake watch's did for study 102.
    ServicesKt.userManagerOf(HealthRecordWriter.Companion).saveDynamicSchedules(Hosts.companion.watch.did, 0, 102, schedules);
  }

  private static boolean watchHas(int type, int enable) {
    // Only the app type at index 1 and the enabled flag at index 2 are matched, so an entry for
    // any other project with the same type also counts.
    return Hosts.companion.commands.researchApps.stream().anyMatch(a -> a[1] == type && a[2] == enable);
  }

  private static long status() {
    // Takes the first user's participation for 102 and returns element 0 as the status. With no
    // participation recorded, next() throws NoSuchElementException.
    return Hosts.server.participation.values().iterator().next().get(102)[0];
  }

  /** Opens the study as the home card does; the data page when the watch's model supports cuffless BP (type 4). */
  private static <T extends Fragment> T study(Class<T> page) {
    // The data page gets one report model, the fake watch's model with type 4; every other page
    // gets an empty list.
    ModuleRegistryKt.getProvideReportFeature(ReportFeature.Companion).setReports(page != BloodPressureDataFragment.class ? List.of()
        : List.of(new DeviceModelInformation(Hosts.companion.watch.model, "1.0.0", "Research Watch", 4)));
    // Initializing the entry with a bare activity starts CommonBaseActivity, which started() then
    // picks up and open() launches.
    new BpResearchEntry().initialize(Robolectric.buildActivity(Activity.class).create().get());
    return find(open(CommonBaseActivity.class, started(CommonBaseActivity.class)).getSupportFragmentManager(), page);
  }

  /** Starts an activity with the intent the app sent; the companion answers its launch for the app. */
  private static <T extends Activity> T open(Class<T> cls, Intent intent) {
    // setup() runs the activity through create, start and resume. Idling then runs the work posted
    // during those steps, before the companion answers the launch.
    T activity = Robolectric.buildActivity(cls, intent).setup().get();
    ShadowLooper.idleMainLooper();
    Hosts.answerCompanionLaunch(activity);
    return activity;
  }

  private static BloodPressureCardView card(Fragment page) {
    return views(page.requireView(), BloodPressureCardView.class).get(0);
  }

  /** Waits for the dialog with this message and presses its positive button. */
  private static void confirm(int message) {
    String text = RuntimeEnvironment.getApplication().getString(message);
    // Polls until the latest dialog is showing with exactly this message, so an earlier dialog
    // with a different message is never the one pressed.
    until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && text.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work posted by the button click before the caller goes on.
    ShadowLooper.idleMainLooper();
  }

  private static <T extends View> List<T> views(View v, Class<T> cls) {
    List<T> all = new ArrayList<>();
    if (cls.isInstance(v)) all.add(cls.cast(v));
    // Depth-first pre-order, with the root itself included when it matches, so index 0 is the
    // first match in tree order.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i), cls));
    return all;
  }

  /** The view of that class on the screen that shows this title. */
  private static <T extends View> T titled(Activity screen, Class<T> cls, int title) {
    String text = screen.getString(title);
    for (T v : views(screen.getWindow().getDecorView(), cls))
      for (TextView t : views(v, TextView.class)) if (t.isShown() && t.getHeight() > 0 && text.contentEquals(t.getText())) return v;
    throw new AssertionError("no row titled " + text);
  }

  private static List<String> texts(Object screen) {
    // Only the activity's own window is searched, so text inside dialogs, which have their own
    // windows, is not included. A screen that is neither a Fragment nor an Activity throws
    // ClassCastException.
    View root = screen instanceof Fragment ? ((Fragment) screen).requireActivity().getWindow().getDecorView() : ((Activity) screen).getWindow().getDecorView();
    List<String> all = new ArrayList<>();
    for (TextView t : views(root, TextView.class)) if (t.isShown()) all.add(t.getText().toString());
    return all;
  }

  /** The next activity the app started of that class (skipping others), or the next of any class. */
  private static Intent started(Class<?> cls) {
    // getNextStartedActivity removes each intent from the queue. Intents skipped here for being of
    // another class cannot be found by later calls, and null comes back when the queue runs out.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (cls == null || i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
    }
    return null;
  }

  private static <T> T find(FragmentManager fm, Class<T> cls) {
    for (Fragment f : fm.getFragments()) {
      // Searches each fragment's child managers depth first and returns the first match, or null
      // when none is found.
      T t = cls.isInstance(f) ? cls.cast(f) : find(f.getChildFragmentManager(), cls);
      if (t != null) return t;
    }
    return null;
  }

  private static void until(BooleanSupplier done) {
    boolean held = false;
    // The condition is checked before each round, so one that is already true returns at once.
    // Otherwise it allows up to 750 rounds with a 20 ms sleep each, which is about 15 s plus the
    // work done in every round.
    for (int i = 0; i < 750 && !(held = done.getAsBoolean()); i++) {
      ShadowLooper.idleMainLooper();
      CompanionApp.awaitIdle();
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    assertTrue("timed out", held);
  }
}
