/*
 * Names the layout ids of the health cards with data, covering blood pressure, heart, sleep and
 * sport items.
 */
package resources;

import com.mi.healthresearch.R;

public final class HealthIds {
    public static final int bloodPressureCard = R.layout.health_am_blood_pressure_with_data_item_project;
    public static final int bloodPressureSummary = R.layout.health_dynamic_blood_pressure_with_data_item_project;
    public static final int heartHealthCard = R.layout.health_heart_with_data_item_project;
    /**
     * This is the sleep research item layout, unlike sleepCard below, which is the sleep with-data
     * layout.
     */
    public static final int sleepHealthCard = R.layout.health_sleep_research_item_project;
    public static final int sleepCard = R.layout.health_sleep_with_data_item_project;
    /**
     * runningInjuryCard holds the sport with-data layout id.
     */
    public static final int runningInjuryCard = R.layout.health_sport_with_data_item_project;

    private HealthIds() {
    }
}
