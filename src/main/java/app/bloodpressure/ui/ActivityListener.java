/*
 * Callback that receives a MonthBloodPressureFragment from BaseActivityFragment's one-time
 * injection step.
 */
package app.bloodpressure.ui;

public interface ActivityListener {
  void onActivityReady(MonthBloodPressureFragment activity);
}
