package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a container and one label; CardRowBinding passes its root as the container.
 */
public abstract class SimpleRowBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView label;

    public SimpleRowBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }
}
