package res;

import com.mi.healthresearch.R;

public final class DrawableRes {
    public static final int checkbox_checked = R.drawable.checkbox_checked;
    public static final int checkbox_unchecked = R.drawable.checkbox_unchecked;

    private DrawableRes() {
    }
}
