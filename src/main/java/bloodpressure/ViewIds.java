/*
 * Names the calibration page's action view and its tip views as resource ids for lookup.
 */
package bloodpressure;

/**
 * View ids of the calibration page (layout fragment_calibrate).
 */
public final class ViewIds {
    public static final int calibrateAction = R.id.calibrate_action;
    /**
     * There are six tip views, 0 to 5, but only five tip-action views, 0 to 4.
     */
    public static final int tip0 = R.id.tip0;
    public static final int tip1 = R.id.tip1;
    public static final int tip2 = R.id.tip2;
    public static final int tip3 = R.id.tip3;
    public static final int tip4 = R.id.tip4;
    public static final int tip5 = R.id.tip5;
    public static final int tipAction0 = R.id.tip_action0;
    public static final int tipAction1 = R.id.tip_action1;
    public static final int tipAction2 = R.id.tip_action2;
    public static final int tipAction3 = R.id.tip_action3;
    public static final int tipAction4 = R.id.tip_action4;

    private ViewIds() {
    }
}
