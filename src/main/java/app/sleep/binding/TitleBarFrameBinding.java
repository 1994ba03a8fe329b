/*
 * Abstract binding base with the same two fields as TitleBarFragmentBinding, a content frame and a
 * DataTitleBarView, but without inflate helpers; TitleBarBinding extends it and fills both fields
 * from its mapped views.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

public abstract class TitleBarFrameBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final DataTitleBarView titleBar;

    public TitleBarFrameBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer
            , DataTitleBarView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
    }
}
