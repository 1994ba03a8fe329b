// Renamed Hilt class: stands for dagger.hilt.android.internal.managers.ApplicationComponentManager (k is generatedComponent).
package dagger.hilt.android.internal.managers;

public final class d_2 implements dj.c_2 {
    private final ApplicationComponentManager manager;

    public d_2(e_2 componentCreator) {
        manager = new ApplicationComponentManager(componentCreator);
    }

    @Override
    public Object k() {
        return manager.generatedComponent();
    }
}
