/*
 * Exposes a FrameLayout and a DataTitleBarView from the titleBar layout. The inflate methods take
 * no parent: the second calls inflateInternal with a null root and attachToRoot set to false, so
 * the returned view is not attached to any parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import app.sleep.LayoutIds;

public abstract class TitleBarBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final DataTitleBarView titleBarView;

  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, DataTitleBarView titleBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleBarView = titleBarView;
  }

  public static TitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to TitleBarBinding. When called through the one-argument overload, component
   * is DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static TitleBarBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TitleBarBinding)inflateInternal(inflater, LayoutIds.titleBar, null, false, component);
  }
}
