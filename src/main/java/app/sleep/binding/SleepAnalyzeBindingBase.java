/*
 * Base binding holding the LinearLayout a subclass passes up as rootLayout, plus a mutable
 * viewModel that subclasses set through setVariable.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel;

public abstract class SleepAnalyzeBindingBase extends ViewDataBinding {
    public BelvaViaAnalyzeViewModel viewModel;

    public final LinearLayout rootLayout;

    public SleepAnalyzeBindingBase(final Object object, final View view, final int n, final LinearLayout rootLayout) {
        super(object, view, n);
        this.rootLayout = rootLayout;
    }

}
