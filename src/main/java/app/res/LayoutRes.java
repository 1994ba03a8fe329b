/*
 * Layout ids for report details, guide pages, product list and schedule items, and the privacy
 * link activity, change dialog and fragment; activity_dynamic_report_details reads
 * hospital_bloodpressure_dynamic_details.
 */
package app.res;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int activity_dynamic_report_details = R.layout.hospital_bloodpressure_dynamic_details;
    public static final int guide_page = R.layout.guide_page;
    public static final int product_list_item = R.layout.product_list_item;
    public static final int schedule_view_item = R.layout.schedule_view_item;
    public static final int activityPrivacyLink = R.layout.onboarding_activity_privacylink;
    public static final int privacyDialog = R.layout.dialog_privacy_change;
    public static final int privacyFragment = R.layout.onboarding_fragment_privacy;

    private LayoutRes() {
    }
}
