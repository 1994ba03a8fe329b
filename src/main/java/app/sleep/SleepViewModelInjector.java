/*
 * The component type that SleepViewModelBaseFragment casts to in order to inject a
 * SleepWeekItemFragment.
 */
package app.sleep;

public interface SleepViewModelInjector {
  void inject(SleepWeekItemFragment sleepWeekItemFragment);
}
