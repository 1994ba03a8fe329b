/*
 * Component-side injection contract that accepts a WeekMonthFragment.
 */
package sleep.research;

public interface BaseFragmentInjector {
    void inject(WeekMonthFragment injectedFragment);
}
