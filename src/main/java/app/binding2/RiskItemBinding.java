package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.R;

/**
 * Views of the risk row (layout risk_item, merged into the view that hosts it): the level badge,
 * the numbered type and the suggestion.
 */
public final class RiskItemBinding {
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView suggestionText;

    private RiskItemBinding(ViewGroup root) {
        this.root = root;
        this.levelText = root.findViewById(R.id.risk_level_text);
        this.typeText = root.findViewById(R.id.risk_type_text);
        this.suggestionText = root.findViewById(R.id.risk_suggestion_text);
    }

    @NonNull
    public static RiskItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.risk_item, parent, attachToParent);
        return new RiskItemBinding(parent);
    }
}
