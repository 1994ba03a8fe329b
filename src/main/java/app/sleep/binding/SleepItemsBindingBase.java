/*
 * Base binding that stores thirteen views a subclass resolves from its layout, a divider view,
 * TextViews, ImageViews and two RelativeLayout rows, as final fields set once in the constructor.
 * SleepDataBinding supplies them from its mapped array.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SleepItemsBindingBase extends ViewDataBinding {
    /**
     * Typed as plain View, so whatever view sits in that slot is accepted without a narrower cast.
     */
    public final View divider;

    public final TextView titleText;

    public final ImageView iconFirst;

    public final TextView valueFirst;

    public final TextView subtitleFirst;

    public final ImageView iconSecond;

    public final TextView valueSecond;

    public final RelativeLayout rowSecond;

    public final TextView labelThird;

    public final ImageView iconThird;

    public final TextView valueThird;

    public final RelativeLayout rowThird;

    public final TextView footerText;

    /**
     * Arguments are assigned by position and several share a type, so callers such as
     * SleepDataBinding must pass them in exactly this order.
     */
    public SleepItemsBindingBase(final Object object, final View view, final int n, final View divider, final TextView titleText, final ImageView iconFirst, final TextView valueFirst, final TextView subtitleFirst, final ImageView iconSecond, final TextView valueSecond, final RelativeLayout rowSecond, final TextView labelThird, final ImageView iconThird, final TextView valueThird, final RelativeLayout rowThird, final TextView footerText) {
        super(object, view, n);
        this.divider = divider;
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.valueFirst = valueFirst;
        this.subtitleFirst = subtitleFirst;
        this.iconSecond = iconSecond;
        this.valueSecond = valueSecond;
        this.rowSecond = rowSecond;
        this.labelThird = labelThird;
        this.iconThird = iconThird;
        this.valueThird = valueThird;
        this.rowThird = rowThird;
        this.footerText = footerText;
    }

}
