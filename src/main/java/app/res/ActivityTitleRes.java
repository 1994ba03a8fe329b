/*
 * Holds layout ids, not titles, of the expandable heart and guide activities; never instantiated.
 */
package app.res;

import com.mi.healthresearch.R;

public final class ActivityTitleRes {
    public static final int activityExpandable = R.layout.heart_activity_expandable;
    public static final int activityGuide = R.layout.activity_guide;

    private ActivityTitleRes() {
    }
}
