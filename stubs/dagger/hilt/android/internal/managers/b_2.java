// Renamed Hilt class: stands for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager (k is generatedComponent).
package dagger.hilt.android.internal.managers;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Keeps the retained component in a view model of the activity, so it outlives configuration changes. */
public final class b_2 {
    private final ComponentActivity activity;

    b_2(ComponentActivity activity) {
        this.activity = activity;
    }

    Object k() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                b_3 entryPoint = EntryPoints.get(activity.getApplication(), b_3.class);
                return (T) new RetainedComponentHolder(entryPoint.retainedComponentBuilder().build());
            }
        };
        return new ViewModelProvider(activity, factory).get(RetainedComponentHolder.class).component;
    }

    static final class RetainedComponentHolder extends ViewModel {
        final Object component;

        RetainedComponentHolder(Object component) {
            this.component = component;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            ((d_2) component).activityRetainedComponent().dispatchOnCleared();
        }
    }

    /** Stands for ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint. */
    public interface b_3 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
        ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    /** Stands for ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint. */
    public interface d_2 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
        di.ActivityRetainedComponent activityRetainedComponent();

        @Override
        default dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedComponent().lifecycle();
        }
    }
}
