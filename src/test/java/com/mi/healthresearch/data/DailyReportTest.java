/*
 * Pushes one record for yesterday and three for today, then reads the blood pressure ReportDao
 * twice: the day range must give one DailyBloodPressureReport for today, and the week list
 * starting yesterday must give one report that sums both days.
 */
package com.mi.healthresearch.data;

import static com.mi.healthresearch.data.BpRecords.TODAY;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import app.services.ServicesKt;
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport;
import com.mi.fitness.data.export.data.item.HomeDataType;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import healthdata.query.HealthDataProvider;
import healthdata.query.ReportDao;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored records come back as daily reports, and the week report adds up the days. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {
  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void aggregatesTheRecordsByDayAndWeek() throws Exception {
    // Joining three days back puts yesterday's record after the join time, so it counts in the
    // week report.
    BpRecords.startAndJoin(TODAY - 3 * 86_400);
    BpRecords.push(new long[] {TODAY - 86_400 + 60, 150, 95, 2}, new long[] {TODAY + 60, 120, 80, 1},
        new long[] {TODAY + 3_700, 150, 95, 2}, new long[] {TODAY + 3_800, 118, 76, 1});
    ReportDao<?> dao = ServicesKt.deviceManagerOf(HealthDataProvider.Companion).getReportDao(HomeDataType.BLOOD_PRESSURE);

    List<?> days = Await.onWorker(() -> dao.queryRange(null, TODAY, TODAY + 86_400));
    assertEquals(1, days.size());
    DailyBloodPressureReport today = (DailyBloodPressureReport) days.get(0);
    // The latest of today's records is the one at TODAY + 3,800, with systolic 118.
    assertEquals(118, today.getLatestAmbulatoryBloodPressureItem().getHighPressure());
    // Only the record at TODAY + 3,700 has status 2 today; the ones at + 60 and + 3,800 make the
    // two normal counts.
    assertEquals(1, today.getDailyAmbulatoryBloodPressureReport().getSumAbnormalCount());
    assertEquals(2, today.getDailyAmbulatoryBloodPressureReport().getSumNormalCount());
    assertEquals(2, today.getDailyAmbulatoryBloodPressureReport().getAmbulatoryStatItemList().size());

    @SuppressWarnings({"rawtypes", "unchecked"})
    LiveData<List<?>> week = (LiveData) dao.getReportList(null, "weeks", TODAY - 86_400, 0, 0, false);
    // A no-op observer keeps the LiveData active so that it loads a value the wait below can see.
    week.observeForever(reports -> {});
    Await.until(() -> week.getValue() != null && !week.getValue().isEmpty());
    DailyBloodPressureReport both = (DailyBloodPressureReport) week.getValue().get(0);
    // Yesterday's status 2 record plus today's one make 2 abnormal, while the normal count stays
    // at today's 2.
    assertEquals(2, both.getDailyAmbulatoryBloodPressureReport().getSumAbnormalCount());
    assertEquals(2, both.getDailyAmbulatoryBloodPressureReport().getSumNormalCount());
  }
}
