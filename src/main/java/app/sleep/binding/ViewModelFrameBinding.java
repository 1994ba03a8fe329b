/*
 * Abstract binding base holding a frame layout and a mutable SleepViewModel reference; the model
 * starts null and is set by subclasses such as ConstraintFrameBinding through setViewModel.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.viewmodel.SleepViewModel;

public abstract class ViewModelFrameBinding extends ViewDataBinding {

    public SleepViewModel mViewModel;
    public final FrameLayout frameContainer;

    public ViewModelFrameBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }
}
