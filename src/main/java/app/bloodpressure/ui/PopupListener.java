/*
 * Callback that receives a MonthBloodPressureDetailFragment from BaseSheetFragment's one-time
 * injection step.
 */
package app.bloodpressure.ui;

public interface PopupListener {
  void onPopupReady(MonthBloodPressureDetailFragment popup);
}
