package com.mi.healthresearch.heart;

import com.mi.healthresearch.Hosts;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entry as the companion starts it, the app not yet running (its own pool binds before the companion's). */
@RunWith(RobolectricTestRunner.class)
public class HeartStudyEntryTest extends HeartSportResearch {
  @Override @Before public void hosts() throws Exception { Hosts.start(); }

  @Test
  public void runs() throws Exception {
    entryTurnsCloudSyncOnAndOpensTheStudy();
  }
}
