package com.mi.healthresearch.ipc;

import companion.CompanionApp;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.shadows.ShadowLooper;

/** Lets the app's main thread, its background work and the companion run until a condition holds. */
public final class Await {
  private Await() {}

  /** A condition that may read the app's state (and so may throw). */
  public interface Condition {
    boolean holds() throws Exception;
  }

  public static void until(Condition done) throws Exception {
    long end = System.currentTimeMillis() + 20_000;
    while (!done.holds()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      ShadowLooper.idleMainLooper();
      CompanionApp.awaitIdle();
      Thread.sleep(20);
    }
  }

  /** Runs a database read off the main thread (Room refuses it there), letting the main thread go on meanwhile. */
  public static <T> T onWorker(Callable<T> read) throws Exception {
    FutureTask<T> task = new FutureTask<>(read);
    new Thread(task, "test-worker").start();
    until(task::isDone);
    return task.get();
  }

  /** Runs one of the app's suspend functions to its end (Java has no coroutines). */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> T call(Function1<Continuation, Object> block) throws Exception {
    return onWorker(() -> (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> block.invoke(cont)));
  }
}
