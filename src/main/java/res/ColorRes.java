/*
 * Five color ids. ABNORMAL, NORMAL and WARNING name fibrillation_color, normal_color and
 * heart_rhythm_warning_color by role, while the two backgrounds keep their resource names.
 */
package res;

import com.mi.healthresearch.R;

public final class ColorRes {
    public static final int ABNORMAL = R.color.fibrillation_color;
    public static final int NORMAL = R.color.normal_color;
    public static final int WARNING = R.color.heart_rhythm_warning_color;
    public static final int informed_consent_background = R.color.informed_consent_background;
    public static final int privacy_management_background = R.color.privacy_management_background;

    private ColorRes() {
    }
}
