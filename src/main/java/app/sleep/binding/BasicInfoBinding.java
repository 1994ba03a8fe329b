/*
 * Abstract binding base that holds a container layout and two text views, set once at
 * construction, for a concrete binding to fill from its mapped view array.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BasicInfoBinding extends ViewDataBinding {

    public final LinearLayout layoutContainer;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * The views are stored in parameter order; InfoRowBinding passes them from slots 1, 2 and 3 of
     * its bindings array.
     */
    public BasicInfoBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layoutContainer
            , TextView firstText
            , TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContainer = layoutContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
