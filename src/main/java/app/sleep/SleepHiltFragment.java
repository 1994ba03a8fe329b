/*
 * Adds Hilt context wrapping and one-time injection on top of SleepWeekItemFragment. Both onAttach
 * overloads build the wrapped context lazily and then inject, and getContext hands out that
 * wrapper rather than the host context. Injection takes the component from
 * ComponentProvider.cast(this) viewed as a ComponentOwner, casts it to HiltInjector, and passes
 * ComponentProvider.cast(this) as a SleepMonthFragment, so both casts must hold at runtime.
 */
package app.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import component.ComponentOwner;
import component.ComponentProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * 在 SleepWeekItemFragment 之上维护自己的 Hilt 上下文并执行注入的 Fragment。
 */
public abstract class SleepHiltFragment extends SleepWeekItemFragment{
  /**
   * Created once and never replaced afterwards, even when the fragment is attached again.
   */
  public ContextWrapper hiltContext2;
  /**
   * Recorded together with the wrapper; when true, getContext keeps returning the wrapper after
   * the base context is gone.
   */
  public boolean        contextFlag2;
  /**
   * Set before the inject call runs, so injection is attempted at most once, even if that call
   * throws.
   */
  public boolean injected2 = false;

  /**
   * 首次调用时创建 Hilt 上下文包装。
   */
  private void initContextWrapper2() {
    // Both fields come from the first base context seen, and later calls reuse them unchanged.
    if (hiltContext2 == null) {
      hiltContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * 未附加且不保留上下文时返回 null，否则返回 Hilt 上下文包装。
   */
  @Override
  public Context getContext() {
    // contextFlag2 stays false until the wrapper exists, so before the first attach this returns
    // null.
    if (super.getContext() == null && !contextFlag2) {
      return null;
    }
    initContextWrapper2();
    return hiltContext2;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContextWrapper2 runs, so the check sees only a wrapper left from an earlier
    // attach.
    ContextWrapper hiltContext2 = this.hiltContext2;
    // A repeated attach is accepted only for the same Activity the existing wrapper resolves to;
    // any other Activity makes checkState throw.
    Preconditions.checkState(
        hiltContext2 == null || FragmentComponentManager.findActivity(hiltContext2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Wrapping and injection are both guarded, so reaching them from both onAttach overloads has
    // no further effect.
    initContextWrapper2();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper2();
    injectOnce();
  }

  /**
   * 返回克隆到 Hilt 上下文中的 LayoutInflater。
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the base inflater in a new Hilt context and clones the inflater into it, so
    // views inflated by this fragment see that context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /**
   * 只注入一次。
   */
  @Override
  public void injectOnce() {
    // Later calls return at once; the first call performs the double cast described above.
    if (!injected2) {
      injected2 = true;
      ((HiltInjector)
              ((ComponentOwner) ComponentProvider.cast(this)).generatedComponent())
          .inject((SleepMonthFragment)
              ComponentProvider.cast(this));
    }
  }
}
