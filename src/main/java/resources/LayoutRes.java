/*
 * Names three layout ids: the expandable record item, the double-line chart item and the calibrate
 * card. The class cannot be instantiated.
 */
package resources;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int bloodPressureItem = R.layout.layout_expandable_record_data;
    public static final int chart = R.layout.hospital_bloodpressure_double_line_chart_item;
    public static final int listItem = R.layout.unsensible_blood_pressure_calibrate_card;

    private LayoutRes() {
    }
}
