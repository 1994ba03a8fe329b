/*
 * Checks, under Robolectric, that the app's connector pool returns a server object for each binder
 * code it knows and null for an unknown code. It also checks that the pool returns nothing once
 * the binder's calling uid belongs to a package signed differently. The hosts are started and the
 * health service initialised before the pool is fetched, and the test waits for the pool to
 * connect before any query. The calling uid set on the shadow binder is shared static state, so
 * the teardown resets it along with the hosts.
 */
package com.mi.healthresearch.ipc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import app.hospital.HospitalRouteHandler;
import app.remote.BinderRequest;
import app.remote.ConnectorCore;
import app.remote.ServiceConnector;
import com.mi.healthresearch.Hosts;
import fitness.service.HealthService;
import health.research.ResearchSyncServer;
import hospital.sync.HospitalRemoteServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;
import router.CommandRouter;

/** The app's own pool serves its research binders to trusted callers and nothing to others. */
@RunWith(RobolectricTestRunner.class)
public class BinderPoolTest {
  /**
   * Resets the shadow binder first because the test leaves the calling uid at another package's
   * uid, which would otherwise carry over into later tests in the same run.
   */
  @After
  public void stopHosts() {
    ShadowBinder.reset();
    Hosts.stop();
  }

  @Test
  public void servesItsBindersToTrustedCallersOnly() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The hosts must run before the service is initialised, since the pool connects to them.
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(app);
    ConnectorCore pool = ServiceConnector.Companion.getInstance().getConnectorCore(20);
    // The queries below need a connected pool, so the test waits for it first.
    Await.until(pool::isConnected);

    assertTrue(pool.queryBinder(new BinderRequest(0, 20702)) instanceof ResearchSyncServer);
    assertTrue(pool.queryBinder(new BinderRequest(0, 20703)) instanceof HospitalRemoteServer);
    assertTrue(pool.queryBinder(new BinderRequest(0, 20706)) instanceof CommandRouter);
    assertTrue(pool.queryBinder(new BinderRequest(0, 21010)) instanceof HospitalRouteHandler);
    // A code with no registered binder yields null rather than an error.
    assertNull(pool.queryBinder(new BinderRequest(0, 20799)));

    // A caller of another signature is refused.
    PackageInfo other = new PackageInfo();
    // Builds a package with its own name and one signature that differs from the app's, so the
    // pool's caller check has something to refuse.
    other.packageName = "org.example.other";
    other.applicationInfo = new ApplicationInfo();
    other.applicationInfo.packageName = other.packageName;
    other.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
    Shadows.shadowOf(other.signingInfo).setSignatures(new Signature[] {new Signature("0badc0de")});
    ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
    pm.installPackage(other);
    // Ties uid 20_999 to that package so the package manager can resolve the caller's package, and
    // through it the signature, from the uid.
    pm.setPackagesForUid(20_999, other.packageName);
    ShadowBinder.setCallingUid(20_999);
    // The same code that returned a HospitalRemoteServer above now returns null, so the refusal
    // comes from the caller check alone.
    assertNull(pool.queryBinder(new BinderRequest(0, 20703)));
  }
}
