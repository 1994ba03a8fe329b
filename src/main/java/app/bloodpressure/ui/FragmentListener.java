/*
 * Callback that receives a DynamicBloodPressureRecordFragment from BaseBasicDataFragment's
 * one-time injection step.
 */
package app.bloodpressure.ui;

public interface FragmentListener {
  void onFragmentReady(DynamicBloodPressureRecordFragment fragment);
}
