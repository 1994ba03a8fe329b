/*
 * Shared steps for the heart and running-injury research tests: each public method is one scenario
 * that drives real activities under Robolectric against the companion and research server run by
 * Hosts. Each scenario then checks screens, companion commands, confirmed files and the server's
 * participation table. Measurements are built as byte files by ppg and ppgAt and pushed through
 * the companion by measure, the questionnaire is answered through answer, and the study page is
 * opened by openStudy. Waits go through until, which pumps the main looper and the companion
 * between checks. started consumes the app's started-activity queue, so each launch can be read
 * once, in order.
 */
package com.mi.healthresearch.heart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import app.heart.*;
import app.heart2.*;
import app.mine2.MinePreferences;
import app.remote.ServiceConnector;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.mi.fitness.data.export.data.item.*;
import com.mi.healthresearch.Hosts;
import com.mi.research.mine.activity.PersonInfomationActivity;
import com.mi.zenvetor.heart.activity.*;
import com.mi.zenvetor.sport.activity.*;
import com.mi.zenvetor.sport.view.SportRiskLevelCardView;
import com.mi.zenvetor.sport.viewmodel.LatestSportRecordViewModel;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import companion.*;
import fitness.service.HealthService;
import heart.R;
import java.nio.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Heart (101) and running-injury (104) research, from their screens to the companion, server and DB. */
/** Each job below runs as its own test class, so each starts in a new process. */
public abstract class HeartSportResearch {
  /** The companion is bound, as the main screen binds it before any study opens. */
  @Before public void hosts() throws Exception {
    // Hosts start first so the health service is initialised with them already running, and idling
    // the main looper runs what that init posted before the scenario begins.
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(app());
    ShadowLooper.idleMainLooper();
  }

  @After public void stop() {
    // The connector is released before the hosts stop, so the release happens while the companion
    // it was bound to still exists.
    ServiceConnector.Companion.getInstance().release();
    Hosts.stop();
  }

  /**
   * The agree button starts the consent page for a result, and the consent page must load
   * HH_Inform in its web view. Ticking and submitting records status 1 for project 101 and starts
   * the heart guide. The consent's result is then handed back to the join page through its shadow,
   * and the join page must finish on it.
   */
  public void joinsThroughTheConsentPage() {
    JoinHeartResearchActivity join = Robolectric.buildActivity(JoinHeartResearchActivity.class,
        new Intent(app(), JoinHeartResearchActivity.class)).setup().get();
    join.findViewById(R.id.join_agree_button).performClick();
    // Read from the join activity's own shadow because it was started for a result; the same
    // intent builds the consent page and later matches the result back.
    ShadowActivity.IntentForResult ask = shadowOf(join).getNextStartedActivityForResult();
    InformedConsentActivity consent = Robolectric.buildActivity(InformedConsentActivity.class, ask.intent).setup().get();
    assertTrue(shadowOf((android.webkit.WebView) consent.findViewById(res.IdRes.web_view)).getLastLoadedUrl().endsWith("/HH_Inform"));
    consent.findViewById(R.id.consent_checkbox).performClick();
    consent.findViewById(R.id.consent_submit).performClick();
    until(consent::isFinishing);
    assertEquals(1, status(101));
    assertNotNull(started(com.mi.zenvetor.heart.activity.GuideActivity.class));
    shadowOf(join).receiveResult(ask.intent, shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
    assertTrue(join.isFinishing());
  }

  /** The research page's switch, with the watch connected and the change confirmed, is sent for the heart project and shows on once the server takes it. */
  public void researchPageSwitchIsSentAndShown() throws InterruptedException {
    HeartResearchPrivacyActivity page = Robolectric.buildActivity(HeartResearchPrivacyActivity.class).setup().get();
    CompoundButton button = page.findViewById(hospital.R.id.switch_btn);
    // The user taps once the page has settled and its project has come from the server.
    for (int i = 0; i < 25; i++) { ShadowLooper.idleMainLooper(); CompanionApp.awaitIdle(); Thread.sleep(20); }
    // The click alone is not the end state: the confirmation dialog must be accepted, and until
    // then waits for the switch to read checked.
    button.performClick();
    confirm(hospital.R.string.research_confirm_message);
    until(button::isChecked);
  }

  /**
   * Opening with cloud sync off asks to turn it on; the wait needs both the companion's cloudSync
   * flag and the app's cloud_function preference, since either can be set without the other.
   */
  public void opensStudyAndTurnsCloudSyncOnWhenAgreed() {
    openStudy();
    confirm(R.string.cloud_sync_message);
    until(() -> Hosts.companion.commands.cloudSync && HeartResearchPreference.INSTANCE.get("cloud_function", false));
  }

  /** The companion starts the study's entry (HeartMainActivity) with cloud sync off: "turn on" turns it on and opens the study page. */
  public void entryTurnsCloudSyncOnAndOpensTheStudy() {
    // HeartMainActivity is built with an explicit component, as a launch from outside would carry,
    // and handed to Hosts; HeartStudyEntryTest overrides the setup so only the hosts run here.
    Hosts.answerCompanionLaunch(Robolectric.buildActivity(HeartMainActivity.class, new Intent().setComponent(new ComponentName(app(), HeartMainActivity.class))).setup().get());
    confirm(R.string.cloud_sync_message);
    until(() -> Hosts.companion.commands.cloudSync && HeartResearchPreference.INSTANCE.get("cloud_function", false));
    // The study page is the CommonBaseActivity the entry started after the dialog, and it must
    // hold a HeartMainFragment at some depth.
    CommonBaseActivity study = Robolectric.buildActivity(CommonBaseActivity.class, started(CommonBaseActivity.class)).setup().get();
    assertNotNull(find(study.getSupportFragmentManager(), HeartMainFragment.class));
  }

  /**
   * Pushes today's measurement with analysis 4 and average rate 88, taps its row, and expects the
   * rhythm page to show "88", the status text buildStatusTriple gives for 4, and six charts
   * holding the samples ppg wrote.
   */
  public void dayPageListsTodaysMeasurementAndAnalysesIt() {
    measure(0, 4, 88);
    RecyclerView list = find(openStudy().getChildFragmentManager(), DayHeartItemFragment.class).requireView().findViewById(R.id.rc_data_record);
    until(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    Activity rhythm = Robolectric.buildActivity(HeartRhythmAnalyzeActivity.class, started(HeartRhythmAnalyzeActivity.class)).setup().get();
    until(() -> texts(rhythm).containsAll(List.of("88", ((HeartRhythmAnalyzeActivity) rhythm).buildStatusTriple(4).getFirst())));
    // Six charts: one heart-rate and one pulse-wave chart for each of the three samples.
    until(() -> views(rhythm.getWindow().getDecorView(), LineChart.class).size() == 6);
    List<String> samples = new ArrayList<>(), expected = new ArrayList<>();
    for (LineChart chart : views(rhythm.getWindow().getDecorView(), LineChart.class)) { // each 15 s: heart rate, then pulse wave
      for (Entry e : chart.getData().getDataSets().get(0).getEntries()) samples.add((int) e.getX() + ":" + e.getY());
    }
    // The expected list is 10000:88.0, 10000:500.0, 25000:89.0, 25000:501.0, 40000:90.0,
    // 40000:502.0, so each chart's first data set must hold exactly one entry and views must
    // return the charts in that layout order.
    for (int i = 0; i < 3; i++) expected.addAll(List.of(SAMPLE_MS[i] + ":" + (88f + i), SAMPLE_MS[i] + ":" + (500f + i)));
    assertEquals(expected, samples);
  }

  /** Three normal and five abnormal measurements today: the statistics details' shares add up to 100 (38, 62, 0). */
  public void statisticsDetailsSharesAddUpTo100() {
    // Each file is 60 s earlier than the one before; i 0 to 2 use analysis 1 and i 3 to 7 use
    // analysis 2, so 3 and 5 of 8, or 37.5% and 62.5%, which the page must show as 38 and 62.
    long now = System.currentTimeMillis() / 1000;
    for (int i = 0; i < 8; i++) {
      int stored = Hosts.companion.files.confirmed.size();
      Hosts.pushResearchFile(ppgAt(now - 60 * i, i < 3 ? 1 : 2, 70));
      until(() -> Hosts.companion.files.confirmed.size() > stored);
    }
    View more = find(openStudy().getChildFragmentManager(), DayHeartItemFragment.class).requireView().findViewById(R.id.ll_heart_view_more);
    Intent[] next = new Intent[1];
    // started consumes the launch, so the found intent is kept in next[0]; until it appears each
    // check clicks "view more" again, and only a click that ran a listener leads on to the lookup.
    until(() -> next[0] != null || (more.performClick() && (next[0] = started(StatisticsDetailsActivity.class)) != null));
    Activity details = Robolectric.buildActivity(StatisticsDetailsActivity.class, next[0]).setup().get();
    assertTrue(texts(details).containsAll(List.of(details.getString(R.string.heart_statistics_first_percent, 38),
        details.getString(R.string.heart_statistics_second_percent, 62), details.getString(R.string.heart_statistics_third_percent, 0))));
  }

  /** A measurement pushed while the day page is open heads its list; the older one follows once. */
  public void dayPageListsANewMeasurementFirst() {
    measure(0, 4, 88);
    RecyclerView list = find(openStudy().getChildFragmentManager(), DayHeartItemFragment.class).requireView().findViewById(R.id.rc_data_record);
    until(() -> list.getChildCount() == 1);
    try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); } // a later second
    // File times are whole seconds, so the 1.1 s pause gives this 72 measurement a later time than
    // the 88 one, and the list must put it first.
    measure(0, 0, 72);
    until(() -> list.getChildCount() == 2);
    List<String> rates = new ArrayList<>();
    // Rates are read in child order, top row first.
    for (int i = 0; i < list.getChildCount(); i++) rates.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_hospital_heart_rate)).getText().toString());
    assertEquals(List.of("72", "88"), rates);
  }

  public void measurementGuideQueriesTheWatchCalibration() {
    Hosts.companion.commands.researchApps.add(new int[] {101, 1, 1, 0, 0}); // the watch's enabled heart app
    measure(2, 0, 70); // an older measurement
    Hosts.companion.files.add(ppg(0, 0, 72)); // the new measurement the guide's sync fetches
    // Presses the first button inside the first heart risk card on the study page, which must
    // start the detection guide.
    views(views(openStudy().requireView(), com.mi.zenvetor.heart.view.HeartRiskCardView.class).get(0), Button.class).get(0).performClick();
    Intent[] next = new Intent[1];
    until(() -> next[0] != null || (next[0] = started(DetectionGuideActivity.class)) != null);
    Activity guide = Robolectric.buildActivity(DetectionGuideActivity.class, next[0]).setup().get();
    // The guide must show its syncing text before its clock is moved on.
    until(() -> texts(guide).contains(guide.getString(R.string.syncingData)));
    // Advances the main looper's clock by 8 s so the guide's delayed steps run; the rhythm page
    // must then open on the fetched 72 measurement, not the older 70 one.
    ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
    Intent[] result = new Intent[1];
    until(() -> result[0] != null || (result[0] = started(HeartRhythmAnalyzeActivity.class)) != null);
    Activity rhythm = Robolectric.buildActivity(HeartRhythmAnalyzeActivity.class, result[0]).setup().get();
    until(() -> texts(rhythm).contains("72"));
  }

  /**
   * The records page is built without an intent; startsWith accepts any text that follows the 70.
   */
  public void recordsPageListsProactiveMeasurements() {
    measure(0, 0, 70);
    Activity records = Robolectric.buildActivity(ExpandableActivity.class).setup().get();
    until(() -> texts(records).stream().anyMatch(t -> t.startsWith("70")));
  }

  /**
   * The watch reports 1.2.9 and project 101's first module needs 1.2.10: part by part 9 < 10, so
   * the firmware is below and the update dialog must show, while as strings "1.2.9" would sort
   * after "1.2.10". Cloud sync is set on first, so the cloud sync dialog is not expected.
   */
  public void firmwareBelowTheMinimumIsComparedNumerically() throws Exception {
    Hosts.companion.commands.cloudSync = true;
    Hosts.companion.watch.firmwareVersion = "1.2.9";
    Hosts.server.projects.get(101).getJSONArray("support_modules").getJSONObject(0).put("minimum_support_version", "1.2.10");
    openStudy();
    confirm(R.string.firmware_update_message);
  }

  /**
   * Waiting for "Research Watch" to show makes sure the study page has loaded before its menu is
   * used; project 101 must then read status 2.
   */
  public void leavesTheResearchAfterTwoConfirmations() {
    Hosts.companion.commands.cloudSync = true;
    HeartMainFragment main = openStudy();
    until(() -> texts(main.requireActivity()).contains("Research Watch"));
    leave((AppCompatActivity) main.requireActivity(), R.id.menu_exit_research, R.string.exit_research_message, R.string.exit_research_confirm_message);
    assertEquals(2, status(101));
  }

  /**
   * Unlike the heart join there is no consent page: the agree button alone records status 1 for
   * project 104 and finishes the page. The guide's start button then opens the profile page
   * flagged as coming from sport, and the guide finishes.
   */
  public void joinsFromTheJoinPageThroughTheGuideToTheProfile() {
    JoinSportResearchActivity join = Robolectric.buildActivity(JoinSportResearchActivity.class).setup().get();
    join.findViewById(R.id.join_agree_button).performClick();
    until(join::isFinishing);
    assertEquals(1, status(104));
    GuidReadyActivity guide = Robolectric.buildActivity(GuidReadyActivity.class, started(GuidReadyActivity.class)).setup().get();
    guide.findViewById(R.id.btn_start).performClick();
    Intent profile = started(PersonInfomationActivity.class);
    assertTrue(profile.getBooleanExtra("is_from_sport", false) && guide.isFinishing());
  }

  /**
   * Weight 90 with knee option 1: the page finishes and opens the result page, and the stored
   * report has risk level 2 with risks "1:0" and "3:4".
   */
  public void savesTheAssessmentWithBodyAndAnswerRisks() {
    assertTrue(answer(90f, false, 1).isFinishing());
    assertNotNull(started(SportAnalyzeResultActivity.class));
    assertEquals(2, latest().getRiskLevel());
    assertEquals(List.of("1:0", "3:4"), risks(latest()));
  }

  /**
   * Weight 60 with knee options 1 and 2 stores only "3:4", so no body risk and no second knee
   * entry; opened from the result page, no new result page is started.
   */
  public void normalWeightAndARepeatedRiskTypeAddNothing() {
    answer(60f, true, 1, 2);
    assertEquals(List.of("3:4"), risks(latest()));
    assertNull(started(SportAnalyzeResultActivity.class));
  }

  /**
   * With no stored result the reevaluate button must read its string with a contrast of at least 3
   * against its GradientDrawable colour. Six risk items are then saved, the page shows five, and
   * "show more" must bring the sixth into view. Leaving then gives status 2 for 104.
   */
  public void showsTheLatestResultAndLeavesTheResearch() {
    TextView again = Robolectric.buildActivity(SportAnalyzeResultActivity.class).setup().get().findViewById(R.id.tv_sport_reevaluate);
    until(() -> app().getString(R.string.health_research_reevaluate).contentEquals(again.getText())); // no result yet: white text on a readable button
    assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(again.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable) again.getBackground()).getColor().getDefaultColor()) >= 3);
    answer(90f, false, MORE_RISKS, 1); // six risk items: body, knee, pain, surface, slope, frequency
    AppCompatActivity result = Robolectric.buildActivity(SportAnalyzeResultActivity.class, started(SportAnalyzeResultActivity.class)).setup().get();
    until(() -> views(result.getWindow().getDecorView(), SportRiskLevelCardView.class).stream().anyMatch(View::isShown));
    String sixth = "6." + app().getString(R.string.risk_type_7);
    assertEquals(5, views(result.getWindow().getDecorView(), app.ui.risk.RiskItemView.class).size());
    // tap, not performClick, so the link must show whole and be at least 48dp high to pass.
    tap(views(result.getWindow().getDecorView(), TextView.class).stream().filter(t -> app().getString(R.string.sport_show_more).contentEquals(t.getText())).findFirst().orElseThrow());
    until(() -> texts(result).contains(sixth));
    View last = views(result.getWindow().getDecorView(), app.ui.risk.RiskItemView.class).get(5); // the page scrolls to the last risk item
    assertTrue(shown(last));
    leave(result, R.id.menu_exit, R.string.health_research_exit_message, R.string.health_research_exit_final_message);
    assertEquals(2, status(104));
  }

  /**
   * Stores one record, opens the history tab, clears the active network to go offline, and deletes
   * the first row through its long-press menu; the failure toast must show and latest() must still
   * return the record.
   */
  public void historyKeepsARecordWhoseDeleteFailedOffline() {
    answer(90f, false, 1);
    AppCompatActivity result = Robolectric.buildActivity(SportAnalyzeResultActivity.class).setup().get();
    ((com.xiaomi.fitness.baseui.view.HealthFiterSortView) result.findViewById(R.id.filter_sort_view)).findTab(app().getString(R.string.health_research_history_record)).performClick();
    until(() -> views(result.getWindow().getDecorView(), com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView.class).stream().anyMatch(l -> l.isShown() && l.getChildCount() > 0));
    shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
    views(result.getWindow().getDecorView(), com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView.class).get(0).getChildAt(0).performLongClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
    confirm(R.string.sport_history_delete_message);
    until(() -> app().getString(R.string.sport_history_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(2, latest().getRiskLevel()); // told it failed, the record is still stored
  }

  /**
   * Starts the study through HeartNavigator from a bare created Activity, then builds the
   * CommonBaseActivity it launched; returns null when no HeartMainFragment is found at any depth,
   * and callers use the result directly.
   */
  private HeartMainFragment openStudy() {
    new HeartNavigator().start(Robolectric.buildActivity(Activity.class).create().get());
    CommonBaseActivity study = Robolectric.buildActivity(CommonBaseActivity.class, started(CommonBaseActivity.class)).setup().get();
    ShadowLooper.idleMainLooper();
    return find(study.getSupportFragmentManager(), HeartMainFragment.class);
  }

  /** The watch measured a heart rhythm (PPG file, daily type 2); the companion pushes it and the app confirms it. */
  private static void measure(int daysAgo, int analysis, int avgHr) {
    // Counting confirmed files before the push and waiting for the count to grow makes measure
    // return only once the app has confirmed this file.
    int stored = Hosts.companion.files.confirmed.size();
    Hosts.pushResearchFile(ppg(daysAgo, analysis, avgHr));
    until(() -> Hosts.companion.files.confirmed.size() > stored);
  }

  /** Sample times (ms) of a 45-second measurement, one in each 15 s. */
  private static final int[] SAMPLE_MS = {10000, 25000, 40000};

  /** A proactive (source 1) 45-second measurement; its samples are value first: heart rate avgHr + i, pulse wave 500 + i. */
  private static byte[] ppg(int daysAgo, int analysis, int avgHr) {
    // daysAgo counts whole days of 86,400 s back from now, so 2 gives now minus 172,800 s.
    return ppgAt(System.currentTimeMillis() / 1000 - daysAgo * 86400L, analysis, avgHr);
  }

  private static byte[] ppgAt(long time, int analysis, int avgHr) {
    // The body is 43 little-endian bytes: a 14-byte head (1, 4 for time, 1, 1, 4, 1 for the
    // average, 2 for the count), three 3-byte rate samples, a 2-byte count and three 6-byte
    // pulse-wave samples, 14 + 9 + 2 + 18 = 43. Analysis sits above the lowest bit, which is
    // always set, so analysis 4 gives 9.
    ByteBuffer body = ByteBuffer.allocate(43).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0).putInt((int) time).put((byte) 45)
        .put((byte) (analysis << 1 | 1)).putInt(0).put((byte) avgHr).putShort((short) 3);
    // Each sample is value then time; times are cast to short, so 40000, above Short.MAX_VALUE, is
    // stored by its low 16 bits, and the rhythm test expects it back as 40000.
    for (int i = 0; i < 3; i++) body.put((byte) (avgHr + i)).putShort((short) SAMPLE_MS[i]);
    body.putShort((short) 3);
    for (int i = 0; i < 3; i++) body.putFloat(500f + i).putShort((short) SAMPLE_MS[i]);
    // Wrapped with the same time and project 101.
    return ResearchFiles.file(time, 0, 1, 0, 2, 101, body.array());
  }

  /** Scored answers to four more questions (pain while running, running surface, slope, running frequency), one risk item each. */
  private static final String MORE_RISKS = ",{\"title\":\"Any pain while running?\",\"options\":[{\"optionNumber\":1,\"score\":2}]}"
      + ",{\"title\":\"Your running surface\",\"options\":[{\"optionNumber\":3,\"score\":2}]}"
      + ",{\"title\":\"Any slope on your route?\",\"options\":[{\"optionNumber\":1,\"score\":2}]}"
      + ",{\"title\":\"Your running frequency\",\"options\":[{\"optionNumber\":2,\"score\":2}]}";

  private static SportRiskWebViewActivity answer(float weight, boolean fromResult, int... knee) {
    // No extra answers: only the knee and foot questions.
    return answer(weight, fromResult, "", knee);
  }

  /** The questionnaire page, opened as the profile page opens it, reports knee answers, an unscored foot answer and any more answers. */
  private static SportRiskWebViewActivity answer(float weight, boolean fromResult, String more, int... knee) {
    // Height stays at 175, so only weight differs between calls; the tests expect a body risk
    // "1:0" with 90 and none with 60.
    MinePreferences.INSTANCE.put("KEY_HEIGHT", 175f);
    MinePreferences.INSTANCE.put("KEY_WEIGHT", weight);
    SportRiskWebViewActivity page = Robolectric.buildActivity(SportRiskWebViewActivity.class, new Intent(app(),
        SportRiskWebViewActivity.class).putExtra("URL", "https://health-survey.example/research-survey.html?topic=INJURY").putExtra("is_from_result", fromResult)).setup().get();
    // Each knee option is scored 2 and comma-joined, so knee 1, 2 gives
    // {"optionNumber":1,"score":2},{"optionNumber":2,"score":2}; more must start with a comma, as
    // MORE_RISKS does, to follow the foot answer in the array.
    StringJoiner options = new StringJoiner(",");
    for (int o : knee) options.add("{\"optionNumber\":" + o + ",\"score\":2}");
    page.setSportRiskReport(60, 2, 70, 1, "[{\"title\":\"Any knee joint pain?\",\"options\":[" + options
        + "]},{\"title\":\"Your foot shape\",\"options\":[{\"optionNumber\":0,\"score\":0}]}" + more + "]");
    // Idling runs what the report posted, so callers can check finishing and stored records right
    // after.
    ShadowLooper.idleMainLooper();
    return page;
  }

  private static SportsInjuriesItem latest() {
    // A new view model each time; nothing waits after loadLatest(0L), so the value is read as soon
    // as that call returns.
    LatestSportRecordViewModel model = new LatestSportRecordViewModel();
    model.loadLatest(0L);
    return model.getLatestReport().getValue();
  }

  private static List<String> risks(SportsInjuriesItem item) {
    // Type 3 with suggestion 4 becomes "3:4", in the item's list order.
    return item.getRiskTypeList().stream().map(r -> r.getRiskType() + ":" + r.getRiskSuggestion()).toList();
  }

  /** The project's participation status on the research server (-1 when never sent). */
  private static int status(int project) {
    // Takes element 0 of the first user entry that holds the project, so with several users the
    // values() order decides which one.
    for (Map<Integer, long[]> user : Hosts.server.participation.values()) if (user.containsKey(project)) return (int) user.get(project)[0];
    return -1;
  }

  /** Settings (the action bar's end view), the leave item, then both confirmations. */
  private static void leave(AppCompatActivity page, int item, int first, int second) {
    // The settings view is the action bar's custom view, and its click shows the popup menu read
    // next.
    page.getSupportActionBar().getCustomView().performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    confirm(first);
    // After the first confirmation nothing may reach the server yet: the participation table must
    // still be empty.
    assertTrue(Hosts.server.participation.isEmpty());
    confirm(second);
    until(page::isFinishing);
  }

  /** Scrolls the view on screen and tells whether all of it shows there. */
  private static boolean shown(View v) {
    // Passing true asks for an immediate scroll; only height is compared, so a view cut off at the
    // side still counts as shown.
    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    android.graphics.Rect seen = new android.graphics.Rect();
    return v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight();
  }

  /** A finger's tap on the view's centre, sent to its window; the view must show whole and be at least 48dp high. */
  private static void tap(View v) {
    // At density 2, 48dp is 96 px.
    assertTrue(shown(v) && v.getHeight() >= 48 * v.getResources().getDisplayMetrics().density);
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // Window coordinates of the centre, matching what the root view expects for dispatch.
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // Up comes 50 ms after down with the same down time, so it reads as a tap, not a long press.
    v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Waits for the dialog with this message and presses its positive button. */
  private static void confirm(int message) {
    // Matching on the message text means another dialog still showing is not pressed; the dialog
    // must be an androidx AlertDialog for the cast.
    String text = app().getString(message);
    until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && text.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /**
   * Depth-first, parent before children in index order, so the list follows layout order and
   * includes v itself when it matches.
   */
  private static <T extends View> List<T> views(View v, Class<T> cls) {
    List<T> all = new ArrayList<>();
    if (cls.isInstance(v)) all.add(cls.cast(v));
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i), cls));
    return all;
  }

  private static List<String> texts(Activity a) {
    // Only shown views count: isShown is false when the view or any ancestor is not visible.
    return views(a.getWindow().getDecorView(), TextView.class).stream().filter(View::isShown).map(t -> t.getText().toString()).toList();
  }

  /** The next activity the app started of that class (skipping others). */
  private static Intent started(Class<?> cls) {
    // Each call removes intents from the application's started-activity queue, skipped ones too,
    // so a launch is found only once; null when the queue runs out.
    for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
      if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
    }
    return null;
  }

  private static android.app.Application app() {
    return RuntimeEnvironment.getApplication();
  }

  private static <T> T find(FragmentManager fm, Class<T> cls) {
    // Depth-first through each fragment's child manager; the first match wins, and null means none
    // anywhere.
    for (Fragment f : fm.getFragments()) {
      T t = cls.isInstance(f) ? cls.cast(f) : find(f.getChildFragmentManager(), cls);
      if (t != null) return t;
    }
    return null;
  }

  private static void until(BooleanSupplier done) {
    boolean held = false;
    // The condition is checked up to 250 times; between checks the main looper is idled, the
    // companion is awaited and the thread sleeps 20 ms, about 5 s of sleep before the "timed out"
    // failure, and an interrupt also fails the test.
    for (int i = 0; i < 250 && !(held = done.getAsBoolean()); i++) {
      ShadowLooper.idleMainLooper();
      CompanionApp.awaitIdle();
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    assertTrue("timed out", held);
  }
}
