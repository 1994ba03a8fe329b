/*
 * Gathers view ids under field names equal to their resource names, so code can refer to them
 * through this class; they cover containers and the recycler view, the empty text, icons and
 * images, and the title, subtitle, label, value, unit and hint texts along with the primary,
 * secondary and tertiary texts.
 */
package db;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int container = R.id.container;
    public static final int divider = R.id.divider;
    public static final int emptyText = R.id.emptyText;
    public static final int hint = R.id.hint;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int itemLayout = R.id.itemLayout;
    public static final int label = R.id.label;
    public static final int name = R.id.name;
    public static final int primaryText = R.id.primaryText;
    public static final int recyclerView = R.id.recyclerView;
    public static final int secondaryText = R.id.secondaryText;
    public static final int subtitle = R.id.subtitle;
    public static final int tagContainer = R.id.tagContainer;
    public static final int tertiaryText = R.id.tertiaryText;
    public static final int title = R.id.title;
    public static final int unit = R.id.unit;
    public static final int value = R.id.value;
}
