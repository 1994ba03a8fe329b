/*
 * Holds the seven views of the flex-tags layout as final fields, set once by the constructor on
 * top of ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBindingBase extends ViewDataBinding {

    public final FlexboxLayout tagContainer;
    public final ImageView iconView;
    public final LinearLayout infoLayout;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView hintView;

    /**
     * localFieldCount is passed to ViewDataBinding to size its observed-field slots, and
     * FlexTagsBinding passes 0. The view arguments are stored exactly as given.
     */
    public FlexTagsBindingBase(Object bindingComponent, View root, int localFieldCount, FlexboxLayout tagContainer, ImageView iconView, LinearLayout infoLayout, TextView labelView, TextView valueView, TextView unitView, TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.tagContainer = tagContainer;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.hintView = hintView;
    }
}
