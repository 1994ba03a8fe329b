package bloodpressure;

/**
 * Layouts of the blood pressure pages named through this holder.
 */
public final class LayoutRes {
    public static final int fragmentCalibrate = R.layout.fragment_calibrate;

    private LayoutRes() {
    }
}
