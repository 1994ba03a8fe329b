package app.heart;

/**
 * BasicDataFragment casts its k() result to this to inject ActiveMeasureFragment.
 */
public interface ShapeInjector {
    void injectShape(ActiveMeasureFragment activeMeasureFragment);
}
