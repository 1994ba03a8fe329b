// Stand-in for MPAndroidChart's AxisBase (not served by any registry).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/**
 * What an axis draws and over which range. mEntries holds the values of the labels, computed by
 * {@link #computeEntries}.
 */
public abstract class AxisBase {
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;

    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mGridLinesBehindData = true;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.rgb(220, 220, 220);
    private DashPathEffect mGridDash;
    private int mTextColor = Color.BLACK;
    private float mTextSize = Utils.convertDpToPixel(10f);
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;

    /** Draws count labels; force spaces exactly that many evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    /** Labels sit on their entries (this stand-in does not centre them between entries). */
    public boolean isCenterAxisLabelsEnabled() {
        return false;
    }

    /** Sets the colour of the axis line. */
    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** Fixes the axis maximum. */
    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** Fixes the axis minimum. */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** Whether the grid lines are drawn behind the data (true) or over it. */
    public void setDrawGridLinesBehindData(boolean behindData) {
        mGridLinesBehindData = behindData;
    }

    /** Whether the axis line is drawn. */
    public void setDrawAxisLine(boolean draw) {
        mDrawAxisLine = draw;
    }

    /** Whether a grid line is drawn at each label. */
    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    /** Sets the colour of the grid lines. */
    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** Draws the grid lines with this dash. */
    public void setGridDashedLine(DashPathEffect dash) {
        mGridDash = dash;
    }

    /** Sets the colour of the label text. */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mGridLinesBehindData;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDash;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** The size of the label text in pixels (10dp unless set). */
    public float getTextSize() {
        return mTextSize;
    }

    /** The range shown: the fixed ends where set, else the data's (a flat range is widened by 1). */
    public float[] range(float dataMin, float dataMax) {
        float min = Float.isNaN(mAxisMinimum) ? dataMin : mAxisMinimum;
        float max = Float.isNaN(mAxisMaximum) ? dataMax : mAxisMaximum;
        if (!(max > min)) {
            max = min + 1f;
        }
        return new float[] {min, max};
    }

    /** Puts the label values for the range min..max into mEntries. */
    public void computeEntries(float min, float max) {
        int count = mLabelCount;
        float step = (max - min) / (count - 1);
        if (!mForceLabels) {
            step = niceStep(step);
            min = (float) Math.ceil(min / step) * step;
            count = (int) Math.floor((max - min) / step + 1e-4) + 1;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = min + i * step;
        }
        mEntryCount = count;
    }

    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
