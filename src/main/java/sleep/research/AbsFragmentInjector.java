/*
 * Injection target for BelvaViaDiaryFragment; AbsBaseFragment casts its component to this.
 */
package sleep.research;

public interface AbsFragmentInjector {
    void inject(BelvaViaDiaryFragment injectedFragment);
}
