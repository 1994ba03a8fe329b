/*
 * Declares an abstract binding that exposes nine views of one layout as public final fields: seven
 * CardStyleSetView cards, a Button and a TextView. It also holds a mutable PersonInfoViewModel
 * reference, which the constructor leaves null.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mi.research.mine.viewmodel.PersonInfoViewModel;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

public abstract class PersonInfoBinding extends ViewDataBinding {
    public final CardStyleSetView cardBirthdayPicker;
    public final CardStyleSetView cardBloodType;
    public final CardStyleSetView cardGenderPicker;
    public final CardStyleSetView cardHeightPicker;
    public final CardStyleSetView cardName;
    public final CardStyleSetView cardPhone;
    public final CardStyleSetView cardWeightPicker;
    /**
     * Set through PersonInfoBindingImpl.setPersonInfoViewModel and null until then.
     */
    public PersonInfoViewModel mPersonInfoViewModel;
    public final Button saveButton;
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, and seven arguments share
     * CardStyleSetView, so a swap still compiles but binds the wrong views.
     */
    public PersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CardStyleSetView cardBirthdayPicker, Button saveButton, CardStyleSetView cardBloodType, CardStyleSetView cardGenderPicker, CardStyleSetView cardHeightPicker, CardStyleSetView cardName, TextView titleText, CardStyleSetView cardPhone, CardStyleSetView cardWeightPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBirthdayPicker = cardBirthdayPicker;
        this.cardBloodType = cardBloodType;
        this.cardGenderPicker = cardGenderPicker;
        this.cardHeightPicker = cardHeightPicker;
        this.cardName = cardName;
        this.cardPhone = cardPhone;
        this.cardWeightPicker = cardWeightPicker;
        this.saveButton = saveButton;
        this.titleText = titleText;
    }
}
