package base;

import androidx.core.view.WindowCompat;

import component.ComponentOwner;
import dagger.hilt.android.internal.managers.a_2;

/**
 * Base for activities that look up entry points of their own activity component; the component
 * manager is created on first use.
 */
public abstract class BaseActivity extends app.base2.BaseActivity implements ComponentOwner {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager.
     */
    private volatile a_2 componentManager;
    private final Object componentLock = new Object();

    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().k();
    }

    /**
     * With false the content is laid out behind the system bars.
     */
    public void configureWindow(boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), decorFitsSystemWindows);
    }
}
