/*
 * Binds the title_bar layout, exposing a FrameLayout and a DataTitleBarView as final fields stored
 * by the constructor. Unlike the other bindings here, its inflate overloads take no parent, so the
 * layout is always inflated on its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import res.LayoutRes;

public abstract class TitleBarBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final DataTitleBarView titleBar;

  public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, DataTitleBarView titleBar) {
    // Parameters arrive as contentFrame then titleBar, which is not the order of their slots in
    // TitleBarBindingImpl.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.titleBar = titleBar;
  }

  public static TitleBarBinding inflate(LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach false means the returned root view has no parent and gets no
    // layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.title_bar, null, false, component);
  }
}
