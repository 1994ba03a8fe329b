/*
 * Declares an abstract binding that exposes thirteen views of one layout as public final fields:
 * seven CardStyleSetView cards, three ConstraintLayouts, two TextViews and a
 * MinePersonInfoTitleView. It also holds a mutable MineViewModel reference. The views are fixed
 * once by the constructor; the view model is not set there.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mi.research.mine.MineViewModel;
import com.mi.research.mine.view.MinePersonInfoTitleView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

public abstract class MineFragmentBinding extends ViewDataBinding {
    /**
     * Not assigned by the constructor, so it stays null until something sets it.
     */
    public MineViewModel mViewModel;
    public final CardStyleSetView cardFifth;
    public final CardStyleSetView cardFirst;
    public final CardStyleSetView cardFourth;
    public final CardStyleSetView cardSecond;
    public final CardStyleSetView cardSixth;
    public final CardStyleSetView cardThird;
    public final TextView accountText;
    public final TextView versionText;
    public final ConstraintLayout accountLayout;
    public final ConstraintLayout personInfoLayout;
    public final MinePersonInfoTitleView personInfoTitle;
    public final CardStyleSetView researchDays;
    public final ConstraintLayout mineClRoot;

    /**
     * Parameters are ordered differently from the fields, and several share a type, so callers
     * must match positions exactly. A swapped pair of cards would compile and bind the wrong
     * views.
     */
    public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CardStyleSetView cardFifth, CardStyleSetView cardFirst, TextView accountText, MinePersonInfoTitleView personInfoTitle, ConstraintLayout accountLayout, CardStyleSetView cardFourth, CardStyleSetView cardSecond, CardStyleSetView cardSixth, TextView versionText, ConstraintLayout personInfoLayout, CardStyleSetView cardThird, CardStyleSetView researchDays, ConstraintLayout mineClRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardFifth = cardFifth;
        this.cardFirst = cardFirst;
        this.cardFourth = cardFourth;
        this.cardSecond = cardSecond;
        this.cardSixth = cardSixth;
        this.cardThird = cardThird;
        this.accountText = accountText;
        this.versionText = versionText;
        this.accountLayout = accountLayout;
        this.personInfoLayout = personInfoLayout;
        this.personInfoTitle = personInfoTitle;
        this.researchDays = researchDays;
        this.mineClRoot = mineClRoot;
    }
}
