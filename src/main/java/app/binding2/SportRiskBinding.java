/*
 * Abstract binding holder for a sport-risk screen. It holds a title, the risk level text and icon,
 * the level and advice cards with their containers, and a nested SportNoDataBinding for the
 * included no-data layout. SportRiskBindingImpl supplies these from its mapped array, and the
 * constructor stores them after the ViewDataBinding setup.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.sport.view.SportRiskAdviceCardView;
import com.mi.zenvetor.sport.view.SportRiskLevelCardView;

public abstract class SportRiskBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adviceContainer;
    @NonNull
    public final LinearLayout levelContainer;
    /**
     * This is a child binding rather than a view. The subclass registers it and forwards its
     * lifecycle calls to it.
     */
    @NonNull
    public final SportNoDataBinding noDataInclude;
    @NonNull
    public final TextView riskLevelText;
    @NonNull
    public final LinearLayout riskContainer;
    @NonNull
    public final ImageView riskIcon;
    @NonNull
    public final SportRiskAdviceCardView adviceCard;
    @NonNull
    public final SportRiskLevelCardView levelCard;
    @NonNull
    public final TextView titleView;

    /**
     * SportRiskBindingImpl passes a local field count of 1, and that single field slot is used to
     * observe this included binding.
     */
    public SportRiskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, LinearLayout adviceContainer, LinearLayout levelContainer,
            SportNoDataBinding noDataInclude, TextView riskLevelText, LinearLayout riskContainer,
            ImageView riskIcon, SportRiskAdviceCardView adviceCard,
            SportRiskLevelCardView levelCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.adviceContainer = adviceContainer;
        this.levelContainer = levelContainer;
        this.noDataInclude = noDataInclude;
        this.riskLevelText = riskLevelText;
        this.riskContainer = riskContainer;
        this.riskIcon = riskIcon;
        this.adviceCard = adviceCard;
        this.levelCard = levelCard;
    }
}
