/*
 * Callback that receives a DailyBloodPressureFragment from BaseUnsensibleFragment's one-time
 * injection step.
 */
package app.bloodpressure.ui;

public interface SheetListener {
  void onSheetReady(DailyBloodPressureFragment sheet);
}
