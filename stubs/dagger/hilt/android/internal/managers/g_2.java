// Renamed Hilt class: stands for dagger.hilt.android.internal.managers.ServiceComponentManager.
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class g_2 {
    private g_2() {
    }

    /** Stands for ServiceComponentManager.ServiceComponentBuilderEntryPoint. */
    public interface a_2 {
        ServiceComponentBuilder serviceBuilder();
    }
}
