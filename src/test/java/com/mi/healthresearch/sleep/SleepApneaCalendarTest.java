/*
 * Runs SleepApneaNights' supported-devices-and-calendar job as this class's only test.
 */
package com.mi.healthresearch.sleep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepApneaCalendarTest extends SleepApneaNights {
  @Test
  public void runs() throws Exception {
    supportedDevicesAndCalendar();
  }
}
