/*
 * Callback that receives a WeekBloodPressureDetailFragment from BasePopupFragment's one-time
 * injection step.
 */
package app.bloodpressure.ui;

public interface PanelListener {
  void onPanelReady(WeekBloodPressureDetailFragment panel);
}
