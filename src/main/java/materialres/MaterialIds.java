package materialres;

import com.mi.healthresearch.R;

/**
 * Ids of Material components' own views.
 */
public final class MaterialIds {
    /** the container of a BottomSheetDialog's content. */
    public static final int bottomSheet = R.id.design_bottom_sheet;

    private MaterialIds() {
    }
}
