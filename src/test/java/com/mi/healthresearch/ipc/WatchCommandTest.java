/*
 * Sends a user profile to the watch through the hospital device API and the companion, and reads
 * the outcome through a callback stub. The stub writes "done <did>" on a message and "failed
 * <code>" on a result. The first send is repeated inside the wait until the companion has stored a
 * profile, and the test then waits for the callback. After the watch is marked disconnected, the
 * same call must fail with code -1 and leave the stored weight unchanged.
 */
package com.mi.healthresearch.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.command.ipc.HealthApiProviderKtKt;
import app.command.ipc.HealthDeviceApi;
import com.mi.command.data.UserProfile;
import com.mi.healthresearch.Hosts;
import command.callback.ResearchCommandCallback;
import fitness.service.HealthService;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A research command reaches the watch through the companion and its callback comes back. */
@RunWith(RobolectricTestRunner.class)
public class WatchCommandTest {
  /**
   * Text of the last callback, so one string tells which of the two callback methods ran and with
   * what value.
   */
  private final AtomicReference<String> answer = new AtomicReference<>();
  private final ResearchCommandCallback.Stub callback = new ResearchCommandCallback.Stub() {
    @Override
    public void onCommandResult(String did, int code) {
      answer.set("failed " + code);
    }

    @Override
    public void onCommandMessage(String did) {
      answer.set("done " + did);
    }
  };

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void sendsTheUserProfileToTheWatchUnlessItIsDisconnected() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    HealthDeviceApi api = HealthApiProviderKtKt.getHospitalInstance(HealthDeviceApi.Companion);
    String did = Hosts.companion.watch.did;
    // The send sits inside the wait so it is tried again on each poll until the companion holds a
    // profile, rather than relying on one send made before the link is ready.
    Await.until(() -> {
      api.updateUserProfile(did, new UserProfile(did, 172, 1, 19900315, 68.5f), callback);
      return Hosts.companion.commands.userProfile != null;
    });
    Await.until(() -> answer.get() != null);
    assertEquals("done " + did, answer.get());
    // Height, the value 1 and the birth number arrive as an int array, and the weight arrives as a
    // separate float.
    assertArrayEquals(new int[] {172, 1, 19900315}, Hosts.companion.commands.userProfile);
    assertEquals(68.5f, Hosts.companion.commands.userWeight, 0f);

    Hosts.companion.watch.connected = false;
    // Clears the earlier answer so the wait below sees only the answer to this send.
    answer.set(null);
    api.updateUserProfile(did, new UserProfile(did, 180, 1, 19900315, 70f), callback);
    Await.until(() -> answer.get() != null);
    assertEquals("failed -1", answer.get());
    // The weight is still 68.5, not 70, so a failed send stores nothing.
    assertEquals(68.5f, Hosts.companion.commands.userWeight, 0f);
  }
}
