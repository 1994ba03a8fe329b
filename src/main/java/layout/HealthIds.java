/*
 * Nine fields, each named exactly like the layout whose R.layout id it holds, so a lookup by
 * resource name finds the id. res.HealthIds holds eight of these same layouts under letters.
 */
package layout;

import com.mi.healthresearch.R;

/**
 * The home module's layout ids under their resource names, as its binding mapper reads them.
 */
public final class HealthIds {
    public static final int health_am_blood_pressure_with_data_item_project = R.layout.health_am_blood_pressure_with_data_item_project;
    public static final int health_dynamic_blood_pressure_with_data_item_project = R.layout.health_dynamic_blood_pressure_with_data_item_project;
    public static final int health_fragment = R.layout.health_fragment;
    public static final int health_heart_with_data_item_project = R.layout.health_heart_with_data_item_project;
    public static final int health_item_project = R.layout.health_item_project;
    /**
     * health_no_data is the one layout here with no letter-named counterpart in res.HealthIds.
     */
    public static final int health_no_data = R.layout.health_no_data;
    public static final int health_sleep_research_item_project = R.layout.health_sleep_research_item_project;
    public static final int health_sleep_with_data_item_project = R.layout.health_sleep_with_data_item_project;
    public static final int health_sport_with_data_item_project = R.layout.health_sport_with_data_item_project;

    /**
     * Private, so this constant holder has no instances.
     */
    private HealthIds() {
    }
}
