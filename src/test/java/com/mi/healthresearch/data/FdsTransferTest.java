/*
 * Starts the hosts and the health service, builds a research raw file and sends it through
 * FdsTransfer to the test server's object store. The first test uploads, checks that the stored
 * bytes differ from the raw ones, downloads them back unchanged and gets null for a file never
 * stored; the second stops the server first and expects saveRawData to report false.
 */
package com.mi.healthresearch.data;

import static com.mi.healthresearch.data.BpRecords.TODAY;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.fds.FdsTransfer;
import app.services.ServicesKt;
import com.mi.fitness.data.export.data.DataResult;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import companion.ResearchFiles;
import fitness.data.FitnessDataId;
import fitness.service.HealthService;
import healthdata.query.HealthRecordWriter;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A raw file goes to the object store encrypted under a signed URL and comes back intact. */
@RunWith(RobolectricTestRunner.class)
public class FdsTransferTest {
  @After
  public void stopHosts() {
    Hosts.stop();
  }

  @Test
  public void uploadsEncryptedAndDownloadsTheSameBytes() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    String did = Hosts.companion.watch.did;
    byte[] raw = ResearchFiles.file(TODAY + 60, 0, 1, 2, 2, 101, new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
    // The same id is passed to both the upload and the download, so it is what ties the two
    // together.
    FitnessDataId id = new FitnessDataId(raw);
    FdsTransfer fds = FdsTransfer.Companion.getInstance();

    DataResult up = Await.call(c -> fds.uploadToFds(did, id, raw, c));
    assertTrue(up.isSuccess());
    assertEquals(1, Hosts.server.objects.size());
    // The single stored object must not equal the raw bytes, which shows they were not stored as
    // they are.
    assertFalse(Arrays.equals(raw, Hosts.server.objects.values().iterator().next()));
    byte[] down = Await.call(c -> fds.downloadFromFds(did, id, c));
    assertArrayEquals(raw, down);

    // A file with another time and an empty body gives an id that nothing was uploaded under, so
    // the download yields null.
    FitnessDataId notStored = new FitnessDataId(ResearchFiles.file(TODAY + 120, 0, 1, 2, 2, 101, new byte[0]));
    assertNull(Await.call(c -> fds.downloadFromFds(did, notStored, c)));
  }

  @Test
  public void aRawFileTheStoreCannotTakeIsNotReportedAsSaved() throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    String did = Hosts.companion.watch.did;
    byte[] raw = ResearchFiles.file(TODAY + 60, 0, 1, 2, 2, 101, new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
    // Stopped after start-up, so the failure comes from the save and not from initialising the
    // service.
    Hosts.server.stop(); // offline: the object store cannot be reached

    boolean saved = Await.onWorker(() -> ServicesKt.userManagerOf(HealthRecordWriter.Companion)
        .saveRawData(did, new FitnessDataId(raw), raw));
    assertFalse(saved);
  }
}
