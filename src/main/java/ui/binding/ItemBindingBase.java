/*
 * Holds the item layout's five child views as final fields and inflates the layout identified by
 * BindingIds.item, casting the result to this type. inflate supplies the default component and
 * delegates to inflateWithComponent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import db.BindingIds;

public abstract class ItemBindingBase extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final TextView primaryView;
    public final TextView secondaryView;
    public final TextView tertiaryView;

    /**
     * localFieldCount goes to ViewDataBinding; ItemBinding passes 0 because it observes nothing.
     */
    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView imageView, TextView primaryView, TextView secondaryView, TextView tertiaryView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    /**
     * parent and attachToParent pass unchanged to inflateInternal. The component comes from
     * DataBindingUtil.getDefaultComponent().
     */
    public static ItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ItemBindingBase.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet inflate calls it to do the actual work.
     */
    @Deprecated
    public static ItemBindingBase inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Throws ClassCastException if the binding created for BindingIds.item is not an
        // ItemBindingBase.
        return (ItemBindingBase) ViewDataBinding.inflateInternal(inflater, BindingIds.item, parent, attachToParent, bindingComponent);
    }
}
