/*
 * Holds the icon and four value texts of a heart status layout, plus a heart view model reference
 * that a subclass setter fills. The view fields are final and set once by the constructor.
 */
package heart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.heart.viewmodel.HeartViewModel;

public abstract class HeartStatusBaseBinding extends ViewDataBinding {

    public HeartViewModel mHeartViewModel;

    public final ImageView iconImage;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;

    /**
     * The arguments follow field order, so a subclass must pass the four text views as valueText1
     * to valueText4 in sequence.
     */
    public HeartStatusBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage, TextView valueText1, TextView valueText2, TextView valueText3
        , TextView valueText4) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
    }
}
