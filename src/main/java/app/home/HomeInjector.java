package app.home;

/**
 * The fragment component injects the home tab through this type.
 */
public interface HomeInjector {
    void inject(HomeFragment fragment);
}
