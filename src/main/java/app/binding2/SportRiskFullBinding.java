/*
 * Abstract binding holder for a variant of the sport-risk layout with a ConstraintLayout root and
 * no title view. It holds the risk level text and icon, the level and advice cards, their
 * containers, and a nested SportNoDataBinding for the no-data include. SportRiskFullBindingImpl
 * passes these in, root included, and the constructor stores them after the ViewDataBinding setup.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.sport.view.SportRiskAdviceCardView;
import com.mi.zenvetor.sport.view.SportRiskLevelCardView;

public abstract class SportRiskFullBinding extends ViewDataBinding {
    /**
     * Unlike in SportRiskBinding, the root view is exposed here as a field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout adviceContainer;
    @NonNull
    public final LinearLayout levelContainer;
    /**
     * Nested binding for the included layout; the subclass observes it as local field 0.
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

    public SportRiskFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, LinearLayout adviceContainer, LinearLayout levelContainer,
            SportNoDataBinding noDataInclude, TextView riskLevelText, LinearLayout riskContainer,
            ImageView riskIcon, SportRiskAdviceCardView adviceCard,
            SportRiskLevelCardView levelCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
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
