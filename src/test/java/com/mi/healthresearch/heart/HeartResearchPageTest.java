/*
 * Runs the research page scenario: a confirmed switch change is sent and the switch then shows
 * checked.
 */
package com.mi.healthresearch.heart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartResearchPageTest extends HeartSportResearch {
  @Test
  public void runs() throws Exception {
    researchPageSwitchIsSentAndShown();
  }
}
