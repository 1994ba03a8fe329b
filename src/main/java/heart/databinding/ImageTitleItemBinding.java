/*
 * Holds the divider, icon, content layout and title text of an image title item, and inflates that
 * item's layout into an optional parent. The short inflate passes the default binding component to
 * the long form, which hands the layout id, parent and attach flag to
 * ViewDataBinding.inflateInternal.
 */
package heart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.ActivityTitleRes;

public abstract class ImageTitleItemBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatImageView iconImage;
    public final RelativeLayout contentLayout;
    public final TextView titleText;

    public ImageTitleItemBinding(Object bindingComponent, View root, int localFieldCount
        , View divider, AppCompatImageView iconImage, RelativeLayout contentLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * As with LayoutInflater, when attachToRoot is false the parent only supplies layout
     * parameters, and the caller adds the returned view itself.
     */
    public static ImageTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, ActivityTitleRes.layout_image_title_item, root, attachToRoot, component);
    }
}
