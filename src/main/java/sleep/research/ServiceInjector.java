package sleep.research;

/**
 * HiltViewModelFragment casts its generated component to this to inject SleepEvaluateFragment members.
 */
public interface ServiceInjector {
    void inject(SleepEvaluateFragment injectedFragment);
}
