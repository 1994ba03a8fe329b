/*
 * Gathers four string resource ids from com.mi.healthresearch.R as int constants, named title,
 * subtitle, summary and footer for their callers.
 */
package app.about.inject;

import com.mi.healthresearch.R;

public final class AboutStringRes {
    public static final int titleStringId=R.string.about_fitness_privacy_policy;
    public static final int subtitleStringId=R.string.about_fitness_term_of_use;
    public static final int summaryStringId=R.string.about_fitness_data_export_summary;
    public static final int footerStringId=R.string.about_footer;
}
