/*
 * Asks the app for today's summary the way the companion does: it fetches the handler binder from
 * connector 20, sends a raw transaction carrying a ResearchHomeDataCallback and waits for
 * onReport. Before any push the blood pressure item is null; after three records it reports the
 * abnormal count and the latest time.
 */
package com.mi.healthresearch.data;

import static com.mi.healthresearch.data.BpRecords.TODAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.IBinder;
import android.os.Parcel;
import app.remote.BinderRequest;
import app.remote.ServiceConnector;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import com.xiaomi.fit.fitness.sync.export.data.DailyBasicReportResponse;
import java.util.concurrent.atomic.AtomicReference;
import norrolor.ResearchHomeDataCallback;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The companion asks the app's data handler for today's summary. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataCallbackTest {
  @After
  public void stopHosts() {
    Hosts.stop();
  }

  /** As the companion calls it: registerCallback is code 4 of the handler (20703) in the app's pool. */
  private static DailyBasicReportResponse askForSummary() throws Exception {
    IBinder handler = ServiceConnector.Companion.getInstance().getConnectorCore(20).queryBinder(new BinderRequest(0, 20703));
    AtomicReference<DailyBasicReportResponse> answer = new AtomicReference<>();
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    // The token must match the handler's interface descriptor, which a Binder stub checks before
    // it reads the callback.
    data.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
    data.writeStrongBinder(new ResearchHomeDataCallback.Stub() {
      @Override
      public void onReport(DailyBasicReportResponse response) {
        answer.set(response);
      }
    });
    handler.transact(4, data, reply, 0);
    // Rethrows any exception the handler wrote into the reply; the answer itself comes later,
    // through the callback.
    reply.readException();
    Await.until(() -> answer.get() != null);
    return answer.get();
  }

  @Test
  public void reportsTheLatestBloodPressureOfToday() throws Exception {
    BpRecords.startAndJoin(TODAY - 86_400);
    assertNull(askForSummary().getAmbulatoryBPItem());

    BpRecords.push(new long[] {TODAY + 60, 120, 80, 2}, new long[] {TODAY + 120, 150, 95, 2},
        new long[] {TODAY + 180, 118, 76, 1});
    DailyBasicReportResponse summary = askForSummary();
    // The records at + 60 and + 120 have status 2, giving 2; the latest, at + 180, has status 1.
    assertEquals(2, summary.getAmbulatoryBPItem().getHighBPCounts());
    assertEquals(TODAY + 180, summary.getAmbulatoryBPItem().getTime());
    // No heart records were pushed.
    assertNull(summary.getHeartItem());
  }
}
