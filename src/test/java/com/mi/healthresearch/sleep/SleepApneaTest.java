/*
 * Runs the apnea study's join path, from the authorization page through consent and the guide, and
 * the questionnaire entry, with hosts started before each test and stopped after it.
 */
package com.mi.healthresearch.sleep;

import static com.mi.healthresearch.sleep.Pages.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.webkit.WebView;
import app.sleep.SleepFragment;
import app.sleep.ViewIds;
import com.mi.healthresearch.Hosts;
import com.mi.zenvetor.sleep.*;
import com.xiaomi.fitness.baseui.common.CommonBaseActivity;
import com.xiaomi.fitness.baseui.common.FragmentParams;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Sleep apnea research (103; the nights' pages in SleepApneaNights). */
@RunWith(RobolectricTestRunner.class)
public class SleepApneaTest {
  @Before public void hosts() throws Exception { Pages.start(); }
  @After public void stop() { Hosts.stop(); }

  @Test public void joinsThroughConsentAndGuideIntoTheStudyPage() throws Exception {
    // Built straight from the entry intent, since no page started it.
    Activity auth = Robolectric.buildActivity(JoinBelvaViaActivity.class, entry(JoinBelvaViaActivity.class)).setup().get();
    auth.findViewById(ViewIds.tv_auth_agree).performClick();
    // Agreeing finishes the authorization page, and open then requires that it started the consent
    // page.
    assertTrue(auth.isFinishing());
    Activity consent = open(InformedConsentActivity.class);
    tap(consent, ViewIds.tv_agree);
    until(consent::isFinishing);
    // Participation status 1 for project 103 is read from the server only after consent has
    // finished.
    assertEquals(1, status(103));
    tap(open(GuideActivity.class), ViewIds.tv_guide_start);
    // The study page is not built; only the fragment that the guide's start button asked for is
    // checked.
    FragmentParams page = params(started(CommonBaseActivity.class));
    assertEquals(SleepFragment.class.getName(), page.getFragmentName());
    assertTrue(page.getArguments().getBoolean("is_from_guide"));
  }

  @Test public void questionnaireEntryOpensTheSurvey() {
    Activity entry = Robolectric.buildActivity(QuestionnaireEvaluationActivity.class).setup().get();
    entry.findViewById(ViewIds.btn_start_questionnaire).performClick();
    Activity survey = open(QuestionnaireSurveyActivity.class);
    assertNotNull(Shadows.shadowOf((WebView) survey.findViewById(ViewIds.webViewQuestionnair)).getLastLoadedUrl());
    assertTrue(survey.findViewById(ViewIds.startEvaluation).getTop() > 0); // the web view above the button has the page's height
  }
}
