package app.style;

/**
 * Extended styling fields (indicator / shadow / ticks etc.).
 */
public class ExtendedStyle extends ViewStyle {

    /** indicator radius. */
    public int indicatorRadius;

    /** indicator gap. */
    public int indicatorGap;

    /** tick count. */
    public int tickCount;

    /** tick color. */
    public int tickColor;

    /** tick visible. */
    public boolean tickVisible;

    /** shadow radius. */
    public float shadowRadius;

    /** shadow offset x. */
    public float shadowOffsetX;

    /** shadow offset y. */
    public float shadowOffsetY;

    /** shadow color alpha. */
    public int shadowColorAlpha;
    public float duration;
    public int fillColor;
    public int stepCount;
    public float velocityX;
}
