package sleep.research;

/**
 * Injects members into a FragmentInjector instance.
 */
public interface ServiceInjector {
    void inject(FragmentInjector injectedService);
}
