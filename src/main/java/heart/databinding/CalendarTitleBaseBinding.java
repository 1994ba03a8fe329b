/*
 * Holds the frame container and title bar of the calendar title layout, and inflates that layout
 * through ViewDataBinding. A subclass fills the two fields from its constructor. The short inflate
 * passes the default binding component to the long form, which hands the layout id to
 * inflateInternal.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import res.ActivityTitleRes;

public abstract class CalendarTitleBaseBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final DataTitleBarView titleBar;

    public CalendarTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameContainer, DataTitleBarView titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
    }

    /**
     * The layout is inflated with no parent, so the root's layout attributes get no parent to
     * build params from and the view is not attached; the caller adds it itself.
     */
    public static CalendarTitleBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarTitleBaseBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ActivityTitleRes.layout_calendar_title, null, false, component);
    }
}
