/*
 * Callback that receives a BloodPressureDayFragment from BaseMainFragment's one-time injection
 * step.
 */
package app.bloodpressure.ui;

public interface ComponentListener {
  void onComponentReady(BloodPressureDayFragment fragment);
}
