/*
 * Abstract binding for the heart-rate detail card: it keeps final references to the card's title,
 * label and status texts, its icon and detail images, and its footer, detail and content
 * containers, so subclasses can bind a HeartRateData into them.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the heart card layout plus its item. item is the last HeartRateData passed to setItem
 * and may be null.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final TextView statusView;
    public final ImageView detailImage;
    public final LinearLayout detailLayout;
    public final FrameLayout contentFrame;
    public final TextView labelText;
    public final ImageView iconImage;
    public healthdata2.HeartRateData item;

    /**
     * Stores each view it is given; the first three arguments go unchanged to ViewDataBinding,
     * which needs the binding component, the root and the count of observed local fields.
     */
    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, LinearLayout footerLayout, TextView statusView, ImageView detailImage
        , LinearLayout detailLayout, FrameLayout contentFrame, TextView labelText, ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.statusView = statusView;
        this.detailImage = detailImage;
        this.detailLayout = detailLayout;
        this.contentFrame = contentFrame;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

}
