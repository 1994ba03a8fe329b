package app.bloodpressure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.b1_2;

import com.zenvetor.fitness.BasicDataViewModel;
import com.mi.fitness.data.export.data.ITimeData;

import dagger.hilt.android.internal.managers.f_2;

import component.ComponentOwner;
import component.ComponentProvider;
import component.Preconditions;

import app.expandable.GroupTime;
import app.expandable.MonthExpandableFragment;

import fragmentcontext.ActivityUtils;
import viewmodel.ViewModelFactoryUtils;

public abstract class BaseBasicDataFragment<VM extends BasicDataViewModel, W extends GroupTime,
        D extends ITimeData>
    extends MonthExpandableFragment<VM, W, D> implements ComponentOwner {
  public ContextWrapper hiltContext;

  public boolean needsWrapper;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public Context S() {
    // Null only when super.S() is null and needsWrapper is unset; otherwise the lazily built
    // hiltContext.
    if (super.S() == null && !needsWrapper) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  @Override
  public void T0(Activity activity) {
    super.T0(activity);
    // A later call with an activity other than the one f_2.d reports for hiltContext fails this
    // check and throws.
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
    // Double-checked locking on componentLock; the volatile read keeps createComponentManager to a
    // single run across threads.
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
    // Built once from the first super.S(); later values of super.S() are ignored, as is the
    // needsWrapper result.
    if (hiltContext == null) {
        hiltContext =
          f_2.b(super.S(), this);
        needsWrapper = ActivityUtils.needsWrapper(super.S());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so T0 and U0 together inject only once. The cast throws
      // ClassCastException unless the cast object is a DynamicBloodPressureRecordFragment.
      injected = true;
      ((FragmentListener) component()).onFragmentReady(
          (DynamicBloodPressureRecordFragment) ComponentProvider.cast(this));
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
