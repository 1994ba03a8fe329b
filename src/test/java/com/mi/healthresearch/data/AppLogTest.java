/*
 * Logs one verbose line and one warning through FitnessLog, then reads the app's main log file in
 * the external "log" directory to check that the warning is there with its W level mark and the
 * verbose line is not.
 */
package com.mi.healthresearch.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.mi.healthresearch.ipc.Await;
import java.io.File;
import java.nio.file.Files;
import log2.FitnessLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's log lines land in its log file from info level up. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
  @Test
  public void writesWarningsToTheLogFileButNotVerboseLines() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    FitnessLog.logVerbose("AppLogTest", "verbose line");
    FitnessLog.logWarn("AppLogTest", "stored 2 records");
    File log = new File(app.getExternalFilesDir("log"), "XiaomiFit.main.log");
    // Polls until the file exists and holds the warning, since reading earlier could find no file
    // or only part of the text.
    Await.until(() -> log.exists() && Files.readString(log.toPath()).contains("[AppLogTest] stored 2 records"));
    String text = Files.readString(log.toPath());
    assertTrue(text.contains("|W|fitness"));
    assertFalse(text.contains("verbose line"));
  }
}
