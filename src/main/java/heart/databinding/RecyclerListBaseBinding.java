/*
 * Holds the one RecyclerView of a list layout and inflates that layout through ViewDataBinding.
 * The three argument inflate supplies the default binding component and defers to the four
 * argument form, which passes the layout id, parent and attach flag to inflateInternal.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.ActivityTitleRes;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerList;

    /**
     * A subclass passes the list view it took from its binding array.
     */
    public RecyclerListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerList = recyclerList;
    }

    public static RecyclerListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ActivityTitleRes.layout_recycler_list, root, attachToRoot, component);
    }
}
