// Stand-in for MPAndroidChart's MPPointF (not served by any registry).
package com.github.mikephil.charting.utils;

/** A point; as a label anchor, the fraction of the label's width and height placed at the drawing point. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
