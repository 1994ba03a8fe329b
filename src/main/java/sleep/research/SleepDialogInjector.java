/*
 * Injection target for SleepDataFragment; SleepBaseScreenFragment casts its component to this.
 */
package sleep.research;

public interface SleepDialogInjector {
    void inject(SleepDataFragment injectedFragment);
}
