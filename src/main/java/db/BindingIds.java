/*
 * Layout resource ids for the record pages, each given under a descriptive name and under its
 * resource name; LAYOUT_RECORD_LIST and shared_fitness_fragment_all_record_page name the same
 * layout, as do item and shared_layout_data_title_view.
 */
package db;

import com.mi.healthresearch.R;

public final class BindingIds {
    public static final int LAYOUT_RECORD_LIST = R.layout.shared_fitness_fragment_all_record_page;
    public static final int item = R.layout.shared_layout_data_title_view;
    public static final int shared_fitness_fragment_all_record_page = R.layout.shared_fitness_fragment_all_record_page;
    public static final int shared_fitness_layout_expandable_common_data = R.layout.shared_fitness_layout_expandable_common_data;
    public static final int shared_fitness_layout_expandable_common_header = R.layout.shared_fitness_layout_expandable_common_header;
    public static final int shared_layout_data_title_view = R.layout.shared_layout_data_title_view;
}
