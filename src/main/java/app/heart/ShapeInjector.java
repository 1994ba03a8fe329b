package app.heart;

/**
 * BasicDataFragment casts its generatedComponent() result to this to inject ActiveMeasureFragment.
 */
public interface ShapeInjector {
    void injectShape(ActiveMeasureFragment activeMeasureFragment);
}
