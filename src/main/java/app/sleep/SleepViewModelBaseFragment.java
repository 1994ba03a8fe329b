/*
 * Base fragment that owns its own Hilt FragmentComponentManager and uses it to inject
 * ComponentProvider.cast(this) as a SleepWeekItemFragment. The manager is created lazily under
 * double-checked locking, and generatedComponent, cast to SleepViewModelInjector, supplies the
 * inject call made once from either onAttach overload. getContext and onGetLayoutInflater hand out
 * Hilt-wrapped contexts, and the default ViewModel factory is routed through
 * ViewModelFactoryUtils.
 */
package app.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mi.zenvetor.sleep.SleepViewModel;

import component.ComponentOwner;
import component.ComponentProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryUtils;

/** 使用 Hilt 注入的 Fragment 基类。 */
public abstract class SleepViewModelBaseFragment<VM extends SleepViewModel, VDB extends ViewDataBinding>
        extends BaseSleepFragment<VM, VDB> implements ComponentOwner {
  // Lazily initialized
  public    ContextWrapper hiltContext;
  /**
   * Set together with the wrapper; when true, getContext keeps returning the wrapper after the
   * base context is gone.
   */
  public    boolean        contextFlag;
  /**
   * volatile so that the unlocked first null check in getComponentManager sees a fully built
   * manager.
   */
  public    volatile       FragmentComponentManager componentManager;
  /**
   * Per-instance lock used only around manager creation.
   */
  public    final          Object componentLock  = new Object();
  /**
   * Set before the inject call runs, so injection happens at most once per instance, even if it
   * throws.
   */
  public boolean injected = false;

  @Override
  public Context getContext() {
    // contextFlag stays false until the wrapper is built, so before the first attach this returns
    // null.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContextWrapper so the check only judges a wrapper left from an earlier
    // attach.
    ContextWrapper hiltContext = this.hiltContext;
    // A second attach must resolve to the same Activity as the existing wrapper, or checkState
    // throws.
    Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  /**
   * Reads super.getContext() rather than this.getContext(), because the latter calls back into
   * this method.
   */
  public final void initContextWrapper() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * 只注入一次。
   */
  public void injectOnce() {
    // The generated component must implement SleepViewModelInjector and the cast target must be a
    // SleepWeekItemFragment, or a ClassCastException is thrown on first attach.
    if (!injected) {
      injected = true;
      ((SleepViewModelInjector) generatedComponent()).inject(((SleepWeekItemFragment) ComponentProvider.cast(this)));
    }
  }

  /**
   * 返回组件管理器生成的组件。
   */
  @Override
  public final Object generatedComponent() {
    // The first call here also creates the component manager.
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The fast path skips the lock once a manager exists, and the second check inside the lock
    // stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Forming the component manager (to provide injections)
   */
  public FragmentComponentManager createComponentManager() {
    // An override only takes effect if it is in place before the first getComponentManager call,
    // since the result is cached.
    return new FragmentComponentManager(this);
  }

  /**
   * 返回克隆到 Hilt 上下文中的 LayoutInflater。
   **/
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the base inflater in a new Hilt context and clones the inflater into it.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /**
   * 用 Hilt 的工厂包装默认的 ViewModel 工厂。
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Runs on every request; the wrapped factory is not cached.
    return ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
