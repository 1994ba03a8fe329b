package app.sleep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mi.healthresearch.R;
import com.mi.sleep_research.view.SupportedDevicesView;

/**
 * Sleep detail page (layout sleep_detail): the page with title bar, tabs, child container and
 * scroll view (rootLayout), the study cards (cardContainer) and the supported devices.
 */
public class SleepDetailBinding {
    private final View root;
    public final LinearLayout rootLayout;
    public final LinearLayout cardContainer;
    public final SupportedDevicesView supportedDevicesView;

    private SleepDetailBinding(View root) {
        this.root = root;
        rootLayout = root.findViewById(R.id.root_layout);
        cardContainer = root.findViewById(R.id.card_container);
        supportedDevicesView = root.findViewById(R.id.supported_devices_view);
    }

    public View getRoot() {
        return root;
    }

    public static SleepDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sleep_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SleepDetailBinding(root);
    }
}
