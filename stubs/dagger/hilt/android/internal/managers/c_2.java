// Renamed Hilt class: stands for ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory (a is provideActivityRetainedLifecycle).
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class c_2 {
    private c_2() {
    }

    public static di.ActivityRetainedComponent a() {
        return new di.ActivityRetainedComponent((RetainedLifecycleImpl)
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle());
    }
}
