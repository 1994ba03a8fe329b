package res;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int fragmentContainer = R.id.fragment_container;
}
