/*
 * Helpers the sleep tests share under Robolectric. start brings up the hosts and health service,
 * then waits for device info. started and open take the next launched activity of a class off the
 * application's queue and bring it up. tap, texts and status drive and read the app, and until
 * polls a condition between idle rounds, failing once the rounds run out.
 */
package com.mi.healthresearch.sleep;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mi.healthresearch.Hosts;
import com.xiaomi.fitness.baseui.common.FragmentParams;
import companion.CompanionApp;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the sleep tests share: the app bound to the companion, started activities, texts, waiting. */
final class Pages {
  private Pages() {}

  /** Hosts, the system's Room invalidation service, and the companion bound as the app's home page binds it. */
  static void start() throws Exception {
    Hosts.start();
    Application app = RuntimeEnvironment.getApplication();
    fitness.service.HealthService.HealthServiceHolder.getInstance().init(app);
    // Binding is awaited through until, so the test fails here if device info never becomes
    // readable.
    until(() -> device.research.DeviceInfoAccessorKtKt.getInstance(device.research.DeviceInfoAccessor.InstanceHolder).getDeviceInfo() != null);
  }

  static Intent entry(Class<?> cls) {
    return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls.getName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  /** The next activity the app started of that class (skipping others). */
  static Intent started(Class<?> cls) {
    // Each non-matching intent polled here is consumed, so a later call no longer sees it; the
    // loop ends once the queue is empty.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
    }
    throw new AssertionError("not started: " + cls.getSimpleName());
  }

  static <T extends Activity> T open(Class<T> cls) {
    // setup runs create through resume on the started intent; idling the main looper then runs
    // what the activity posted.
    T a = Robolectric.buildActivity(cls, started(cls)).setup().get();
    ShadowLooper.idleMainLooper();
    return a;
  }

  static FragmentParams params(Intent page) {
    return (FragmentParams) page.getExtras().get("fragment_param");
  }

  /** A tap after the app's fast-click window (500 ms) of the tap before. */
  static void tap(Activity page, int view) throws InterruptedException {
    Thread.sleep(600);
    page.findViewById(view).performClick();
  }

  static int status(int project) {
    // Keyed first by "c" plus the companion's user id (user 7 reads "c7"), then by project;
    // element 0 is the status.
    return (int) Hosts.server.participation.get("c" + Hosts.companion.userId).get(project)[0];
  }

  static List<String> texts(View v) {
    List<String> all = new ArrayList<>();
    // Pre-order: a view's own text precedes its children's, in child order, so a label and its
    // value stay adjacent for indexOfSubList checks.
    if (v instanceof TextView && v.isShown()) all.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(texts(((ViewGroup) v).getChildAt(i)));
    return all;
  }

  static void until(BooleanSupplier done) {
    boolean held = false;
    // At most 250 checks, each followed by an idle round and a 20 ms sleep, about 5 s in all; held
    // keeps the last result.
    for (int i = 0; i < 250 && !(held = done.getAsBoolean()); i++) {
      ShadowLooper.idleMainLooper();
      CompanionApp.awaitIdle();
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
    assertTrue("timed out", held);
  }
}
