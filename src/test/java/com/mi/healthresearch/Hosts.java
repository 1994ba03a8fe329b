package com.mi.healthresearch;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.room.MultiInstanceInvalidationService;
import com.xiaomi.fitness.service.DefaultRemoteService;
import companion.CompanionApp;
import companion.ResearchFiles;
import java.io.IOException;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import researchserver.ResearchServer;

/**
 * The outside hosts for a Robolectric run: the companion app (installed, its Binder pool answering the app's
 * bindService), the app's own pool service for its own bindService, and the research server with the
 * research.server setting pointing the app's API base URLs at it. Call start() once the Application exists.
 */
public final class Hosts {
  public static CompanionApp companion;
  public static ResearchServer server;

  private Hosts() {}

  public static void start() throws IOException {
    stopServer();
    Application app = RuntimeEnvironment.getApplication();
    companion = new CompanionApp();
    PackageInfo info = new PackageInfo();
    info.packageName = CompanionApp.PACKAGE;
    info.versionName = "3.40.0";
    info.versionCode = 340000;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = CompanionApp.PACKAGE;
    Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    ShadowApplication shadowApp = Shadows.shadowOf(app);
    shadowApp.setComponentNameAndServiceForBindServiceForIntent(
        new Intent(CompanionApp.ACTION).setPackage(CompanionApp.PACKAGE),
        new ComponentName(CompanionApp.PACKAGE, CompanionApp.PACKAGE + ".RemoteService"), companion.asBinder());
    // The system would create DefaultRemoteService on the first bind; here it is built on the first call.
    Intent own = new Intent(ResearchFiles.APP_ACTION).setPackage(app.getPackageName());
    shadowApp.setComponentNameAndServiceForBindServiceForIntent(own,
        new ComponentName(app, DefaultRemoteService.class), new Binder() {
          private IBinder pool;

          @Override
          protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (pool == null) pool = Robolectric.buildService(DefaultRemoteService.class, own).create().get().onBind(own);
            return pool != null && pool.transact(code, data, reply, flags);
          }
        });
    // Room's invalidation service (declared in Room's manifest): the app's multi-instance databases bind it.
    Intent room = new Intent(app, MultiInstanceInvalidationService.class);
    shadowApp.setComponentNameAndServiceForBindServiceForIntent(room, new ComponentName(app, MultiInstanceInvalidationService.class),
        Robolectric.buildService(MultiInstanceInvalidationService.class, room).create().get().onBind(room));
    // As on a phone, the running tasks list the app's task while one of its activities is in front (resumed until stopped).
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      private final ActivityManager manager = app.getSystemService(ActivityManager.class);

      @Override public void onActivityResumed(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        Shadows.shadowOf(manager).setTasks(List.of(task));
      }

      @Override public void onActivityStopped(Activity activity) {
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (!tasks.isEmpty() && activity.getComponentName().equals(tasks.get(0).topActivity)) Shadows.shadowOf(manager).setTasks(List.of());
      }

      @Override public void onActivityCreated(Activity activity, Bundle state) {}
      @Override public void onActivityStarted(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    });
    server = new ResearchServer().start();
    server.defaultUser = companion.userId;
    System.setProperty(ResearchServer.PROPERTY, server.baseUrl);
  }

  public static void stop() {
    // The summary sync thread outlives a test's app, as a process's threads do: let it finish before the databases close.
    for (Thread thread : Thread.getAllStackTraces().keySet())
      if (thread instanceof HandlerThread && "sync_to_summary".equals(thread.getName()) && thread.isAlive())
        Shadows.shadowOf(((HandlerThread) thread).getLooper()).idle();
    stopServer();
  }

  private static void stopServer() {
    if (server != null) server.stop();
    server = null;
    System.clearProperty(ResearchServer.PROPERTY);
  }

  /** The companion opens its JumpActivity for the app and returns RESULT_OK, after which the app binds. */
  public static void answerCompanionLaunch(Activity activity) {
    ShadowActivity shadow = Shadows.shadowOf(activity);
    ShadowActivity.IntentForResult next = shadow.peekNextStartedActivityForResult();
    if (next != null && next.intent.getComponent() != null
        && CompanionApp.PACKAGE.equals(next.intent.getComponent().getPackageName())) {
      shadow.getNextStartedActivityForResult();
      shadow.receiveResult(next.intent, Activity.RESULT_OK, null);
      ShadowLooper.idleMainLooper();
    }
  }

  /** The watch produced a research data file; the companion pushes it to the app (HospitalRemoteServer.sendFile). */
  public static void pushResearchFile(byte[] file) {
    companion.files.add(file);
    companion.files.pushToApp(RuntimeEnvironment.getApplication());
    ShadowLooper.idleMainLooper();
    CompanionApp.awaitIdle();
  }
}
