/*
 * Stores two 7-hour nights, their evaluations and a saved cycle that covers today. It then opens
 * the day page through the guide, taps its report link, and checks the report's texts and the
 * pixels of its sleep-rhythm row. Both the java.util and Joda-Time default zones are set to
 * Asia/Shanghai before the hosts start and restored afterwards.
 */
package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import app.util2.DateUtils;
import belvavia.ChartColorRes;
import belvavia.IdRes;
import belvavia.R;
import com.mi.fitness.data.export.data.item.SleepCycleRecord;
import com.mi.fitness.data.export.data.item.SleepEvaluate;
import com.mi.healthresearch.Hosts;
import com.mi.sleep_research.activity.BelvaViaAnalyzeActivity;
import com.mi.sleep_research.activity.GuideActivity;
import com.mi.sleep_research.viewmodel.SleepViewModel;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Sleep health research (105): the Day page's report link. */
@RunWith(RobolectricTestRunner.class)
public class SleepHealthReportTest {
  /**
   * Read when the instance is built, before hosts() changes the default, so stop() can restore it.
   */
  private final TimeZone zone = TimeZone.getDefault();

  /** In the study's zone (UTC+8) the cycle's days come at 08:00 local. */
  @Before public void hosts() throws Exception {
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    // Joda-Time keeps its own default zone, so it is set alongside java.util's.
    org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("Asia/Shanghai"));
    Pages.start();
  }

  @After public void stop() {
    Hosts.stop();
    TimeZone.setDefault(zone);
    org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(zone));
  }

  /** The Day page's link opens the report of the last saved cycle, which includes today: its header, its nights' average, each night in its own row's slots. */
  @Test public void dayPageLinkOpensTheLastCyclesReport() throws Exception {
    long day = 86_400L, today = DateUtils.startOfDay(System.currentTimeMillis()) / 1000;
    SleepViewModel model = new SleepViewModel();
    // Sleep 420 plus latency 15 is 435 minutes before 07:00, so each bed time is 23:45 of the day
    // before.
    SleepHealthTest.night(today - day + 7 * 3600, 420, 15);
    SleepHealthTest.night(today - 2 * day + 7 * 3600, 420, 15);
    // Runs off the main thread and is joined, so the evaluations and the cycle are stored before
    // the guide opens; the cycle's offset is the zone's in seconds, 28800 for UTC+8.
    CompletableFuture.runAsync(() -> {
      model.updateEvaluates(List.of(new SleepEvaluate(today - day, 2, 3), new SleepEvaluate(today - 2 * day, 2, 3)));
      ((sleep.report.BelvaViaRepository) model.getRepository()).getSyncSource()
          .saveSleepCycles("xiaomi_research_app_manually", TimeZone.getDefault().getOffset(today * 1000) / 1000, 105L, new SleepCycleRecord(today - 6 * day, today + day, 3, 5));
    }).join();
    tap(Robolectric.buildActivity(GuideActivity.class).setup().get(), R.id.tv_start);
    CommonBaseActivity page = open(CommonBaseActivity.class);
    tap(page, IdRes.day_show_report);
    Activity report = open(BelvaViaAnalyzeActivity.class);
    // 7小时0分钟 is 420 minutes, the average of the two 420-minute nights.
    until(() -> texts(report.getWindow().getDecorView()).containsAll(
        List.of(report.getString(R.string.sleep_research_lose_sleep_type_3), report.getString(R.string.sleep_research_problem_type_5), "7小时0分钟")));
    // A row's 2880 slots run from 00:00 the day before: the night (23:45-07:00) is asleep at 03:00, not at 16:00 the day before.
    until(() -> report.findViewById(IdRes.sleep_rhythm_chart) != null);
    View row = report.findViewById(IdRes.sleep_rhythm_chart);
    Bitmap drawn = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
    row.draw(new Canvas(drawn));
    // 2880 one-minute slots span 48 hours: slot 1620 is 27 h after 00:00 the day before, i.e.
    // 03:00, and slot 960 is 16:00 the day before.
    float slot = (row.getWidth() - 5f) / 2880;
    // A new ARGB_8888 bitmap starts with every pixel 0, so 0 means nothing was drawn in that slot.
    assertEquals(List.of(report.getColor(ChartColorRes.rhythmSleepColor), 0),
        List.of(drawn.getPixel((int) (1620 * slot), 1), drawn.getPixel((int) (960 * slot), 1)));
  }
}
