/*
 * Aliases the about_activity layout id and the about_label view id from R.
 */
package app.about.inject;

import com.mi.healthresearch.R;

public final class AboutLayoutIds {
    public static final int about_activity = R.layout.about_activity;
    public static final int label = R.id.about_label;
}
