package app.sleep;

public interface DaySleepInjector {
  /**
   * The component returned by generatedComponent is cast to this type in
   * SleepViewModelFragment.injectOnce.
   */
  void inject(DaySleepFragment daySleepFragment);
}
