/*
 * The component type that SleepHiltFragment casts to in order to inject a SleepMonthFragment.
 */
package app.sleep;

public interface HiltInjector {
  void inject(SleepMonthFragment sleepMonthFragment);
}
