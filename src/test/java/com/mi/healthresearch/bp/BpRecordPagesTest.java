package com.mi.healthresearch.bp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study's pages on pushed records: charts, the ambulatory result and report, records and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class BpRecordPagesTest extends BpResearch {
  @Test public void b3() throws Exception { b3ShowsCufflessDaysAsBarCharts(); }
  @Test public void b7() { b7ReadsTheReportAndPastSchedules(); }
  @Test public void b8() { b8BrowsesAmbulatoryAndAllRecords(); }
  @Test public void b10() { b10PicksADateInTheCalendar(); }
}
