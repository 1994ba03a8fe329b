package com.mi.healthresearch.data;

import app.services.ServicesKt;
import app.sync.SyncService;
import com.mi.healthresearch.Hosts;
import com.mi.healthresearch.ipc.Await;
import companion.ResearchFiles;
import fitness.service.HealthService;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.robolectric.RuntimeEnvironment;
import project.join.ProjectJoinManager;

/** Starts the hosts, joins the BP research (project 102) and lets the watch push blood pressure records through the companion. */
public final class BpRecords {
  /** Today 00:00 local, in seconds. */
  public static final long TODAY = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

  private BpRecords() {}

  public static void startAndJoin(long joinTime) throws Exception {
    Hosts.start();
    HealthService.HealthServiceHolder.getInstance().init(RuntimeEnvironment.getApplication());
    AtomicBoolean joined = new AtomicBoolean();
    ProjectJoinManager.Companion.getInstance().updateProjectJoin(102, (int) joinTime,
        ok -> { joined.set(ok); return Unit.INSTANCE; }, null);
    Await.until(joined::get);
  }

  /**
   * Pushes one file of {time, systolic, diastolic, status (1 normal, 2 abnormal)} records; waits until the app has
   * confirmed it and finished the server sync that a device sync starts (true if that sync succeeded).
   */
  public static boolean push(long[]... records) throws Exception {
    ByteBuffer body = ByteBuffer.allocate(1 + 9 * records.length).order(ByteOrder.LITTLE_ENDIAN);
    body.put((byte) 0); // the header's one reserved byte; then each record: time, status, systolic, diastolic
    for (long[] r : records) body.putInt((int) r[0]).put((byte) r[3]).putShort((short) r[1]).putShort((short) r[2]);
    byte[] file = ResearchFiles.file(System.currentTimeMillis() / 1000, 0, 1, 0, 0, 102, body.array());
    int confirmed = Hosts.companion.files.confirmed.size();
    Hosts.pushResearchFile(file);
    Await.until(() -> Hosts.companion.files.confirmed.size() > confirmed);
    return sync();
  }

  /** Syncs with the server as Home's refresh does; true if that sync succeeded. */
  public static boolean sync() throws Exception {
    AtomicReference<Boolean> synced = new AtomicReference<>();
    ServicesKt.cloudManagerOf(SyncService.Companion).syncWithServer(true, "test", synced::set);
    Await.until(() -> synced.get() != null);
    return synced.get();
  }
}
