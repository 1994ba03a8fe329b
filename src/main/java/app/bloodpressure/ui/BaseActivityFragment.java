/*
 * Gives its fragment subclasses a Hilt context wrapper and a one-time injection callback. On
 * either onAttach overload, ensureContext2 builds the wrapper once from the host context.
 * injectIfNeeded then casts the generated component to ActivityListener and hands it the fragment,
 * cast to MonthBloodPressureFragment. After that, getContext and onGetLayoutInflater expose the
 * wrapper, so both context lookups and inflated views see it rather than the plain host context.
 */
package app.bloodpressure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.ComponentOwner;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseActivityFragment extends BloodPressureDayFragment {
  public ContextWrapper hiltContext3;

  /**
   * When set, getContext keeps returning hiltContext3 even after super.getContext() turns null.
   */
  public boolean needsWrapper2;

  /**
   * Guards injectIfNeeded; both onAttach overloads call it, so the flag keeps the listener
   * callback to one run per instance.
   */
  public boolean injected4 = false;

  @Override
  public Context getContext() {
    // Null only when super.getContext() is null and needsWrapper2 is unset; otherwise the lazily built
    // hiltContext3.
    if (super.getContext() == null && !needsWrapper2) {
      return null;
    }
    ensureContext2();
    return hiltContext3;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat call with a different activity than the one findActivity gives for hiltContext3 throws.
    Preconditions.checkState(
        hiltContext3 == null || FragmentComponentManager.findActivity(hiltContext3) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContext2();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext2();
    injectIfNeeded();
  }

  private void ensureContext2() {
    if (hiltContext3 == null) {
        // Built from the first super.getContext() only; a later attach never replaces it.
        hiltContext3 =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
        needsWrapper2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void injectIfNeeded() {
    if (!injected4) {
      injected4 = true;
      ((ActivityListener) ((ComponentOwner) ComponentProvider.cast(this))
          .generatedComponent()).onActivityReady((MonthBloodPressureFragment) ComponentProvider.cast(this));
    }
  }
}
