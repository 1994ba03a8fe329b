/*
 * Declares an abstract binding that exposes eleven views of one layout as public final fields:
 * seven CardStyleSetView cards, a RoundImageView, two TextViews and a FeatureItemSwitchView. A
 * concrete subclass finds the views and hands them to the constructor once; the class adds no
 * behaviour and leaves rebinding to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.widget.FeatureItemSwitchView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;
import com.xiaomi.fitness.widget.view.RoundImageView;

public abstract class CardSettingsBinding extends ViewDataBinding {
    public final CardStyleSetView cardBirthday;
    public final CardStyleSetView cardGender;
    public final CardStyleSetView cardHeight;
    public final CardStyleSetView cardLanguage;
    public final CardStyleSetView cardPrivacy;
    public final CardStyleSetView cardUnit;
    public final CardStyleSetView cardWeight;
    public final RoundImageView avatarImage;
    public final TextView nicknameText;
    public final TextView titleText;
    public final FeatureItemSwitchView switchView;

    /**
     * Arguments arrive in a different order from the field declarations, and seven of them share
     * the type CardStyleSetView, so a subclass that swaps two of them still compiles but wires the
     * wrong views.
     */
    public CardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CardStyleSetView cardBirthday, RoundImageView avatarImage, TextView nicknameText, FeatureItemSwitchView switchView, CardStyleSetView cardGender, CardStyleSetView cardHeight, CardStyleSetView cardLanguage, CardStyleSetView cardPrivacy, CardStyleSetView cardUnit, TextView titleText, CardStyleSetView cardWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBirthday = cardBirthday;
        this.cardGender = cardGender;
        this.cardHeight = cardHeight;
        this.cardLanguage = cardLanguage;
        this.cardPrivacy = cardPrivacy;
        this.cardUnit = cardUnit;
        this.cardWeight = cardWeight;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.titleText = titleText;
        this.switchView = switchView;
    }
}
