/*
 * Holds a statistics detail card's views and a statistics detail view model reference. The views
 * are images, a divider, a title, progress bars and fifteen label texts. Every view field is final
 * and set once by the constructor in argument order, and the view model field is left for a
 * subclass setter.
 */
package heart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel;

public abstract class StatisticsDetailBaseBinding extends ViewDataBinding {

    /**
     * Null until the subclass setter stores a model; this class never reads it.
     */
    public StatisticsDetailViewModel mViewModel;

    public final ImageView iconImage;
    public final View divider;
    public final TextView titleText;
    public final ImageView arrowImage;
    public final ImageView statusImage;
    public final ProgressBar progressFirst;
    public final ProgressBar progressSecond;
    public final ProgressBar progressThird;
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final TextView labelText6;
    public final TextView labelText7;
    public final TextView labelText8;
    public final TextView labelText9;
    public final TextView labelText10;
    public final TextView labelText11;
    public final TextView labelText12;
    public final TextView labelText13;
    public final TextView labelText14;
    public final TextView labelText15;

    /**
     * Twenty three views follow localFieldCount, and many share a type. A subclass that shifts one
     * TextView argument still compiles but puts each later label into the wrong field.
     */
    public StatisticsDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage, View divider, TextView titleText, ImageView arrowImage, ImageView statusImage, ProgressBar progressFirst
        , ProgressBar progressSecond, ProgressBar progressThird, TextView labelText1, TextView labelText2
        , TextView labelText3, TextView labelText4, TextView labelText5, TextView labelText6, TextView labelText7
        , TextView labelText8, TextView labelText9, TextView labelText10, TextView labelText11, TextView labelText12
        , TextView labelText13, TextView labelText14, TextView labelText15) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.statusImage = statusImage;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.progressThird = progressThird;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.labelText15 = labelText15;
    }
}
