/*
 * Contract that ExpandableBaseActivity casts its generated component to in order to inject an
 * ExpandableActivity.
 */
package app.ui;

import com.mi.zenvetor.heart.activity.ExpandableActivity;

public interface ExpandableActivityInjector {
    void inject(ExpandableActivity expandableActivity);
}
