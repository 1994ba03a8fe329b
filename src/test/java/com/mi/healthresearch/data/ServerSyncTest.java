package com.mi.healthresearch.data;

import static com.mi.healthresearch.data.BpRecords.TODAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.devicesync.DataSyncEntity;
import app.filter.FilterIdsManager;
import app.health.dao.ServerRequestEntity;
import app.server.request.ServerRequestDaoUtils;
import app.services.ServicesKt;
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem;
import com.mi.fitness.data.export.data.item.DailyRecordItem;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import com.mi.research.main.MainActivity;
import healthdata.query.HealthRecordDao;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pushed file waits as a sync record until stored; a sync uploads the records the watch gave and stores those the server holds from another phone, older years included. */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {
  private static final String KEY = "no_sense_blood_pressure";

  @After
  public void stopHosts() {
    Hosts.stop();
  }

  private boolean serverHas(String user, int systolic) throws Exception {
    synchronized (Hosts.server) {
      for (Object[] r : Hosts.server.records) {
        JSONObject record = (JSONObject) r[3];
        if (r[0].equals(user) && KEY.equals(record.optString("key"))
            && new JSONObject(record.getString("value")).getInt("systolic_pressure") == systolic) return true;
      }
    }
    return false;
  }

  /** A record the server holds from another phone. */
  private static void serverRecord(String user, String did, long time, int systolic, long watermark) throws Exception {
    JSONObject value = new JSONObject().put("start_measure_time", time).put("systolic_pressure", systolic)
        .put("diastolic_pressure", 84).put("blood_pressure_status", 1);
    synchronized (Hosts.server) {
      Hosts.server.records.add(new Object[] {user, "other-phone", watermark, new JSONObject().put("sid", did).put("key", KEY)
          .put("project_id", 102).put("time", time).put("value", value.toString()).put("zone_offset", 0)
          .put("deleted", false)});
    }
  }

  private static Set<Integer> localHighPressures(String did, long from, long to) throws Exception {
    List<DailyRecordItem> local = Await.onWorker(() -> ServicesKt.healthDataOf(HealthRecordDao.Companion)
        .getRecordMapByKeys(did, from, to, 0, KEY).get(KEY));
    return local == null ? Set.of() : local.stream().map(i -> ((AmbulatoryBloodPressureItem) i).getHighPressure())
        .collect(Collectors.toSet());
  }

  @Test
  public void uploadsLocalRecordsAndStoresTheServersOnes() throws Exception {
    BpRecords.startAndJoin(TODAY - 800 * 86_400L);
    Robolectric.buildActivity(MainActivity.class).setup(); // the app in front, as when the user syncs on a phone
    String user = "c" + Hosts.companion.userId;
    String did = Hosts.companion.watch.did;
    serverRecord(user, did, TODAY + 300, 131, 0);
    serverRecord(user, did, TODAY - 400 * 86_400L, 140, 0);
    serverRecord(user, did, TODAY - 765 * 86_400L, 141, 0);
    assertTrue(BpRecords.push(new long[] {TODAY + 60, 120, 80, 1}));
    assertTrue(serverHas(user, 120));
    // The pushed file waited as today's forced record until it was stored (status 2)
    List<DataSyncEntity> records = Await.call(c -> FilterIdsManager.INSTANCE.getSyncDataDao().listBySidAndStatus(did, 3, c));
    assertEquals(List.of("2 true"), records.stream().map(r -> r.getSyncStatus() + " " + r.getForceSync()).toList());
    assertEquals(Set.of(120, 131), localHighPressures(did, TODAY, TODAY + 86_400));
    // Records older than the last year come with the history pull, back to the join time
    Await.until(() -> localHighPressures(did, TODAY - 800 * 86_400L, TODAY - 365 * 86_400L).equals(Set.of(140, 141)));
    // Each later refresh pulls what another phone added since the last one (watermarks above the server's so far)
    serverRecord(user, did, TODAY - 10 * 86_400L, 142, 100);
    assertTrue(BpRecords.sync());
    serverRecord(user, did, TODAY - 20 * 86_400L, 143, 101);
    assertTrue(BpRecords.sync());
    assertEquals(Set.of(142, 143), localHighPressures(did, TODAY - 30 * 86_400L, TODAY));
  }

  /** A finished history range that overlaps a stored one is stored as one range covering both. */
  @Test
  public void overlappingHistoryRangesAreMerged() throws Exception {
    Hosts.start();
    long from = TODAY - 700 * 86_400L, to = TODAY - 500 * 86_400L;
    Await.call(c -> ServerRequestDaoUtils.INSTANCE.insertPullServerRequest("cross_year_pull", KEY, from, from + 86_400L * 100, null, c));
    Await.call(c -> ServerRequestDaoUtils.INSTANCE.insertPullServerRequest("cross_year_pull", KEY, from + 86_400L * 50, to, null, c));
    List<ServerRequestEntity> ranges = Await.call(c -> ServerRequestDaoUtils.INSTANCE.getCrossYearPullRequest(KEY, c));
    assertEquals(List.of(from + "-" + to), ranges.stream().map(r -> r.getStartTime() + "-" + r.getEndTime()).toList());
  }
}
