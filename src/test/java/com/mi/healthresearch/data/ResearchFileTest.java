/*
 * Joins at TODAY + 60, pushes three records from that second on, then reads today's blood pressure
 * records for the watch through HealthRecordDao and compares them as systolic/diastolic status
 * strings.
 */
package com.mi.healthresearch.data;

import static com.mi.healthresearch.data.BpRecords.TODAY;
import static org.junit.Assert.assertEquals;

import app.services.ServicesKt;
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem;
import com.mi.fitness.data.export.data.item.DailyRecordItem;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import healthdata.query.HealthRecordDao;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A research file the companion pushes is parsed and its blood pressure records are stored. */
@RunWith(RobolectricTestRunner.class)
public class ResearchFileTest {
  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void storesTheRecordsMeasuredAfterJoiningAndConfirmsTheFile() throws Exception {
    // The first pushed record shares this join time, which sets up the excluded case.
    BpRecords.startAndJoin(TODAY + 60);
    BpRecords.push(new long[] {TODAY + 60, 118, 76, 1}, new long[] {TODAY + 120, 120, 80, 1},
        new long[] {TODAY + 180, 150, 95, 2});

    // Runs on a worker, reads the map for the key from TODAY to TODAY + 86,400 and takes that
    // key's list; comparing as a set ignores the order the records come back in.
    List<DailyRecordItem> stored = Await.onWorker(() -> ServicesKt.healthDataOf(HealthRecordDao.Companion)
        .getRecordMapByKeys(Hosts.companion.watch.did, TODAY, TODAY + 86_400, 0, "no_sense_blood_pressure")
        .get("no_sense_blood_pressure"));
    // The record measured at the join time itself is not the research's.
    assertEquals(Set.of("120/80 1", "150/95 2"), stored.stream().map(i -> (AmbulatoryBloodPressureItem) i)
        .map(i -> i.getHighPressure() + "/" + i.getLowPressure() + " " + i.getMeasurementStatus())
        .collect(Collectors.toSet()));
  }
}
