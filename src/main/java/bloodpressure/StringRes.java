/*
 * Gives short names to the calibration page's strings as resource ids: the title, the start and
 * next buttons, five tip-action texts, and the texts of a dialog.
 */
package bloodpressure;

/**
 * Strings of the calibration page.
 */
public final class StringRes {
    public static final int calibrateTitle = R.string.calibrate_title;
    public static final int calibrateStart = R.string.calibrate_start;
    public static final int calibrateNext = R.string.calibrate_next;
    /**
     * The action strings are numbered 0 to 4, one fewer than the tip views 0 to 5 in ViewIds.
     */
    public static final int calibrateTipAction0 = R.string.calibrate_tip_action_0;
    public static final int calibrateTipAction1 = R.string.calibrate_tip_action_1;
    public static final int calibrateTipAction2 = R.string.calibrate_tip_action_2;
    public static final int calibrateTipAction3 = R.string.calibrate_tip_action_3;
    public static final int calibrateTipAction4 = R.string.calibrate_tip_action_4;
    /**
     * The title, message and two button labels of one dialog.
     */
    public static final int calibrateDialogTitle = R.string.calibrate_dialog_title;
    public static final int calibrateDialogMessage = R.string.calibrate_dialog_message;
    public static final int calibrateDialogPositive = R.string.calibrate_dialog_positive;
    public static final int calibrateDialogNegative = R.string.calibrate_dialog_negative;

    private StringRes() {
    }
}
