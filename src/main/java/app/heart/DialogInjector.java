package app.heart;

/**
 * HeartDetailFragment casts its generatedComponent() result to this to inject WeekHeartFragment2.
 */
public interface DialogInjector {
    void injectDialog(WeekHeartFragment2 weekHeartFragment2);
}
