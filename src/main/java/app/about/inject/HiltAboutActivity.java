/*
 * Base activity that injects AboutActivity through Hilt's ActivityComponentManager. The
 * constructor registers a context-available listener that calls injectOnce. injectOnce takes the
 * generated component, which componentManager creates lazily, casts it to AboutActivityInjector
 * and passes this activity, cast to AboutActivity, to inject2. The default view model factory is
 * also routed through ViewModelFactoryUtils.
 */
package app.about.inject;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.base2.BaseBindingActivity;

import com.mi.research.about.AboutActivity;
import com.xiaomi.fitness.baseui.AbsViewModel;

public abstract class HiltAboutActivity<VM extends AbsViewModel,VDB extends ViewDataBinding > extends BaseBindingActivity<VM,VDB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile so that the double-checked read in componentManager() sees a fully built manager
     * created on another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock= new Object();

    /**
     * This flag is not synchronized; it is set before inject2 runs, so a second context callback
     * does nothing.
     */
    public boolean injected = false;

    public HiltAboutActivity() {
        super();
        // Registered in the constructor so that injection runs as soon as the activity's context
        // becomes available.
        setupInjection();
    }

    public final void setupInjection(){
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(){
        // Double-checked: the outer test skips the lock once the manager exists, and the inner
        // test stops two threads from each creating one.
        if(componentManager==null){
            synchronized (componentLock){
                if (componentManager==null){
                    componentManager=createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectOnce(){
        if(!injected){
            injected=true;
            // Both casts are checked: a ClassCastException is thrown if the component does not
            // implement AboutActivityInjector or if this instance is not an AboutActivity.
            AboutActivityInjector injector = (AboutActivityInjector)generatedComponent();
            AboutActivity activity= (AboutActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.inject2(activity);
        }
    }
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(){
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the inherited default factory to
        // ViewModelFactoryUtils.wrapFactory and returns its result.
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
