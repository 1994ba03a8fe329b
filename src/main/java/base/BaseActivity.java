package base;

import androidx.core.view.WindowCompat;

import component.ComponentOwner;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for activities that look up entry points of their own activity component; the component
 * manager is created on first use.
 */
public abstract class BaseActivity extends app.base2.BaseActivity implements ComponentOwner {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * With false the content is laid out behind the system bars.
     */
    public void configureWindow(boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), decorFitsSystemWindows);
    }
}
