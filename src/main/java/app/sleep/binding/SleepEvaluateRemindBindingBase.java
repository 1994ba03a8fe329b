/*
 * Base binding holding five views a subclass resolves, an inner LinearLayout, a switch view and
 * three card views, as final fields, plus a mutable viewModel the subclass sets through
 * setVariable.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.viewmodel.BelvaViaEvaluateRemindVM;
import com.xiaomi.fitness.widget.FeatureItemSwitchView;
import com.xiaomi.fitness.widget.view.CardStyleSetView;

public abstract class SleepEvaluateRemindBindingBase extends ViewDataBinding {
    public BelvaViaEvaluateRemindVM viewModel;

    public final LinearLayout rootLayout;

    public final CardStyleSetView cardFirst;

    public final FeatureItemSwitchView switchView;

    public final CardStyleSetView cardSecond;

    public final CardStyleSetView cardThird;

    /**
     * Parameter position alone decides each field, and the three card parameters share a type, so
     * a subclass must pass the views in exactly this sequence.
     */
    public SleepEvaluateRemindBindingBase(final Object object, final View view, final int n, final LinearLayout rootLayout, final CardStyleSetView cardFirst, final FeatureItemSwitchView switchView, final CardStyleSetView cardSecond, final CardStyleSetView cardThird) {
        super(object, view, n);
        this.rootLayout = rootLayout;
        this.cardFirst = cardFirst;
        this.switchView = switchView;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
    }
}
