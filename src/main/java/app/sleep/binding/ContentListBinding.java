/*
 * Exposes the views of the content_list layout as 32 final fields, so callers reach each view
 * directly instead of searching the tree. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, which returns the binding the data binding library builds for
 * it. That binding's constructor locates every view and passes it to the constructor here. The
 * three-argument inflate forwards to the deprecated four-argument one with the default component,
 * so both entry points end in the same inflation call.
 */
package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvavia.LayoutRes;

/**
 * Abstract, so it can only be created through a subclass that has already found the views. Every
 * field is final and is assigned exactly once, in the constructor.
 */
public abstract class ContentListBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final TextView detailText;

    /**
     * Typed as plain View, so only the methods common to all views are available on it without a
     * cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final ImageView footerIconBottom;

    @NonNull
    public final ImageView footerIconLeft;

    @NonNull
    public final ImageView footerIconRight;

    @NonNull
    public final ImageView footerIconTop;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView bottomIconLeft;

    @NonNull
    public final ImageView bottomIconRight;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final ImageView iconTop;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView summaryLabel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView valueLabel;

    public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, LinearLayout headerLayout, RelativeLayout toolbarLayout,
            FrameLayout contentFrame, TextView subtitleText, LinearLayout itemsLayout,
            ImageView iconLeft, TextView labelText, ImageView iconRight, ImageView iconTop,
            LinearLayout footerLayout, TextView footerText, ImageView footerIconLeft,
            ImageView footerIconRight, TextView footerLabel, ImageView footerIconTop,
            ImageView footerIconBottom, LinearLayout bottomLayout, TextView bottomText,
            ImageView bottomIconLeft, ImageView bottomIconRight, RecyclerView itemList,
            Button actionButton, TextView valueText, TextView valueLabel,
            LinearLayout extraLayout, TextView detailText, TextView detailLabel,
            TextView summaryText, TextView summaryLabel, TextView noteText, View divider) {
        // Java requires super(...) to come first, so the base class holds the component and root
        // before any view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
        this.itemsLayout = itemsLayout;
        this.iconLeft = iconLeft;
        this.labelText = labelText;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.footerIconLeft = footerIconLeft;
        this.footerIconRight = footerIconRight;
        this.footerLabel = footerLabel;
        this.footerIconTop = footerIconTop;
        this.footerIconBottom = footerIconBottom;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.bottomIconLeft = bottomIconLeft;
        this.bottomIconRight = bottomIconRight;
        this.itemList = itemList;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.valueLabel = valueLabel;
        this.extraLayout = extraLayout;
        this.detailText = detailText;
        this.detailLabel = detailLabel;
        this.summaryText = summaryText;
        this.summaryLabel = summaryLabel;
        this.noteText = noteText;
        this.divider = divider;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it; root may be null in that case.
     */
    @NonNull
    public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument overload with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; the three-argument overload is the non-deprecated way to reach this call. A null
     * component is passed through to inflateInternal unchanged.
     */
    @Deprecated
    @NonNull
    public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutRes.content_list and returns the binding that the library associates with
        // that layout. The declared return type relies on that binding being a ContentListBinding.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes.content_list, root, attachToRoot, component);
    }
}
