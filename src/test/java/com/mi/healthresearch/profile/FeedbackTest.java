/*
 * Exercises the feedback screens in four ways: two tag screens lead to the form, and the form
 * sends its text and tag ids to the host server. The view model keeps attachments to three images,
 * and a FAQ web page shows a share button and returns a result through its JS bridge. tapTopic and
 * openFormUnderSyncFails share the setup of the form tests: the hosts start, sign-in is awaited
 * and the first top tag gets one sub-tag. Each screen is then built from the intent the previous
 * one started. The last two tests need no hosts.
 */
package com.mi.healthresearch.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import account.AccountService;
import account2.AccountKtKt;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.feedback.databinding.FeedbackViewBinding;
import app.feedback.ui.ImageItem;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.feedback.ui.FeedbackActivity;
import com.mi.research.feedback.ui.FeedbackQuestionActivity;
import com.mi.research.feedback.ui.FeedbackViewModel;
import com.xiaomi.fitness.webview.healthwebview.HealthWebViewActivity;
import fitness.service.HealthService;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import webhost.JsBridgeImpl;

/** Pick a topic in the tag tree, write and submit feedback, at most 3 images; a FAQ page's share button and JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** Taps the topic at a position of a tag screen and returns the intent of the screen it opens. */
  private static Intent tapTopic(FeedbackQuestionActivity screen, int position) throws Exception {
    // Rows load from the server, so the wait covers both the adapter being set and it holding the
    // position.
    RecyclerView list = screen.getMBinding().recyclerView;
    Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
    // Measures at width 1080 with height spec 0, which is unspecified mode, then lays out, so the
    // row has a view holder to click; on a list never laid out the lookup below returns null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    // The click starts the next screen; its intent is what the caller builds the next activity
    // from.
    return Shadows.shadowOf(screen).getNextStartedActivity();
  }

  /** Signs in with the hosts up and opens the feedback form from the first topic, "Data and sync", then "Sync fails". */
  private FeedbackActivity openFormUnderSyncFails() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(app);
    Await.until(AccountKtKt.getAccountService(AccountService.Companion)::isLoggedIn);
    // Gives the first top tag one sub-tag, id 11 with text "Sync fails", so the second screen has
    // a row at position 0.
    Hosts.server.feedbackTags.get(0).put("tagList",
        new JSONArray().put(new JSONObject().put("tagId", 11).put("tagContent", "Sync fails").put("sort", 1)));

    FeedbackQuestionActivity top = Robolectric.buildActivity(FeedbackQuestionActivity.class,
        new Intent(app, FeedbackQuestionActivity.class)).setup().get();
    FeedbackQuestionActivity sub = Robolectric.buildActivity(FeedbackQuestionActivity.class, tapTopic(top, 0)).setup().get();
    return Robolectric.buildActivity(FeedbackActivity.class, tapTopic(sub, 0)).setup().get();
  }

  @Test
  public void submitsFeedbackUnderTheTopicPicked() throws Exception {
    FeedbackActivity form = openFormUnderSyncFails();
    FeedbackViewBinding binding = form.getMBinding();
    // The form titles itself with the top tag and the sub-tag joined by " - ".
    assertEquals("Data and sync - Sync fails", binding.secondText.getText().toString());
    binding.firstInput.setText("Sync stops after the watch restarts");
    binding.secondInput.setText("13800000000");
    // The contact number and checkbox are filled along with the text before the submit tap.
    binding.checkedText.setChecked(true);
    binding.eighthText.performClick();

    Await.until(() -> !Hosts.server.feedback.isEmpty());
    JSONObject sent = Hosts.server.feedback.get(0);
    assertEquals("Sync stops after the watch restarts", sent.getString("content"));
    // The sent feedback carries wide tag id 1 and the picked sub-tag's id 11.
    assertEquals(1, sent.getInt("mi_wide_tag_id"));
    assertEquals(11, sent.getInt("mi_tag_id"));
    // After a successful send the form closes itself.
    Await.until(form::isFinishing);
  }

  /** Text with form-encoding characters (&, +, %, =, spaces) reaches the server as typed. */
  @Test
  public void submitsFeedbackTextWithFormCharactersIntact() throws Exception {
    FeedbackActivity form = openFormUnderSyncFails();
    FeedbackViewBinding binding = form.getMBinding();
    // &, +, %, = and spaces each change meaning in form encoding unless escaped, so a match on the
    // server proves the text was escaped and decoded as typed.
    binding.firstInput.setText("Sync & upload fail: 1+1=2, 100% of days");
    binding.secondInput.setText("13800000000");
    binding.checkedText.setChecked(true);
    binding.eighthText.performClick();

    Await.until(() -> !Hosts.server.feedback.isEmpty());
    assertEquals("Sync & upload fail: 1+1=2, 100% of days", Hosts.server.feedback.get(0).getString("content"));
  }

  @Test
  public void keepsAtMostThreeImagesAndOneAddItem() {
    FeedbackViewModel model = Robolectric.buildActivity(FeedbackActivity.class).setup().get().getViewModel();
    // Adds three images, the limit.
    for (int i = 1; i <= 3; i++) model.addAttachment(Uri.parse("content://media/external/images/media/" + i));
    List<Integer> types = new ArrayList<>();
    // Records the types before each removal: [2,2,2] with three images and no add item, then
    // [2,2,1] after the first removal, then [2,1], which gives the list asserted below.
    for (int removed = 0; removed < 3; removed++) {
      for (ImageItem item : model.getAttachments()) types.add(item.getType());
      model.removeAttachment(0);
    }
    // 2 = an image, 1 = the "add image" item
    assertEquals(List.of(2, 2, 2, 2, 2, 1, 2, 1), types);
  }

  @Test
  public void faqPageShowsShareAndAnswersThroughTheJsBridge() {
    Intent faq = new Intent(app, HealthWebViewActivity.class).putExtra("URL", "https://faq.example/sync?share=on");
    HealthWebViewActivity page = Robolectric.buildActivity(HealthWebViewActivity.class, faq).setup().get();
    // The page registers the bridge as the JavaScript interface "miWearNative", read here from the
    // web view's shadow.
    JsBridgeImpl bridge = (JsBridgeImpl) Shadows.shadowOf(page.getWebView()).getJavascriptInterface("miWearNative");
    // A JSON item of type "share" makes the page show its secondary button.
    bridge.setOptionButton("{\"items\":[{\"type\":\"share\",\"title\":\"Share\"}]}");
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, page.getSecondaryButton().getVisibility());

    // setResult(false) sets result code 100 and a "result" extra of false; reading it with a
    // default of true shows the extra was really set.
    bridge.setResult(false);
    ShadowLooper.idleMainLooper();
    assertEquals(100, Shadows.shadowOf(page).getResultCode());
    assertFalse(Shadows.shadowOf(page).getResultIntent().getBooleanExtra("result", true));
  }
}
