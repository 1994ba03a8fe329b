/*
 * Names three sleep title strings (informed consent, privacy management and questionnaire
 * evaluation), with field names that drop the sleep_ prefix of the ids.
 */
package sleepmodule;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int informed_consent_title = R.string.sleep_informed_consent_title;
    public static final int privacy_management_title = R.string.sleep_privacy_management_title;
    public static final int questionnaire_evaluation_title = R.string.sleep_questionnaire_evaluation_title;
}
