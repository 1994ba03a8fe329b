/*
 * Holds a font resource id, R.font.value_text, under the name highlight.
 */
package resources;

import com.mi.healthresearch.R;

public final class TextColorIds {
    public static final int highlight = R.font.value_text;
}
