package sleep.research;

/**
 * BaseFragment casts its generated component to this to inject BelvaViaChartsFragment members.
 */
public interface StateListener {
    void inject(BelvaViaChartsFragment next);
}
