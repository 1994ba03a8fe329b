/*
 * Injection target for DaySleepFragment; SleepBaseFragment casts its component to this.
 */
package sleep.research;

public interface SleepFragmentInjector {
    void inject(DaySleepFragment injectedFragment);
}
