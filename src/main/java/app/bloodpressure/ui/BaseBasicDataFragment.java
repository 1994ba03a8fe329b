/*
 * Adds Hilt wiring to the month expandable records fragment: a context wrapper, a lazily created
 * component manager and a one-time injection step. Either onAttach overload builds the wrapper
 * through ensureContext and then runs injectIfNeeded. That step takes the component from
 * generatedComponent, which is backed by getComponentManager, and passes it the fragment cast to
 * DynamicBloodPressureRecordFragment through FragmentListener. getContext and onGetLayoutInflater
 * expose the wrapper to context readers and inflated views, and the default ViewModel factory is
 * routed through ViewModelFactoryUtils.
 */
package app.bloodpressure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zenvetor.fitness.BasicDataViewModel;
import com.mi.fitness.data.export.data.ITimeData;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.ComponentOwner;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;

import app.expandable.GroupTime;
import app.expandable.BaseMonthExpandableAllRecordsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import viewmodel.ViewModelFactoryUtils;

public abstract class BaseBasicDataFragment<VM extends BasicDataViewModel, W extends GroupTime,
        D extends ITimeData>
    extends BaseMonthExpandableAllRecordsFragment<VM, W, D> implements ComponentOwner {
  public ContextWrapper hiltContext;

  /**
   * When true, getContext returns hiltContext even once super.getContext() is null.
   */
  public boolean needsWrapper;

  /**
   * Volatile so that the unlocked first read in getComponentManager sees a manager fully published
   * by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards injectIfNeeded so the listener callback runs at most once per instance.
   */
  public boolean injected = false;

  @Override
  public Context getContext() {
    // Null only when super.getContext() is null and needsWrapper is unset; otherwise the lazily built
    // hiltContext.
    if (super.getContext() == null && !needsWrapper) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later call with an activity other than the one findActivity reports for hiltContext fails this
    // check and throws.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check under componentLock keeps two racing threads from each assigning a
      // manager; only the first one inside creates it.
      synchronized (componentLock) {
        if (componentManager == null) {
            componentManager = createComponentManager();
            }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory; getComponentManager calls it at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureContext() {
    // Built once from the first super.getContext(); later values of super.getContext() are ignored, as is the
    // needsWrapper result.
    if (hiltContext == null) {
        hiltContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
        needsWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the callback, so a repeat call, such as one from the second
      // onAttach overload, skips it. The casts that follow throw ClassCastException if the
      // component is not a FragmentListener or the fragment is not a
      // DynamicBloodPressureRecordFragment.
      injected = true;
      ((FragmentListener) generatedComponent()).onFragmentReady(
          (DynamicBloodPressureRecordFragment) ComponentProvider.cast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryUtils.wrapFactory(this,
              super.getDefaultViewModelProviderFactory());
  }
}
