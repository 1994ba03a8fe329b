/*
 * Runs BpResearch's check that watch firmware below the project's minimum version leads to an
 * update prompt.
 */
package com.mi.healthresearch.bp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BpFirmwareGateTest extends BpResearch {
  @Test
  public void runs() throws Exception {
    firmwareBelowTheMinimumAsksForAnUpdate();
  }
}
