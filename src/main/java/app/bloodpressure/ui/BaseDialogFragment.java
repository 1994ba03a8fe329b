/*
 * Gives its fragment subclasses a Hilt context wrapper and a one-time injection callback. On
 * either onAttach overload, ensureContext3 builds the wrapper once from the host context.
 * injectIfNeeded then casts the generated component to DialogListener and hands it the fragment,
 * cast to WeekBloodPressureFragment. After that, getContext and onGetLayoutInflater expose the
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

public abstract class BaseDialogFragment extends BloodPressureDayFragment {
  public ContextWrapper hiltContext4;

  /**
   * When set, getContext keeps returning hiltContext4 even after super.getContext() turns null.
   */
  public boolean needsWrapper3;

  /**
   * Guards injectIfNeeded; both onAttach overloads call it, so the flag keeps the listener
   * callback to one run per instance.
   */
  public boolean injected5 = false;

  @Override
  public Context getContext() {
    // Null only when super.getContext() is null and needsWrapper3 is unset; otherwise the lazily built
    // hiltContext4.
    if (super.getContext() == null && !needsWrapper3) {
      return null;
    }
    ensureContext3();
    return hiltContext4;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat call with a different activity than the one findActivity gives for hiltContext4 throws.
    Preconditions.checkState(
        hiltContext4 == null || FragmentComponentManager.findActivity(hiltContext4) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContext3();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext3();
    injectIfNeeded();
  }

  private void ensureContext3() {
    if (hiltContext4 == null) {
        // Built from the first super.getContext() only; a later attach never replaces it.
        hiltContext4 =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
        needsWrapper3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    if (!injected5) {
      injected5 = true;
      ((DialogListener) ((ComponentOwner) ComponentProvider.cast(this))
          .generatedComponent()).onDialogReady((WeekBloodPressureFragment) ComponentProvider.cast(this));
    }
  }
}
