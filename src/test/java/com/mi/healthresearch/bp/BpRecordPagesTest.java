package com.mi.healthresearch.bp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study's pages on pushed records: charts, the ambulatory result and report, records and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class BpRecordPagesTest extends BpResearch {
  @Test public void cufflessDaysAsBarCharts() throws Exception { showsCufflessDaysAsBarCharts(); }
  @Test public void reportAndPastSchedules() { readsTheReportAndPastSchedules(); }
  @Test public void ambulatoryAndAllRecords() { browsesAmbulatoryAndAllRecords(); }
  @Test public void dateInTheCalendar() { picksADateInTheCalendar(); }
}
