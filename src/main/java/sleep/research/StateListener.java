package sleep.research;

/**
 * Callback that is handed the next BelvaViaChartsFragment on a change.
 */
public interface StateListener {
    void onChanged(BelvaViaChartsFragment next);
}
