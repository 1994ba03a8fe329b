/*
 * Gives its fragment subclasses a Hilt context wrapper and a one-time injection callback. On
 * either onAttach overload, ensureContext4 builds the wrapper once from the host context.
 * injectIfNeeded then casts the generated component to PopupListener and hands it the fragment,
 * cast to MonthBloodPressureDetailFragment. After that, getContext and onGetLayoutInflater expose
 * the wrapper, so both context lookups and inflated views see it rather than the plain host
 * context.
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

public abstract class BaseSheetFragment extends DailyBloodPressureFragment {
  public ContextWrapper hiltContext5;

  /**
   * When set, getContext keeps returning hiltContext5 even after super.getContext() turns null.
   */
  public boolean needsWrapper4;

  /**
   * Guards injectIfNeeded; both onAttach overloads call it, so the flag keeps the listener
   * callback to one run per instance.
   */
  public boolean injected6 = false;

  @Override
  public Context getContext() {
    // Null only when super.getContext() is null and needsWrapper4 is unset; otherwise the lazily built
    // hiltContext5.
    if (super.getContext() == null && !needsWrapper4) {
      return null;
    }
    ensureContext4();
    return hiltContext5;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat call with a different activity than the one findActivity gives for hiltContext5 throws.
    Preconditions.checkState(
        hiltContext5 == null || FragmentComponentManager.findActivity(hiltContext5) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContext4();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext4();
    injectIfNeeded();
  }

  private void ensureContext4() {
    if (hiltContext5 == null) {
        // Built from the first super.getContext() only; a later attach never replaces it.
        hiltContext5 =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
        needsWrapper4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    if (!injected6) {
      injected6 = true;
      ((PopupListener) ((ComponentOwner) ComponentProvider.cast(this))
          .generatedComponent()).onPopupReady((MonthBloodPressureDetailFragment) ComponentProvider.cast(this));
    }
  }
}
