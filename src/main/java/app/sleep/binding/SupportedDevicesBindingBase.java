/*
 * Base binding keeping two LinearLayout containers and a SupportedDevicesView from a subclass's
 * layout as final fields, assigned once.
 */
package app.sleep.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mi.sleep_research.view.SupportedDevicesView;

public abstract class SupportedDevicesBindingBase extends ViewDataBinding {
    public final LinearLayout topContainer;

    public final SupportedDevicesView devicesView;

    public final LinearLayout bottomContainer;

    /**
     * topContainer and bottomContainer share a type, so the argument order alone decides which
     * container each field holds.
     */
    public SupportedDevicesBindingBase(final Object object, final View view, final int n, final LinearLayout topContainer, final SupportedDevicesView devicesView, final LinearLayout bottomContainer) {
        super(object, view, n);
        this.topContainer = topContainer;
        this.devicesView = devicesView;
        this.bottomContainer = bottomContainer;
    }

}
