package com.mi.healthresearch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Start the app": not a test (the name does not match Surefire's *Test pattern, so plain
 * `mvn test` skips it). Run with
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.activity=com.example.proto.SplashActivity]
 * It boots the Application from the manifest, starts the launcher activity (or launch.activity),
 * prints the view tree and writes target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    String name = System.getProperty("launch.activity");
    Intent intent;
    if (name == null || name.isEmpty()) {
      intent = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      name = intent.getComponent().getClassName();
    } else {
      intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
    }
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    ShadowLooper.idleMainLooper();
    System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
    System.out.println("activity:    " + name);
    System.out.println(ViewTree.dump(activity.getWindow().getDecorView()));
    File png = ViewTree.screenshot(activity.getWindow().getDecorView(), new File("target/screenshots/launch.png"));
    System.out.println("screenshot:  " + png.getAbsolutePath());
  }
}
