// Renamed Hilt class: stands for dagger.hilt.internal.GeneratedComponentManager (k is generatedComponent).
package dj;

import dagger.hilt.internal.GeneratedComponentManager;

public interface c_2 extends GeneratedComponentManager<Object> {
    Object k();

    @Override
    default Object generatedComponent() {
        return k();
    }
}
