package app.heart;

/**
 * HeartFragmentBase casts its generatedComponent() result to this to inject DayHeartItemFragment.
 */
public interface ViewModelInjector {
    void injectViewModel(DayHeartItemFragment dayHeartItemFragment);
}
