/*
 * Drives the project join manager against the host server in three steps: joining a project,
 * leaving it through joinProject, and checking the join state. The check stops the research and
 * clears the user's cloud records. Each call gets the same callback, which stores its value in a
 * shared slot; await waits for that slot and empties it. The server keeps participation per user
 * key as a map from project id to a two-element array: the first element reads 1 after a join and
 * 2 after leaving, and the second is the join time.
 */
package com.mi.healthresearch.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mi.healthresearch.Hosts;
import fitness.service.HealthService;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import project.join.ProjectJoinManager;
import project.join.ProjectJoinPreferences;

/** Joining and leaving a project on the server, then stopping the research with its cloud data cleared. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJoinTest {
  /**
   * Last callback value; await resets it to null after each read.
   */
  private final AtomicReference<Object> answer = new AtomicReference<>();
  private final Function1<Object, Unit> answered = value -> { answer.set(value); return Unit.INSTANCE; };

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  private Object await() throws Exception {
    Await.until(() -> answer.get() != null);
    // Taking and clearing in one step readies the slot for the next call's answer.
    return answer.getAndSet(null);
  }

  @Test
  public void joinsLeavesAndStopsTheResearch() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    String user = "c" + Hosts.companion.userId;
    ProjectJoinManager projects = ProjectJoinManager.Companion.getInstance();

    // Joining 102 records status 1 with the given time, and the time is also saved in the join
    // preferences.
    projects.updateProjectJoin(102, 1_765_000_000, answered, null);
    assertEquals(true, await());
    assertArrayEquals(new long[] {1, 1_765_000_000L}, Hosts.server.participation.get(user).get(102));
    assertEquals(1_765_000_000L, ProjectJoinPreferences.INSTANCE.getProjectJoinBloodPressureTime());

    // A disabled research app leaves its project (HospitalCommandClient calls joinProject for it).
    projects.joinProject(102, 1_765_100_000, answered, null);
    // joinProject on an already joined project moves its status from 1 to 2.
    assertEquals(true, await());
    assertEquals(2, Hosts.server.participation.get(user).get(102)[0]);

    projects.updateProjectJoin(103, 1_765_000_000, answered, null);
    // The result of joining 103 is not checked; the wait only keeps the next step from starting
    // before the join is done.
    await();
    synchronized (Hosts.server) {
      // Adds a cloud record for this user so that the check below has data to clear.
      Hosts.server.records.add(new Object[] {user, "phone", 1L, new JSONObject().put("key", "sleep")});
    }
    // The check answers true, having moved project 103 to status 2 and emptied the user's records.
    projects.checkProjectJoinState(answered, answered);
    assertEquals(true, await());
    assertEquals(2, Hosts.server.participation.get(user).get(103)[0]);
    assertTrue(Hosts.server.records.isEmpty());
  }
}
