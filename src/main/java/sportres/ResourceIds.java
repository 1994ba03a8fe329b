package sportres;

import com.mi.healthresearch.R;

public final class ResourceIds {
    public static final int health_sport_risk_advicel_card = R.layout.health_sport_risk_advicel_card;
    public static final int sport_risk_level_card = R.layout.sport_risk_level_card;

    private ResourceIds() {
    }
}
