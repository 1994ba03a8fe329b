package com.mi.healthresearch.bp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ambulatory trend by day, week and month (its own process: its schedule today would be the other pages' latest). */
@RunWith(RobolectricTestRunner.class)
public class BpTrendTest extends BpResearch {
  @Test
  public void runs() {
    showsTheAmbulatoryTrendByDayWeekAndMonth();
  }
}
