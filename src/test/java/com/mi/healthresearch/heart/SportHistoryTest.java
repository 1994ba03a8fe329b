package com.mi.healthresearch.heart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own class: the record it stores would stay for SportResultTest's first result in the same JVM. */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest extends HeartSportResearch {
  @Test
  public void runs() throws Exception {
    historyKeepsARecordWhoseDeleteFailedOffline();
  }
}
