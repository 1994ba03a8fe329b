/*
 * Gives its fragment subclasses a Hilt context wrapper and a one-time injection callback. On
 * either onAttach overload, ensureContext5 builds the wrapper once from the host context.
 * injectIfNeeded then casts the generated component to PanelListener and hands it the fragment,
 * cast to WeekBloodPressureDetailFragment. After that, getContext and onGetLayoutInflater expose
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

public abstract class BasePopupFragment extends DailyBloodPressureFragment {
  public ContextWrapper hiltContext6;

  /**
   * When set, getContext keeps returning hiltContext6 even after super.getContext() turns null.
   */
  public boolean needsWrapper5;

  /**
   * Guards injectIfNeeded; both onAttach overloads call it, so the flag keeps the listener
   * callback to one run per instance.
   */
  public boolean injected7 = false;

  @Override
  public Context getContext() {
    // Null only when super.getContext() is null and needsWrapper5 is unset; otherwise the lazily built
    // hiltContext6.
    if (super.getContext() == null && !needsWrapper5) {
      return null;
    }
    ensureContext5();
    return hiltContext6;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat call with a different activity than the one findActivity gives for hiltContext6 throws.
    Preconditions.checkState(
        hiltContext6 == null || FragmentComponentManager.findActivity(hiltContext6) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContext5();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext5();
    injectIfNeeded();
  }

  private void ensureContext5() {
    if (hiltContext6 == null) {
        // Built from the first super.getContext() only; a later attach never replaces it.
        hiltContext6 =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
        needsWrapper5 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    if (!injected7) {
      injected7 = true;
      ((PanelListener) ((ComponentOwner) ComponentProvider.cast(this))
          .generatedComponent()).onPanelReady((WeekBloodPressureDetailFragment) ComponentProvider.cast(this));
    }
  }
}
