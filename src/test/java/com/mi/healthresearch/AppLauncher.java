package com.mi.healthresearch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import companion.CompanionApp;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Start the app": not a test (the name does not match Surefire's *Test pattern, so plain
 * `mvn test` skips it). Run with
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 *       [-Dlaunch.activity=CLASS] [-Dlaunch.extras=KEY=VALUE,...] [-Dlaunch.data=URI] [-Dcompanion.cloudSync=true]
 * It boots the Application from the manifest, starts the outside hosts (Hosts: the companion app and
 * the research server), starts the launcher activity (or launch.activity,
 * with the extras and data the companion app or a deep link would give), follows the activities
 * that it starts the way the system would, prints the view tree of the last one (and of a dialog it
 * shows) and writes target/screenshots/launch.png. companion.cloudSync is the companion's cloud-sync
 * status (default off), which the study entries HeartMainActivity, BloodPressureMainActivity and
 * SleepMainActivity ask for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    String name = System.getProperty("launch.activity");
    Intent intent;
    if (name == null || name.isEmpty()) {
      intent = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    } else {
      intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
    }
    String data = System.getProperty("launch.data");
    if (data != null && !data.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
    String extras = System.getProperty("launch.extras");
    if (extras != null && !extras.isEmpty()) {
      for (String pair : extras.split(",")) {
        String[] kv = pair.split("=", 2);
        String v = kv.length > 1 ? kv[1] : "";
        if (v.matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(v));
        else if (v.equals("true") || v.equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(v));
        else intent.putExtra(kv[0], v);
      }
    }
    System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
    Hosts.start();
    Hosts.companion.commands.cloudSync = Boolean.getBoolean("companion.cloudSync");
    Activity activity = start(intent);
    // The system starts what the activity asked for; follow a few steps (splash -> main ...).
    for (int i = 0; i < 5; i++) {
      Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
      // The companion's JumpActivity, already answered by Hosts, is not this app's to start.
      while (next != null && next.getComponent() != null
          && !next.getComponent().getPackageName().equals(activity.getPackageName())) {
        next = Shadows.shadowOf(activity).getNextStartedActivity();
      }
      if (next == null || next.getComponent() == null) break;
      activity = start(next);
    }
    System.out.println(ViewTree.dump(activity.getWindow().getDecorView()));
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) System.out.println(ViewTree.dump(dialog.getWindow().getDecorView()));
    File png = ViewTree.screenshot(activity.getWindow().getDecorView(), new File("target/screenshots/launch.png"));
    System.out.println("screenshot:  " + png.getAbsolutePath());
  }

  @SuppressWarnings("unchecked")
  private static Activity start(Intent intent) throws ClassNotFoundException {
    String name = intent.getComponent().getClassName();
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    ShadowLooper.idleMainLooper();
    Hosts.answerCompanionLaunch(activity);
    CompanionApp.awaitIdle(); // the companion's answers to what the page asked once bound
    ShadowLooper.idleMainLooper();
    System.out.println("activity:    " + name + (activity.isFinishing() ? " (finished)" : ""));
    return activity;
  }
}
