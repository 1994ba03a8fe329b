package app.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import components.ComponentOwner;
import components.ComponentProvider;
import components.Preconditions;

import contextutil.ActivityUtils;

import dagger.hilt.android.internal.managers.f_2;

/**
 * 在 SleepWeekItemFragment 之上维护自己的 Hilt 上下文并执行注入的 Fragment。
 */
public abstract class SleepHiltFragment extends SleepWeekItemFragment{
  /**
   * This class keeps its own wrapper, flag and injected state, separate from the fields its
   * parents may have.
   */
  public ContextWrapper hiltContext2;
  public boolean        contextFlag2;
  public boolean injected2 = false;

  /**
   * 首次调用时创建 Hilt 上下文包装。
   */
  private void initContextWrapper2() {
    if (hiltContext2 == null) {
      hiltContext2 = f_2.b(super.S(), this);
      contextFlag2 = ActivityUtils.keepsContext(super.S());
    }
  }

  /**
   * 未附加且不保留上下文时返回 null，否则返回 Hilt 上下文包装。
   */
  @Override
  public Context S() {
    // Returns null only when the parent has no context and contextFlag2 is false.
    if (super.S() == null && !contextFlag2) {
      return null;
    }
    initContextWrapper2();
    return hiltContext2;
  }

  @Override
  public void T0(Activity activity) {
    super.T0(activity);
    ContextWrapper hiltContext2 = this.hiltContext2;
    // A second call with a different activity fails, since the first wrapper is kept.
    Preconditions.checkState(
        hiltContext2 == null || f_2.d(hiltContext2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper2();
    // Both T0 and U0 inject; injected2 makes repeat calls no-ops.
    injectOnce();
  }

  @Override
  public void U0(Context context) {
    super.U0(context);
    initContextWrapper2();
    injectOnce();
  }

  /**
   * 返回克隆到 Hilt 上下文中的 LayoutInflater。
   */
  @Override
  public LayoutInflater g1(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.g1(savedInstanceState);
    // Views inflated from here get the wrapper context.
    return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
  }

  /**
   * 只注入一次。
   */
  @Override
  public void injectOnce() {
    if (!injected2) {
      // Set before injecting, so a failed injection is not retried; the component comes from this
      // instance's getComponent.
      injected2 = true;
      ((HiltInjector)
              ((ComponentOwner) ComponentProvider.cast(this)).getComponent())
          .inject((NavigationCallbacks)
              ComponentProvider.cast(this));
    }
  }
}
