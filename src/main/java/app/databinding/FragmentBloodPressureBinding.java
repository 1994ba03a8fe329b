/*
 * Exposes the nine views of the blood pressure screen as final fields. They are the swipe refresh
 * and nested scroll containers, the tab layout, the title bar, a content column, and the card,
 * calibration, supported devices and sort views. A subclass such as ScrollBloodPressureBinding
 * finds these views and supplies them through the constructor. The static inflate methods create
 * the binding from the fragment_blood_pressure layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.bloodpressure.base.BPTitleBarAlphaView;
import com.mi.zenvetor.bloodpressure.view.BloodPressureCardView;
import com.mi.zenvetor.bloodpressure.view.SupportedDevicesView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodpressureCalibrationView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public abstract class FragmentBloodPressureBinding extends ViewDataBinding {

    // views
    public final UnsensibleBloodpressureCalibrationView calibrationView;
    public final BloodPressureCardView bloodPressureCard;
    public final SupportedDevicesView supportedDevicesView;
    public final HealthFiterSortView sortView;
    public final LinearLayout contentLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final BPTitleBarAlphaView titleBar;

    /**
     * Parameter order differs from field order: calibrationView is taken last, although it is
     * declared first among the fields. A subclass must match this signature, not the field list.
     */
    public FragmentBloodPressureBinding(Object bindingComponent, View root, int localFieldCount,
        BloodPressureCardView bloodPressureCard,
        SupportedDevicesView supportedDevicesView,
        HealthFiterSortView sortView,
        LinearLayout contentLayout,
        SwipeRefreshLayout swipeRefreshLayout,
        NestedScrollView scrollView,
        TabLayout tabLayout,
        BPTitleBarAlphaView titleBar,
        UnsensibleBloodpressureCalibrationView calibrationView
) {
        super(bindingComponent, root, localFieldCount);
        this.bloodPressureCard = bloodPressureCard;
        this.supportedDevicesView = supportedDevicesView;
        this.sortView = sortView;
        this.contentLayout = contentLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.calibrationView = calibrationView;
    }

    public static FragmentBloodPressureBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Short form for callers without a component. DataBindingUtil's default component is
        // passed on, and it is null if never set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBloodPressureBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast throws
        // ClassCastException if that binding does not extend this class.
        return ((FragmentBloodPressureBinding)inflateInternal(inflater, res.LayoutRes.fragment_blood_pressure, root, attachToRoot, component));
    }

}
