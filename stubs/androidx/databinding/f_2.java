// Stand-in for the data binding runtime's DataBindingUtil under its renamed name (not served by any registry).
package androidx.databinding;

import android.view.View;

/** The renamed entry points of {@link DataBindingUtil}. */
public final class f_2 {
    private f_2() {
    }

    /** {@link DataBindingUtil#getDefaultComponent()}. */
    public static DataBindingComponent i() {
        return DataBindingUtil.getDefaultComponent();
    }

    /** {@link DataBindingUtil#getBinding(View)}. */
    public static <T extends ViewDataBinding> T h(View view) {
        return DataBindingUtil.getBinding(view);
    }
}
