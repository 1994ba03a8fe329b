package com.mi.healthresearch.bp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pull to refresh on the study page syncs the watch's records (its own process: the sync manager is app-wide). */
@RunWith(RobolectricTestRunner.class)
public class BpWatchSyncTest extends BpResearch {
  @Test
  public void runs() throws Exception {
    pullToRefreshSyncsTheWatch();
  }
}
