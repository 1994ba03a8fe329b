/*
 * Holds one ViewPager2 reference for the view_pager layout. The static inflate methods inflate
 * that layout through the data binding runtime and cast the result to this type.
 * ViewPagerOnlyBinding supplies the pager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {

    // views
    public final ViewPager2 viewPager;

    public ViewPagerBinding(Object bindingComponent, View root, int localFieldCount,
        ViewPager2 viewPager
) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPagerBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException when the binding made for view_pager is not a
        // ViewPagerBinding.
        return ((ViewPagerBinding)inflateInternal(inflater, res.LayoutRes.view_pager, root, attachToRoot, component));
    }

}
