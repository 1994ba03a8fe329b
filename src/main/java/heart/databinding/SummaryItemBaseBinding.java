/*
 * Holds the views of a summary list item and inflates that item's layout through ViewDataBinding.
 * The views are an icon and an arrow image, title, subtitle and value texts, and the layouts that
 * contain them. The short inflate passes the default binding component to the long form, which
 * hands the layout id, parent and attach flag to inflateInternal.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.ActivityTitleRes;

public abstract class SummaryItemBaseBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView arrowImage;
    public final LinearLayout contentLayout;
    /**
     * In SummaryItemBinding this is the RelativeLayout at slot 1, which has an id, not the outer
     * view at slot 0 that is the layout's root.
     */
    public final RelativeLayout rootLayout;
    public final TextView valueText;

    public SummaryItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage, TextView titleText, TextView subtitleText, ImageView arrowImage, LinearLayout contentLayout
        , RelativeLayout rootLayout, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
    }

    /**
     * When attachToRoot is false the parent only provides layout parameters, and the caller adds
     * the returned view itself.
     */
    public static SummaryItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SummaryItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ActivityTitleRes.layout_summary_item, root, attachToRoot, component);
    }
}
