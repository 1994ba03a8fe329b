/*
 * Eight home layout ids under letters a to i, with no f. layout.HealthIds holds the same eight
 * under their resource names, plus health_no_data, which has no letter here.
 */
package res;

import com.mi.healthresearch.R;

public final class HealthIds {
    public static final int a = R.layout.health_am_blood_pressure_with_data_item_project;
    public static final int b = R.layout.health_dynamic_blood_pressure_with_data_item_project;
    public static final int c = R.layout.health_fragment;
    public static final int d = R.layout.health_heart_with_data_item_project;
    public static final int e = R.layout.health_item_project;
    public static final int g = R.layout.health_sleep_research_item_project;
    public static final int h = R.layout.health_sleep_with_data_item_project;
    public static final int i = R.layout.health_sport_with_data_item_project;

    private HealthIds() {
    }
}
