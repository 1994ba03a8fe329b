package app.heart;

/**
 * HeartFragmentBase casts its k() result to this to inject DayHeartItemFragment.
 */
public interface ViewModelInjector {
    void injectViewModel(DayHeartItemFragment dayHeartItemFragment);
}
