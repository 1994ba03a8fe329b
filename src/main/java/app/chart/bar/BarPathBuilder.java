package app.chart.bar;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Paths of bars with rounded corners. The type names the rounded corners: ALL, TOP (a bar on the
 * axis), BOTTOM, LEFT (a bar cut at the right edge) and RIGHT (a bar cut at the left edge); the
 * radius is capped at half the bar's width and height.
 */
public class BarPathBuilder {
    public static final int ALL = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 5;
    public static final int RIGHT = 7;

    public static Path build(RectF rect, float radius, int type) {
        float r = Math.max(0f, Math.min(radius, Math.min(rect.width(), rect.height()) / 2f));
        boolean topLeft = type == ALL || type == TOP || type == LEFT;
        boolean topRight = type == ALL || type == TOP || type == RIGHT;
        boolean bottomRight = type == ALL || type == BOTTOM || type == RIGHT;
        boolean bottomLeft = type == ALL || type == BOTTOM || type == LEFT;
        float[] radii = {
                topLeft ? r : 0f, topLeft ? r : 0f,
                topRight ? r : 0f, topRight ? r : 0f,
                bottomRight ? r : 0f, bottomRight ? r : 0f,
                bottomLeft ? r : 0f, bottomLeft ? r : 0f};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }
}
