package com.mi.healthresearch;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test's app starts as in a new process: the app singleton of the previous test is forgotten
 * just before the next Application is created (threads left from the previous test still see theirs).
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    try {
      Field app = Class.forName("app.util2.AppUtil").getDeclaredField("appInstance");
      app.setAccessible(true);
      app.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
