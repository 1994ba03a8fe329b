/*
 * Runs both week and month jobs in order; the second pushes nights without joining, so it relies
 * on the first job's join.
 */
package com.mi.healthresearch.sleep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepApneaWeekMonthTest extends SleepApneaNights {
  @Test
  public void runs() {
    weekAndMonthRisksAndAverages();
    nightsArriveOnAWeekShownEmpty();
  }
}
