/*
 * Adds Hilt wiring to BaseBloodPressureFragment: a context wrapper, a lazily created component
 * manager and a one-time injection step. Either onAttach overload builds the wrapper through
 * ensureContext and then runs injectIfNeeded. That step takes the component from
 * generatedComponent, which is backed by getComponentManager, and hands it the fragment cast to
 * DailyBloodPressureFragment through SheetListener. getContext and onGetLayoutInflater give the
 * wrapper to context readers and inflated views, and the default ViewModel factory goes through
 * ViewModelFactoryUtils.
 */
package app.bloodpressure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.ComponentOwner;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import viewmodel.ViewModelFactoryUtils;

public abstract class BaseUnsensibleFragment<VM extends UnsensibleBloodpressureViewModel, VDB extends ViewDataBinding>
    extends BaseBloodPressureFragment<VM, VDB> implements ComponentOwner {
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
    // Returns null only when super.getContext() is null and needsWrapper was never set; otherwise returns
    // the wrapper, built on first use.
    if (super.getContext() == null && !needsWrapper) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat call must pass the same activity that findActivity gives for the stored wrapper; a
    // different one makes checkState throw.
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
    // The wrapper and needsWrapper are fixed from the first super.getContext() value and never rebuilt.
    if (hiltContext == null) {
        hiltContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
        needsWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the callback, so a repeat call from the second onAttach overload
      // skips it. The casts that follow throw ClassCastException if the component is not a
      // SheetListener or the fragment is not a DailyBloodPressureFragment.
      injected = true;
      ((SheetListener) generatedComponent()).onSheetReady(
          (DailyBloodPressureFragment) ComponentProvider.cast(this));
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
