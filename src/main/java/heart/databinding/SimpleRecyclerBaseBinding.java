/*
 * Holds the single RecyclerView of a simple recycler layout and inflates that layout with
 * ViewDataBinding. The short inflate adds the default binding component and calls the long form,
 * which passes the layout id, parent and attach flag to inflateInternal.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.ActivityTitleRes;

public abstract class SimpleRecyclerBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerList;

    public SimpleRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerList = recyclerList;
    }

    /**
     * Follows the LayoutInflater rules for parent and attach: with attachToRoot true the inflated
     * view is added to the parent.
     */
    public static SimpleRecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleRecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ActivityTitleRes.layout_simple_recycler, root, attachToRoot, component);
    }
}
