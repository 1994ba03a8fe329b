/*
 * Checks that the project list request reaches the host server as the companion's signed-in user,
 * and that failures come back mapped to ApiException codes. fetchProjects clears a shared answer
 * slot, passes one callback as both the success and the failure handler, and waits until either
 * fills the slot. The caller therefore casts the result to ProjectResult or ApiException. The
 * participation entry is stored only under the signed-in user's key while the server's default
 * user is another name, so a request without that user's cookie would not see it.
 */
package com.mi.healthresearch.ipc;

import static org.junit.Assert.assertEquals;

import api.response.ApiException;
import com.mi.healthresearch.Hosts;
import com.mi.research.project.http.bean.Project;
import com.mi.research.project.http.bean.ProjectResult;
import fitness.service.HealthService;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import project.join.ProjectJoinManager;
import project.join.ProjectJoinPreferences;

/** Requests to the research server carry the companion's token cookies; failures come back as ApiException codes. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
  /**
   * Holds the last success or failure value; null means no answer yet.
   */
  private final AtomicReference<Object> answer = new AtomicReference<>();

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  private Object fetchProjects() throws Exception {
    // Clearing first stops a value from an earlier call from ending the wait at once.
    answer.set(null);
    // One callback serves both outcomes, so the type of the stored value tells which one ran.
    Function1<Object, Unit> answered = value -> { answer.set(value); return Unit.INSTANCE; };
    ProjectJoinManager.Companion.getInstance().fetchProject(1, 50, answered, answered);
    Await.until(() -> answer.get() != null);
    return answer.get();
  }

  @Test
  public void projectListIsReadAsTheSignedInUserAndFailuresAreMapped() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    // Requests that do not identify a user are read as this user, who has no participation.
    Hosts.server.defaultUser = "anonymous";
    // The server knows a user by the cUserId cookie the companion's token gives.
    Map<Integer, long[]> mine = new ConcurrentHashMap<>();
    // Project 102 gets status 1 and a join time; the same time must end up in the join
    // preferences.
    mine.put(102, new long[] {1, 1_765_000_000L});
    Hosts.server.participation.put("c" + Hosts.companion.userId, mine);

    ProjectResult result = (ProjectResult) fetchProjects();
    // Index 1 of the returned list is expected to be project 102.
    Project bp = result.getProjectList().get(1);
    assertEquals(102, bp.getProjectId());
    assertEquals(1, bp.getStatus());
    assertEquals(1_765_000_000L, ProjectJoinPreferences.INSTANCE.getProjectJoinBloodPressureTime());

    Hosts.companion.loggedIn = false;
    // With the companion signed out, the request fails with code 40001.
    assertEquals(40001, ((ApiException) fetchProjects()).getErrorCode());
    Hosts.companion.loggedIn = true;
    // The companion is signed in again so that the next failure comes from the stopped server
    // alone, with code 603.
    Hosts.server.stop();
    assertEquals(603, ((ApiException) fetchProjects()).getErrorCode());
  }
}
