/*
 * Extends ViewStyle with more public pivot, velocity, repeat, fill, indicator and color fields; it
 * has no logic, and each field starts at its Java default.
 */
package app.style;

public class AnimatedViewStyle extends ViewStyle {
    public float velocityY;
    public float velocityX;
    public int flags;
    public float density;
    public float pivotY;
    public float pivotX;
    public int repeatMode;
    public boolean isFillEnabled;
    public float duration;
    public int fillMode;
    public boolean isReversed;
    public int repeatCount;
    public int borderColor;
    public float indicatorSize;
    public float indicatorSpacing;
    public boolean isHighlighted;
    public boolean isPinned;
    public int secondaryColor;

    public AnimatedViewStyle() {
    }
}
