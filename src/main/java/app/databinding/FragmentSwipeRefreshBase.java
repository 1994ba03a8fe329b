/*
 * Holds typed references to the views of the swipe refresh screen: a SwipeRefreshLayout, three
 * NestedScrollViews, a tab layout, a title bar, a sort view and a supported devices view.
 * FragmentSwipeRefreshBinding finds them and passes them in. The inflate methods build a binding
 * from fragment_swipe_refresh and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mi.zenvetor.bloodpressure.base.BPTitleBarAlphaView;
import com.mi.zenvetor.bloodpressure.view.SupportedDevicesView;
import com.xiaomi.fitness.baseui.view.HealthFiterSortView;

public abstract class FragmentSwipeRefreshBase extends ViewDataBinding {

    // views
    public final NestedScrollView scrollViewOne;
    public final SupportedDevicesView supportedDevicesView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollViewTwo;
    public final HealthFiterSortView sortView;
    public final NestedScrollView scrollViewThree;
    public final TabLayout tabLayout;
    public final BPTitleBarAlphaView titleBar;

    /**
     * The three scroll views share one type, so only their position tells them apart. The fourth,
     * fifth and eighth view arguments become scrollViewOne, scrollViewTwo and scrollViewThree. No
     * argument is checked, so a view that was not found leaves its field null.
     */
    public FragmentSwipeRefreshBase(Object bindingComponent, View root, int localFieldCount,
        SupportedDevicesView supportedDevicesView,
        HealthFiterSortView sortView,
        SwipeRefreshLayout swipeRefreshLayout,
        NestedScrollView scrollViewOne,
        NestedScrollView scrollViewTwo,
        TabLayout tabLayout,
        BPTitleBarAlphaView titleBar,
        NestedScrollView scrollViewThree
) {
        super(bindingComponent, root, localFieldCount);
        this.supportedDevicesView = supportedDevicesView;
        this.sortView = sortView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.scrollViewOne = scrollViewOne;
        this.scrollViewTwo = scrollViewTwo;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.scrollViewThree = scrollViewThree;
    }

    public static FragmentSwipeRefreshBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSwipeRefreshBase inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever binding inflateInternal returns for fragment_swipe_refresh. A mismatched
        // type throws ClassCastException.
        return ((FragmentSwipeRefreshBase)inflateInternal(inflater, res.LayoutRes.fragment_swipe_refresh, root, attachToRoot, component));
    }

}
