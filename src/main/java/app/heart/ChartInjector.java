package app.heart;

/**
 * TimeDataFragment casts its k() result to this to inject ExpandableHeartFragment.
 */
public interface ChartInjector {
    void injectChart(ExpandableHeartFragment expandableHeartFragment);
}
