/*
 * Runs the inherited BpResearch scenario that starts and stops a 24-hour schedule under
 * Robolectric.
 */
package com.mi.healthresearch.bp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BpScheduleTest extends BpResearch {
  @Test
  public void runs() throws Exception {
    startsAndStopsA24HourSchedule();
  }
}
