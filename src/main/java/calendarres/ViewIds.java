package calendarres;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int fragment_container = R.id.fragment_container;

    private ViewIds() {
    }
}
