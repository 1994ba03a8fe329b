/*
 * Data-binding base for the main screen layout, exposing its content frame and tab bar as final
 * views set in the constructor and holding a MainViewModel that stays null until a caller sets it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.mi.research.main.MainViewModel;

public abstract class MainLayoutBindingBase extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;
    @androidx.annotation.NonNull
	public final TabLayout tabLayout;

    @Nullable
	public MainViewModel viewModel;


	public MainLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
		this.contentFrame = contentFrame;
		this.tabLayout = tabLayout;
    }

}
