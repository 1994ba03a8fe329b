/*
 * Callback that receives a WeekBloodPressureFragment from BaseDialogFragment's one-time injection
 * step.
 */
package app.bloodpressure.ui;

public interface DialogListener {
  void onDialogReady(WeekBloodPressureFragment dialog);
}
