package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.services.ServicesKt;
import com.mi.fitness.data.export.data.item.SleepSegmentReport;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import companion.ResearchFiles;
import healthdata.query.HealthRecordDao;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.IntStream;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Sleep apnea research (103) on nights the watch pushed: day, week and month pages, staging, the calendar. Each job runs as its own test class, so each starts in a new process. */
public abstract class SleepApneaNights {
  @Before public void hosts() throws Exception { Pages.start(); }
  @After public void stop() { Hosts.stop(); }

  /** A night pushed by the watch shows on the Day tab: its duration, average heart rate and SpO2. */
  void lastNightOnTheDayTab() {
    long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    join(today);
    push(today + 6 * 3600, 75, 0);
    Activity page = studyPage();
    until(() -> texts(page.getWindow().getDecorView()).containsAll(List.of("7", "75", "95")));
  }

  /** A week's nights (its Monday to Wednesday, last month) give the week and then its month their risk counts and average heart rate. */
  void weekAndMonthRisksAndAverages() {
    LocalDate monday = LocalDate.now().minusMonths(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
    join(monday.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
    for (int k = 0; k < 3; k++) push(monday.plusDays(k).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 6 * 3600, 75 - k, k == 1 ? 40 : 0);
    Activity page = studyPage();
    tab(page.getWindow().getDecorView(), page.getString(app.sleep.R.string.hospital_sleep_week));
    showsThreeNights(page, (int) ChronoUnit.WEEKS.between(monday, LocalDate.now().with(DayOfWeek.MONDAY)));
    tab(page.getWindow().getDecorView(), page.getString(app.sleep.R.string.hospital_sleep_month));
    showsThreeNights(page, 0);
    RecyclerView chart = (RecyclerView) shown(page.getWindow().getDecorView(), app.sleep.R.id.chartView2); // the month's breath chart
    org.joda.time.LocalDate first = new org.joda.time.LocalDate(monday.getYear(), monday.getMonthValue(), monday.getDayOfMonth());
    assertTrue(IntStream.range(0, chart.getChildCount()).mapToObj(c -> (app.model.TimedChartEntry) chart.getChildAt(c).getTag())
        .anyMatch(e -> first.equals(e.getDate()) && e.getY() > 0)); // the Monday's night has its bar
    RecyclerView spo2 = (RecyclerView) shown(page.getWindow().getDecorView(), app.sleep.R.id.chartView1); // the month's blood oxygen chart
    android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(spo2.getWidth(), spo2.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
    spo2.draw(new android.graphics.Canvas(drawn));
    View empty = spo2.getChildAt(10); // a day after the three nights draws no bar: nothing below the axis
    assertEquals(0, drawn.getPixel(empty.getLeft() + empty.getWidth() / 2, spo2.getHeight() - 1));
  }

  /** After a4: the next week, shown empty, shows its heart rate once the watch pushes its nights. */
  void nightsArriveOnAWeekShownEmpty() {
    LocalDate monday = LocalDate.now().minusMonths(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY)).plusWeeks(1);
    Activity page = studyPage();
    tab(page.getWindow().getDecorView(), page.getString(app.sleep.R.string.hospital_sleep_week));
    ShadowLooper.idleMainLooper();
    until(() -> pager(page.getWindow().getDecorView()) != null);
    ViewPager2 pager = pager(page.getWindow().getDecorView());
    pager.setCurrentItem(pager.getCurrentItem() - (int) ChronoUnit.WEEKS.between(monday, LocalDate.now().with(DayOfWeek.MONDAY)), false);
    until(() -> texts(page.getWindow().getDecorView()).contains(page.getString(app.sleep.R.string.hospital_sleep_no_data)));
    for (int k = 0; k < 3; k++) push(monday.plusDays(k).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 6 * 3600, 80 - k, 0);
    until(() -> Collections.indexOfSubList(texts(page.getWindow().getDecorView()), List.of(page.getString(app.sleep.R.string.hospital_sleep_avg_hr), "79")) >= 0);
  }

  /** Swipes the tab back that many weeks or months (the month opens at the week's): two nights without risk, one of low risk, heart rate 75, 74, 73 on average. */
  private static void showsThreeNights(Activity page, int back) {
    ShadowLooper.idleMainLooper();
    until(() -> pager(page.getWindow().getDecorView()) != null);
    ViewPager2 pager = pager(page.getWindow().getDecorView());
    pager.setCurrentItem(pager.getCurrentItem() - back, false);
    List<String> risks = List.of("2", page.getString(app.sleep.R.string.hospital_sleep_no_abnormality),
        "1", page.getString(app.sleep.R.string.hospital_sleep_breath_low_risk));
    until(() -> Collections.indexOfSubList(texts(page.getWindow().getDecorView()), risks) >= 0);
    List<String> texts = texts(page.getWindow().getDecorView());
    assertTrue(Collections.indexOfSubList(texts, List.of(page.getString(app.sleep.R.string.hospital_sleep_avg_hr), "74")) >= 0);
  }

  private static View shown(View v, int id) {
    if (v.getId() == id && v.isShown()) return v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      View s = shown(((ViewGroup) v).getChildAt(i), id);
      if (s != null) return s;
    }
    return null;
  }

  private static ViewPager2 pager(View v) {
    if (v instanceof ViewPager2 && v.isShown()) return (ViewPager2) v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      ViewPager2 p = pager(((ViewGroup) v).getChildAt(i));
      if (p != null) return p;
    }
    return null;
  }

  /** A pushed night is staged and stored: its 7 hours, one breathing event per SpO2 dip, and the status of 40 events in 7 hours (mild). */
  void pushedNightIsStagedAndStored() throws Exception {
    long day = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    join(day);
    push(day + 6 * 3600, 75, 40);
    SleepSegmentReport night = (SleepSegmentReport) Await.onWorker(() -> ServicesKt.healthDataOf(HealthRecordDao.Companion)
        .getRecordMapByKeys(null, day, day + 86_400, 0, "sleep").get("sleep").get(0));
    assertEquals(List.of(420, 40, 1), List.of(night.getSleepDuration(), night.getBreathPauseSumCount(), night.getBreathPauseStatus()));
  }

  /** From the study page: the supported-devices row opens its page; the date opens the calendar, which marks the day of a night the watch pushed. */
  void supportedDevicesAndCalendar() throws InterruptedException {
    long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    join(today);
    push(Math.min(today + 6 * 3600, System.currentTimeMillis() / 1000), 75, 0);
    Activity page = studyPage();
    page.findViewById(app.sleep.ViewIds.containerLayout).performClick();
    open(com.mi.zenvetor.sleep.SupportedDevicesActivity.class);
    tap(page, app.sleep.ViewIds.TXT_DESC);
    Activity calendar = open(com.mi.zenvetor.sleep.calendar.SleepCalendarActivity.class);
    until(() -> String.valueOf(((com.xiaomi.fitness.baseui.calendar.view.DayCalendarView)
        calendar.findViewById(app.sleep.R.id.calendar_view)).dateMarks).equals("{" + today + "=1}")); // today's cell is marked
  }

  /** The user has joined the study the day before (the watch sends files of joined studies). */
  private static void join(long day) {
    AtomicBoolean joined = new AtomicBoolean();
    project.join.ProjectJoinManager.Companion.getInstance().updateProjectJoin(103, (int) (day - 86_400),
        ok -> { joined.set(ok); return kotlin.Unit.INSTANCE; }, null);
    until(joined::get);
  }

  private static Activity studyPage() {
    new app.sleep4.SleepNavigator().stop(Robolectric.buildActivity(Activity.class).create().get());
    return open(CommonBaseActivity.class);
  }

  /**
   * The watch's 7-hour night up to wake (a sleep-apnea file, daily type 4): flags, bed and wake time, a heart rate
   * a minute, then the raw minutes (heart rate, SpO2 95, every other minute 85 for the first dips).
   */
  private static void push(long wake, int hr, int dips) {
    long bed = wake - 7 * 3600;
    int n = 7 * 60;
    ByteBuffer b = ByteBuffer.allocate(18 + n + 6 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
    b.put((byte) 0).put((byte) 1).putInt((int) bed).putInt((int) wake).putShort((short) 60).putShort((short) n).putInt((int) bed);
    for (int i = 0; i < n; i++) b.put((byte) hr);
    b.putInt((int) bed).putShort((short) 60);
    for (int i = 0; i < n; i++) b.put((byte) hr).put((byte) (i % 2 == 1 && i / 2 < dips ? 85 : 95));
    int confirmed = Hosts.companion.files.confirmed.size();
    Hosts.pushResearchFile(ResearchFiles.file(wake, TimeZone.getDefault().getOffset(wake * 1000) / 900_000, 1, 0, 4, 103, b.array()));
    until(() -> Hosts.companion.files.confirmed.size() > confirmed);
  }

  /** Taps the study page's tab with that title; the tab bar then marks it. */
  private static boolean tab(View v, String title) {
    if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
      for (View t = v; t instanceof View; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
        if (t.hasOnClickListeners()) { t.performClick(); assertTrue(t.isSelected()); return true; }
      }
    }
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tab(((ViewGroup) v).getChildAt(i), title)) return true;
    return false;
  }
}
