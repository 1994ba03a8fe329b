/*
 * Abstract binding base for the title bar fragment layout, holding a content frame and a
 * DataTitleBarView, plus static helpers that inflate LayoutRes.fragment_title_bar. inflate passes
 * the default binding component to inflateInternal, which casts the created binding to this type.
 */
package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import belvavia.LayoutRes;

public abstract class TitleBarFragmentBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final DataTitleBarView titleBar;

    public TitleBarFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer
            , DataTitleBarView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
    }

    public static TitleBarFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBarFragmentBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the caller must attach the returned
        // root view itself.
        return (TitleBarFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_title_bar, null, false, bindingComponent);
    }
}
