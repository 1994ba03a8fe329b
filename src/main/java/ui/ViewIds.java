/*
 * View resource ids of the content and parent panels, taken from R.
 */
package ui;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int contentPanel = R.id.contentPanel;
    public static final int parentPanel = R.id.parentPanel;
}
