/*
 * Re-exports the CardStyleSetView styleable array and four attribute indices into it, for reading
 * a TypedArray; title, subTitle and showRightIcon map to cardTitle, cardSubtitle and
 * rightIconVisible.
 */
package app.mine;

import com.mi.healthresearch.R;

public final class StyleableAttrs {
    public static final int[] CardStyleSetView = R.styleable.CardStyleSetView;
    public static final int CardStyleSetView_title = R.styleable.CardStyleSetView_cardTitle;
    public static final int CardStyleSetView_subTitle = R.styleable.CardStyleSetView_cardSubtitle;
    public static final int CardStyleSetView_showRightIcon = R.styleable.CardStyleSetView_rightIconVisible;
    public static final int CardStyleSetView_leftIcon = R.styleable.CardStyleSetView_leftIcon;
}
