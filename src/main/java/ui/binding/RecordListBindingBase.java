/*
 * Holds the record-list layout's five views, including a MoreRecyclerView, as final fields
 * assigned once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

public abstract class RecordListBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final RelativeLayout container;
    public final MoreRecyclerView recyclerView;
    public final TextView emptyView;
    public final TextView subtitleView;

    /**
     * The caller must pass the views already cast to these types; localFieldCount goes to
     * ViewDataBinding to size its observed-field tracking.
     */
    public RecordListBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView, RelativeLayout container, MoreRecyclerView recyclerView, TextView emptyView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.subtitleView = subtitleView;
    }
}
