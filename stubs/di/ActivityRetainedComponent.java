// Renamed Hilt class: stands for dagger.hilt.android.ActivityRetainedLifecycle, as kept by its RetainedLifecycleImpl.
package di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

public final class ActivityRetainedComponent implements ActivityRetainedLifecycle {
    private final RetainedLifecycleImpl lifecycle;

    public ActivityRetainedComponent(RetainedLifecycleImpl lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        lifecycle.addOnClearedListener(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        lifecycle.removeOnClearedListener(listener);
    }

    public RetainedLifecycleImpl lifecycle() {
        return lifecycle;
    }

    public void dispatchOnCleared() {
        lifecycle.dispatchOnCleared();
    }
}
