// Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content area inside it, where the data is drawn. */
public class ViewPortHandler {
    private final RectF mContent = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContent.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContent;
    }

    /** The space right of the content area. */
    public float offsetRight() {
        return mChartWidth - mContent.right;
    }

    /** The chart's width. */
    public float getChartWidth() {
        return mChartWidth;
    }
}
