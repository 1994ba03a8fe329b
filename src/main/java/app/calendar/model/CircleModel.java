package app.calendar.model;

/**
 * Colors and progress (0 to 1) of the three rings drawn on a calendar day: outer, middle, inner.
 */
public class CircleModel {
    public int outerColor;
    public int middleColor;
    public int innerColor;
    public float outerProgress;
    public float middleProgress;
    public float innerProgress;

    /**
     * A model with transparent rings and no progress.
     */
    public static CircleModel empty() {
        return new CircleModel();
    }

}
