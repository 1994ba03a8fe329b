package app.heart;

/**
 * TimeDataFragment casts its generatedComponent() result to this to inject ExpandableHeartFragment.
 */
public interface ChartInjector {
    void injectChart(ExpandableHeartFragment expandableHeartFragment);
}
