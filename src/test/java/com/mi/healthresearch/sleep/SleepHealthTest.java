package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import app.services.ServicesKt;
import app.util2.DateUtils;
import belvavia.BelvaViaFragment;
import belvavia.IdRes;
import belvavia.R;
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport;
import com.mi.fitness.data.export.data.item.BelvaViaReport;
import com.mi.fitness.data.export.data.item.DailyRecordItem;
import com.mi.fitness.data.export.data.item.SleepCycleRecord;
import com.mi.fitness.data.export.data.item.SleepEvaluate;
import com.mi.fitness.data.export.data.item.SleepItem;
import com.mi.healthresearch.Hosts;
import com.mi.sleep_research.activity.*;
import com.mi.sleep_research.view.SleepInsomniaCardView;
import com.mi.sleep_research.viewmodel.SleepViewModel;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import com.xiaomi.fitness.baseui.common.FragmentParams;
import companion.ResearchFiles;
import healthdata.query.HealthRecordDao;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Sleep health research (105). */
@RunWith(RobolectricTestRunner.class)
public class SleepHealthTest {
  private static final long DAY = 86_400L;
  private final TimeZone zone = TimeZone.getDefault();

  @Before public void hosts() throws Exception {
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("Asia/Shanghai"));
    Pages.start();
  }

  @After public void stop() {
    Hosts.stop();
    TimeZone.setDefault(zone);
    org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(zone));
  }

  @Test public void z1JoinsThroughConsentAndGuideIntoTheStudyPage() throws Exception {
    Activity auth = Robolectric.buildActivity(JoinBelvaViaActivity.class, entry(JoinBelvaViaActivity.class)).setup().get();
    auth.findViewById(IdRes.agreeButton).performClick();
    Activity consent = open(InformedConsentActivity.class);
    assertFalse(consent.findViewById(R.id.tv_agree).isShown());
    tap(consent, R.id.btn_check);
    tap(consent, R.id.tv_agree);
    until(consent::isFinishing);
    assertEquals(1, status(105));
    tap(open(GuideActivity.class), R.id.tv_start);
    FragmentParams page = params(started(CommonBaseActivity.class));
    assertEquals(BelvaViaFragment.class.getName(), page.getFragmentName());
    assertTrue(page.getArguments().getBoolean("is_from_guide"));
  }

  /** The evaluation page heads with the night's day; the marks chosen there are stored for it; choosing again corrects them. */
  @Test public void z2EvaluationIsStoredAndCorrected() {
    long now = System.currentTimeMillis() / 1000, day = DateUtils.startOfDay(now * 1000) / 1000;
    night(day + Math.min(7 * 3600, (now - day) / 2), 420, 15);
    Activity page = Robolectric.buildActivity(CommonBaseActivity.class, entry(CommonBaseActivity.class).putExtra("fragment_param",
        (android.os.Parcelable) new FragmentParams.Builder().clazz(sleep.research.SleepEvaluateFragment.class).build())).setup().get();
    until(() -> texts(page.getWindow().getDecorView()).contains(new java.text.SimpleDateFormat("yyyy/M/d").format(new Date(day * 1000))));
    SleepViewModel model = new SleepViewModel();
    for (List<Integer> chosen : List.of(List.of(2, 3), List.of(4, 5))) {
      mark(page, IdRes.recordFirstList, chosen.get(0));
      mark(page, IdRes.recordSecondList, chosen.get(1));
      until(() -> chosen.equals(marks(worker(() -> model.getRepository().getSleepEvaluate(day)))));
    }
  }

  /** Opened for the newest night, already evaluated, the evaluation page heads with that night, not an older one left to evaluate. */
  @Test public void z2EvaluationOpensOnTheAskedNight() {
    long now = System.currentTimeMillis() / 1000, day = DateUtils.startOfDay(now * 1000) / 1000;
    night(day + Math.min(7 * 3600, (now - day) / 2), 420, 15);
    night(day - DAY + 7 * 3600, 420, 15);
    worker(() -> { new SleepViewModel().updateEvaluates(List.of(new SleepEvaluate(day, 2, 3))); return null; });
    Bundle args = new Bundle();
    args.putSerializable("param_key_time_list", day);
    Activity page = Robolectric.buildActivity(CommonBaseActivity.class, entry(CommonBaseActivity.class).putExtra("fragment_param",
        (android.os.Parcelable) new FragmentParams.Builder().clazz(sleep.research.SleepEvaluateFragment.class).arguments(args).build())).setup().get();
    ShadowLooper.idleMainLooper();
    assertTrue(texts(page.getWindow().getDecorView()).contains(DateUtils.format(day, "yyyy/M/d")));
  }

  /** The diary opened from the day page's row: its bed time, moved an hour earlier on the picker's hour wheel, shows and, saved, is stored for the night. */
  @Test public void z2DiaryTimeIsPickedAndStored() throws Exception {
    long now = System.currentTimeMillis() / 1000, day = DateUtils.startOfDay(now * 1000) / 1000, wake = day + Math.min(7 * 3600, (now - day) / 120 * 60);
    long picked = wake - 435 * 60 - 3600;
    Activity diary = diaryWithEarlierBedTime(wake);
    diary.findViewById(IdRes.confirm).performClick();
    until(() -> worker(() -> ((BelvaViaReport) ServicesKt.healthDataOf(HealthRecordDao.Companion)
        .getRecordMapByKeys(null, day, day + DAY, 0, "sleep_diary_detail").get("sleep_diary_detail").get(0)).getPrepareBedTime()) == picked);
  }

  /** The diary changed and left by back: the save-or-exit dialog's exit button closes it unsaved. */
  @Test public void z2DiaryChangedLeavesUnsavedWithExit() throws Exception {
    long now = System.currentTimeMillis() / 1000, day = DateUtils.startOfDay(now * 1000) / 1000;
    Activity diary = diaryWithEarlierBedTime(day + Math.min(7 * 3600, (now - day) / 120 * 60));
    diary.onBackPressed();
    ShadowLooper.idleMainLooper();
    android.widget.Button exit = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
    assertTrue(exit.isShown());
    exit.performClick();
    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    until(diary::isFinishing);
  }

  /** Stores a night waking at wake, opens its diary from the day page's row and moves the bed time an hour earlier on the picker, until the diary shows it. */
  private static Activity diaryWithEarlierBedTime(long wake) throws Exception {
    night(wake, 420, 15);
    Activity study = studyPage();
    until(() -> study.findViewById(IdRes.tv_correct_data) != null && study.findViewById(IdRes.tv_correct_data).isShown());
    study.findViewById(IdRes.tv_correct_data).performClick();
    Activity diary = open(CommonBaseActivity.class);
    ((android.view.View) byWord(diary.getWindow().getDecorView(), diary.getString(R.string.sleep_research_prepare_time_title)).getParent()).performClick();
    ShadowLooper.idleMainLooper();
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    android.widget.NumberPicker hour = dialog.findViewById(res.PickerViewIds.HOUR_PICKER);
    hour.setValue(hour.getValue() - 1);
    Shadows.shadowOf(hour).getOnValueChangeListener().onValueChange(hour, hour.getValue() + 1, hour.getValue());
    ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    until(() -> texts(diary.getWindow().getDecorView()).contains(DateUtils.format(wake - 435 * 60 - 3600, "M/d HH:mm")));
    return diary;
  }

  /** On the study page, first cycle: days left to wear, once, and the button that opens the evaluation; a saved cycle: its titles and period, and its block runs the checks for assessing again; a saved cycle's report. */
  @Test public void z3InsomniaCardStatesAndWhenItLetsTheUserAssess() throws Exception {
    long today = DateUtils.startOfDay(System.currentTimeMillis()) / 1000;
    night(today - DAY + 7 * 3600, 420, 15);
    Activity page = studyPage();
    String prompt = page.getString(R.string.sleep_research_remaining_days_first, 7);
    assertEquals(1, Collections.frequency(texts(page.getWindow().getDecorView()), prompt));
    Thread.sleep(600);
    byWord(page.findViewById(IdRes.insomnia_card), page.getString(R.string.sleep_research_go_evaluate)).performClick();
    assertEquals(sleep.research.SleepEvaluateFragment.class.getName(), params(started(CommonBaseActivity.class)).getFragmentName());

    // A saved cycle: the page shows its result instead of the prompt.
    SleepViewModel model = new SleepViewModel();
    night(today - 2 * DAY + 7 * 3600, 420, 15);
    worker(() -> { model.updateEvaluates(List.of(new SleepEvaluate(today - DAY, 2, 3), new SleepEvaluate(today - 2 * DAY, 2, 3))); return null; });
    worker(() -> ((sleep.report.BelvaViaRepository) model.getRepository()).getSyncSource()
        .saveSleepCycles("xiaomi_research_app_manually", 28_800, 105L, new SleepCycleRecord(today - 7 * DAY, today, 1, 2)));
    Activity result = studyPage();
    until(() -> texts(result.getWindow().getDecorView()).contains(page.getString(R.string.sleep_research_result_12)));
    List<String> shown = texts(result.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.containsAll(List.of(page.getString(R.string.sleep_research_lose_sleep_type_1),
        "评估周期：" + DateUtils.format(today - 7 * DAY, "yyyy年M月d日") + " - " + DateUtils.format(today - DAY, "yyyy年M月d日"))));
    assertEquals(1, Collections.frequency(shown, page.getString(R.string.sleep_research_remaining_days, 7)));
    assertFalse(texts(result.findViewById(IdRes.insomnia_card)).contains(page.getString(R.string.sleep_research_go_evaluate)));
    android.view.View block = result.findViewById(IdRes.header_layout);
    assertTrue(block.getHeight() > 0);
    // Its block assesses again only once a new cycle has ended: the page's card given such reports.
    SleepInsomniaCardView card = result.findViewById(IdRes.insomnia_card);
    Thread.sleep(600);
    card.bindReport(cycleResult(List.of(today - 7 * DAY)));
    block.performClick();
    assertEquals(page.getString(R.string.sleep_research_evaluate_too_early), ShadowToast.getTextOfLatestToast());
    card.bindReport(cycleResult(List.of(today + DAY)));
    block.performClick();
    assertEquals(sleep.research.SleepEvaluateFragment.class.getName(), params(started(CommonBaseActivity.class)).getFragmentName());

    // A saved cycle in the report list opens its report: insomnia type, sleep problem, its nights' average.
    String type = page.getString(R.string.sleep_research_lose_sleep_type_1);
    Activity list = Robolectric.buildActivity(CommonBaseActivity.class, entry(CommonBaseActivity.class).putExtra("fragment_param",
        (android.os.Parcelable) new FragmentParams.Builder().clazz(sleep.research.SleepDataFragment.class).build())).setup().get();
    until(() -> texts(list.getWindow().getDecorView()).contains(type));
    list.findViewById(IdRes.llContent).performClick();
    Activity report = open(BelvaViaAnalyzeActivity.class);
    until(() -> texts(report.getWindow().getDecorView()).containsAll(List.of(type, page.getString(R.string.sleep_research_problem_type_2), "7小时0分钟")));
  }

  /** The week tab averages the nights of its own week, not of the weeks before it; its trend runs Monday to Sunday from the left. */
  @Test public void z4WeekShowsItsOwnNights() throws Exception {
    long now = System.currentTimeMillis() / 1000, today = DateUtils.startOfDay(now * 1000) / 1000;
    night(today + Math.min(7 * 3600, (now - today) / 2), 420, 15);
    night(today - 7 * DAY + 7 * 3600, 360, 25);
    night(today - 8 * DAY + 7 * 3600, 360, 25);
    tap(Robolectric.buildActivity(GuideActivity.class).setup().get(), R.id.tv_start);
    CommonBaseActivity page = open(CommonBaseActivity.class);
    Thread.sleep(600);
    ((ViewGroup) page.findViewById(IdRes.filter_sort_view_Sleep)).getChildAt(1).performClick();
    until(() -> texts(page.getWindow().getDecorView()).contains("平均入睡时长"));
    List<String> shown = texts(page.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.containsAll(List.of("7小时0分钟", "0小时15分钟")));
    assertFalse(shown.contains("6小时0分钟"));
    ViewGroup chart = page.findViewById(IdRes.linechart);
    TreeMap<Integer, Integer> days = new TreeMap<>();
    for (int i = 0; i < chart.getChildCount(); i++) days.put(chart.getChildAt(i).getLeft(), DateUtils.toLocalDate(((app.model.TimedChartEntry) chart.getChildAt(i).getTag()).getTimestamp()).getDayOfWeek());
    assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), new ArrayList<>(days.values()));
  }

  /** Turning reminders on, then choosing two a day and the first time, shows and keeps both times; a picker opens at its time. */
  @Test public void z5EvaluationReminderSettings() {
    Activity remind = Robolectric.buildActivity(BelvaViaEvaluateRemindActivity.class).setup().get();
    ((com.xiaomi.fitness.widget.button.SwitchButton.OnCheckedChangeCallback) remind).onCheckedChanged(true, null);
    ((timepicker.ResultListener) remind).onResult(3, Activity.RESULT_OK, pick(2, 0));
    ((timepicker.ResultListener) remind).onResult(1, Activity.RESULT_OK, pick(7, 5));
    assertTrue(texts(remind.getWindow().getDecorView()).containsAll(List.of("7:05", "9:00", remind.getString(belvavia.StringRes.twoTimesLabel))));
    assertEquals("7:05", sleep.research2.BelvaViaPreferences.INSTANCE.get("KEY_TIME1", ""));
    remind.findViewById(IdRes.cs_pre_heat).performClick(); // the second time's picker opens at it: confirming keeps it
    ShadowLooper.idleMainLooper();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("9:00", sleep.research2.BelvaViaPreferences.INSTANCE.get("KEY_TIME2", ""));
    // The same menu's privacy page: its consent row can be seen and tapped
    assertTrue(Robolectric.buildActivity(PrivacyManagementActivity.class).setup().get().findViewById(IdRes.privacyItem).getHeight() > 0);
  }

  /** A night's all-day data (on a day no other test's night is on) is staged and its stages stored with the night: heart rate under the night's mean deep sleep, over it REM. */
  @Test public void z6AllDayDataIsStagedWithTheNight() {
    long day = DateUtils.startOfDay(System.currentTimeMillis()) / 1000 - 3 * DAY, wake = day + 7 * 3600, bed = wake - 435 * 60;
    int[] hr = new int[435];
    Arrays.fill(hr, 0, 210, 55);
    Arrays.fill(hr, 210, 435, 65);
    night(wake, 420, 15, hr);
    List<DailyRecordItem> stored = worker(() -> ServicesKt.healthDataOf(HealthRecordDao.Companion)
        .getRecordMapByKeys(null, day, day + DAY, 0, "sleep_diary_detail").get("sleep_diary_detail"));
    assertEquals(List.of(new SleepItem(bed, bed + 210 * 60, 2, false), new SleepItem(bed + 210 * 60, wake, 4, true)),
        ((BelvaViaReport) stored.get(0)).getSleepItem());
  }

  /** The study page's date opens the calendar; its year tab lists the years, this one among them. */
  @Test public void z7CalendarYearTabShowsItsList() throws Exception {
    tap(Robolectric.buildActivity(GuideActivity.class).setup().get(), R.id.tv_start);
    tap(open(CommonBaseActivity.class), R.id.title_bar_txt_desc);
    com.mi.sleep_research.calendar.SleepCalendarActivity calendar = open(com.mi.sleep_research.calendar.SleepCalendarActivity.class);
    byWord(calendar.getWindow().getDecorView(), calendar.getString(R.string.calendar_tab_month)).performClick();
    until(() -> calendar.currentFragment instanceof health.calendar2.YearCalendarFragment && calendar.currentFragment.getView() != null
        && texts(calendar.currentFragment.getView()).contains(String.valueOf(org.joda.time.LocalDate.now().getYear())));
  }

  /** A saved cycle from seven days ago to today, with a long-sleep day and these evaluable days. */
  private static SleepHealthCycleReport cycleResult(List<Long> evaluable) {
    long today = DateUtils.startOfDay(System.currentTimeMillis()) / 1000;
    SleepHealthCycleReport report = new SleepHealthCycleReport(2, evaluable);
    report.setLastSleepCycleRecord(new SleepCycleRecord(today - 7 * DAY, today, 1, 2));
    report.setHasLongSleepDays(List.of(today - DAY));
    return report;
  }

  /** The study page, opened as the guide's start button opens it. */
  private static Activity studyPage() throws InterruptedException {
    tap(Robolectric.buildActivity(GuideActivity.class).setup().get(), R.id.tv_start);
    Activity page = open(CommonBaseActivity.class);
    until(() -> page.findViewById(IdRes.insomnia_card).getHeight() > 0);
    return page;
  }

  /** The one shown view in root that reads word. */
  private static android.view.View byWord(android.view.View root, String word) {
    ArrayList<android.view.View> found = new ArrayList<>();
    root.findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
    found.removeIf(v -> !v.isShown() || !word.contentEquals(((android.widget.TextView) v).getText()));
    assertEquals(word, 1, found.size());
    return found.get(0);
  }

  /** The band's report of a night: went to bed, fell asleep after latency minutes, slept sleep minutes, woke at wake; then its all-day data, a heart rate a minute from bed. */
  static void night(long wake, int sleep, int latency, int... hr) {
    long bed = wake - (sleep + latency) * 60L;
    ByteBuffer b = ByteBuffer.allocate(42 + (hr.length > 0 ? 6 + 2 * hr.length : 0)).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0);
    b.putInt((int) bed).putInt((int) (bed + latency * 60L)).putInt((int) wake).putInt(latency * 60).putShort((short) 0).putInt(0)
        .putShort((short) 1).putInt(sleep * 60).put((byte) 90).putInt((int) (wake - bed)).putInt((int) bed).putInt((int) wake);
    if (hr.length > 0) b.putInt((int) bed).putShort((short) 60);
    for (int h : hr) b.put((byte) h).put((byte) 95);
    int confirmed = Hosts.companion.files.confirmed.size();
    Hosts.pushResearchFile(ResearchFiles.file(wake, 32, 1, 1, 5, 105, b.array()));
    until(() -> Hosts.companion.files.confirmed.size() > confirmed);
  }

  private static Bundle pick(int hour, int minute) {
    Bundle b = new Bundle();
    b.putInt("key_select_hour", hour);
    b.putInt("key_select_minute", minute);
    return b;
  }

  /** Taps the mark (1-5) in one of the evaluation page's two lists. */
  private static void mark(Activity page, int list, int mark) {
    ShadowLooper.idleMainLooper();
    ((androidx.recyclerview.widget.RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(mark - 1)
        .itemView.findViewById(IdRes.ll_content).performClick();
  }

  private static List<Integer> marks(SleepEvaluate e) {
    return e == null ? null : List.of(e.getEvaluate(), e.getSpirit());
  }

  private static <T> T worker(Supplier<T> call) {
    return CompletableFuture.supplyAsync(call).join();
  }
}
