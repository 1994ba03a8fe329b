/*
 * Two dimension ids for picker text: the highlight size and the hint size.
 */
package res;

import com.mi.healthresearch.R;

public final class PickerDimens {
    public static final int TEXT_SIZE_HIGHLIGHT = R.dimen.picker_text_size_highlight;
    public static final int TEXT_SIZE_HINT = R.dimen.picker_text_size_hint;
}
