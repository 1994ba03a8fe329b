/*
 * Base for web-view activities that adds Hilt field injection and view-model factory wrapping to a
 * binding activity. The constructor registers a context-available listener, so inject() runs when
 * the activity first gets its context. inject() casts the lazily built component to
 * WebViewInjector and passes this activity over as a WebViewActivity. The component manager is
 * created on first access, with double-checked locking on lock. The default view-model factory is
 * the superclass factory passed through ViewModelFactoryUtils.wrapFactory.
 */
package app.webview;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.xiaomi.fitness.baseui.AbsViewModel;
import com.xiaomi.fitness.webview.WebViewActivity;

import app.base2.BaseBindingActivity;
import viewmodel.ViewModelFactoryUtils;

public abstract class BaseWebViewActivity<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread which skips the lock in getComponentManager still sees a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseWebViewActivity() {
        super();
        setupInjection();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a second context-available event or a
            // re-entrant call does nothing.
            injected = true;
            ((WebViewInjector) generatedComponent())
                    .injectActivity((WebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactoryUtils.wrapFactory(this, baseFactory);
    }


}
