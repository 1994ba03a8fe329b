// Stand-in for MPAndroidChart's Description (not served by any registry).
package com.github.mikephil.charting.components;

/** A text drawn in the chart's bottom right corner. */
public class Description {
    private final String mText;

    public Description(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
