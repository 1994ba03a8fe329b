package app.bloodpressure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.b1_2;

import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;

import dagger.hilt.android.internal.managers.f_2;

import component.ComponentOwner;
import component.ComponentProvider;
import component.Preconditions;

import fragmentcontext.ActivityUtils;
import viewmodel.ViewModelFactoryUtils;

public abstract class BaseUnsensibleFragment<VM extends UnsensibleBloodpressureViewModel, VDB extends ViewDataBinding>
    extends BaseBloodPressureFragment<VM, VDB> implements ComponentOwner {
  public ContextWrapper hiltContext;

  public boolean needsWrapper;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public Context S() {
    // Returns null only when super.S() is null and needsWrapper was never set; otherwise returns
    // the wrapper, built on first use.
    if (super.S() == null && !needsWrapper) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  @Override
  public void T0(Activity activity) {
    super.T0(activity);
    // A repeat call must pass the same activity that f_2.d gives for the stored wrapper; a
    // different one makes checkState throw.
    Preconditions.checkState(
        hiltContext == null || f_2.d(hiltContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void U0(Context context) {
    super.U0(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater g1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.g1(savedInstanceState);
    return inflater.cloneInContext(
        f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager, and
    // createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
            componentManager = createComponentManager();
            }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public final void ensureContext() {
    // The wrapper and needsWrapper are fixed from the first super.S() value and never rebuilt.
    if (hiltContext == null) {
        hiltContext =
          f_2.b(super.S(), this);
        needsWrapper = ActivityUtils.needsWrapper(super.S());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set before the callback so T0 and U0 together inject once; the cast throws unless the cast
      // object is a DailyBloodPressureFragment.
      injected = true;
      ((SheetListener) component()).onSheetReady(
          (DailyBloodPressureFragment) ComponentProvider.cast(this));
    }
  }

  @Override
  public final Object component() {
    return getComponentManager().k();
  }
  
  @Override
  public b1_2.b_2 y() {
      return ViewModelFactoryUtils.wrapFactory(this,
              super.y());
  }
}
