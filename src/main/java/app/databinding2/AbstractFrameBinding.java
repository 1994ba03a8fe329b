/*
 * Abstract data-binding base for a layout whose only exposed view is a FrameLayout, which
 * subclasses map and pass to the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameRoot;

    /**
     * The frame is stored as given. The first three arguments go straight to ViewDataBinding.
     */
    public AbstractFrameBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout) {
        super(obj, view, localFieldCount);
        this.frameRoot = frameLayout;
    }

}
