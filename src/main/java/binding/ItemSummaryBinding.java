package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views and item shared by the summary layout. item is the last ProjectData given to setItem
 * and may be null.
 */
public abstract class ItemSummaryBinding extends ViewDataBinding {
    public final TextView titleView;
    public final AppCompatTextView tagView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public healthdata2.ProjectData item;

    public ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, AppCompatTextView tagView, TextView subtitleView, ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.tagView = tagView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

}
