package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;

import android.app.Activity;
import app.util2.DateUtils;
import belvavia.IdRes;
import belvavia.R;
import com.mi.fitness.data.export.data.item.SleepCycleRecord;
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
  @Before public void hosts() throws Exception {
    Pages.start();
  }

  @After public void stop() {
    Hosts.stop();
  }

  /** The Day page's link opens the report of the last saved cycle: its insomnia type and sleep problem. */
  @Test public void dayPageLinkOpensTheLastCyclesReport() throws Exception {
    long today = DateUtils.startOfDay(System.currentTimeMillis()) / 1000;
    SleepViewModel model = new SleepViewModel();
    CompletableFuture.runAsync(() -> ((sleep.report.BelvaViaRepository) model.getRepository()).getSyncSource()
        .saveSleepCycles("xiaomi_research_app_manually", TimeZone.getDefault().getOffset(today * 1000) / 1000, 105L, new SleepCycleRecord(today - 7 * 86_400L, today, 3, 5))).join();
    tap(Robolectric.buildActivity(GuideActivity.class).setup().get(), R.id.tv_start);
    CommonBaseActivity page = open(CommonBaseActivity.class);
    tap(page, IdRes.day_show_report);
    Activity report = open(BelvaViaAnalyzeActivity.class);
    until(() -> texts(report.getWindow().getDecorView()).containsAll(
        List.of(report.getString(R.string.sleep_research_lose_sleep_type_3), report.getString(R.string.sleep_research_problem_type_5))));
  }
}
