package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mi.healthresearch.Hosts;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import companion.ResearchFiles;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.*;
import org.robolectric.Robolectric;

/** Sleep apnea research (103) on nights the watch pushed: A3, A4. Each job runs as its own test class, so each starts in a new process. */
public abstract class SleepApneaNights {
  @Before public void hosts() throws Exception { Pages.start(); }
  @After public void stop() { Hosts.stop(); }

  /** A night pushed by the watch shows on the Day tab: its duration, average heart rate and SpO2. */
  void a3LastNightOnTheDayTab() {
    long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    join(today);
    push(today + 6 * 3600, 75, 0);
    Activity page = studyPage();
    until(() -> texts(page.getWindow().getDecorView()).containsAll(List.of("7", "75", "95")));
  }

  /** Week with no nights shows its empty state; the month's nights give their risk counts and averages. */
  void a4WeekAndMonthRisksAndAverages() {
    long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    join(month);
    Activity page = studyPage();
    tab(page.getWindow().getDecorView(), page.getString(app.sleep.R.string.hospital_sleep_week));
    until(() -> texts(page.getWindow().getDecorView()).containsAll(List.of(page.getString(app.sleep.R.string.hospital_sleep_no_abnormality),
        page.getString(app.sleep.R.string.hospital_sleep_no_data))));
    for (int k = 0; k < 3; k++) push(month + k * 86_400L + 6 * 3600, 75 - k, k == 1 ? 40 : 0);
    tab(page.getWindow().getDecorView(), page.getString(app.sleep.R.string.hospital_sleep_month));
    List<String> risks = List.of("2", page.getString(app.sleep.R.string.hospital_sleep_no_abnormality),
        "1", page.getString(app.sleep.R.string.hospital_sleep_breath_low_risk));
    until(() -> Collections.indexOfSubList(texts(page.getWindow().getDecorView()), risks) >= 0);
    List<String> texts = texts(page.getWindow().getDecorView());
    assertTrue(Collections.indexOfSubList(texts, List.of(page.getString(app.sleep.R.string.hospital_sleep_avg_hr), "74")) >= 0);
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
