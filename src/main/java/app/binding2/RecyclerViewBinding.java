/*
 * Abstract binding holder for a list section with a title, a container, an icon and a
 * MoreRecyclerView. The constructor stores the views that RecyclerViewBindingImpl extracts from
 * its mapped bindings, after ViewDataBinding records the component, root and field count.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final MoreRecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * The parameter order differs from the field order, so callers must pass the views in this
     * order.
     */
    public RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, LinearLayout container, ImageView iconView,
            MoreRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }
}
