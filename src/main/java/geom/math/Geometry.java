package geom.math;

/**
 * Simple 2D geometry utility class.
 */
public final class Geometry {

    /**
     * largest distance from (xmin, ymin) to the corners spanned by (xmax, ymax) and (x, y)
     */
    public static float maxSideLength(float xmin, float ymin, float xmax, float ymax, float x, float y) {
        // Measures from (xmin, ymin) to each corner of the box spanned by xmax/ymax and x/y.
        float side1 = distance(xmin, ymin, xmax, ymax);
        float side2 = distance(xmin, ymin, x, ymax);
        float side3 = distance(xmin, ymin, x, y);
        float side4 = distance(xmin, ymin, xmax, y);

        return maxOfFour(side1, side2, side3, side4);
    }

    /**
     * distance between 2 points on the x-y plane
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids intermediate overflow. For example, (0,0) to (3,4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * linear interpolation between two values (1 - fraction) * a + fraction * b
     */
    public static float lerp(float a, float b, float fraction) {
        // Fraction 0 gives a and 1 gives b. Values outside 0..1 extrapolate. For example, lerp(10,
        // 20, 0.25) = 12.5.
        return (1.0F - fraction) * a + fraction * b;
    }

    /**
     * returns the maximum from four provided values
     */
    public static float maxOfFour(float a, float b, float c, float d) {
        // Comparisons are strict, so on a tie a later argument is returned, with the same value.
        if (a > b && a > c && a > d) {
            return a;
        } else if (b > c && b > d) {
            return b;
        } else if (c > d) {
            return c;
        } else {
            return d;
        }
    }
}
