// Renamed Hilt class: stands for dagger.hilt.android.internal.managers.ActivityComponentManager (k is generatedComponent).
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public class a_2 extends ActivityComponentManager {
    public a_2(Activity activity) {
        super(activity);
    }

    public Object k() {
        return generatedComponent();
    }

    /** Builds the activity's component from the retained component of its activity. */
    @Override
    protected Object createComponent() {
        Object retainedComponent = new b_2((ComponentActivity) activity).k();
        return ((a_3) retainedComponent).activityBuilder().activity(activity).build();
    }

    /** Stands for ActivityComponentManager.ActivityComponentBuilderEntryPoint. */
    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder activityBuilder();

        @Override
        default ActivityComponentBuilder activityComponentBuilder() {
            return activityBuilder();
        }
    }
}
