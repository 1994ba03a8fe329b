/*
 * Gives three R.layout ids shorter aliases; the private constructor keeps the holder from being
 * instantiated.
 */
package app;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int itemBloodPressure = R.layout.hospital_bloodpressure_dynamic_info_card;
    public static final int reportItem = R.layout.unsensible_blood_pressure_title_view;
    public static final int unsensibleBloodPressure = R.layout.unsensible_bloodpressure_calibration_view;

    private LayoutRes() {
    }
}
