/*
 * Maps five views of device_info_fragment into fields and keeps a DeviceViewModel given through
 * setVariable in mViewModel. executeBindings writes nothing to the views, hasPendingBindings
 * always answers false and invalidateAll only requests a rebind.
 */
package devicebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.research.device.DeviceViewModel;

import com.mi.healthresearch.R;

/**
 * Binding of device_info_fragment: the title bar with its back button, the product picture and the
 * research projects the product supports.
 */
public class DeviceInfoFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 of the bindings array; the root takes slot 0, so mapBindings is asked for 5
        // entries.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.topTitle, 2);
        sViewsWithIds.put(R.id.headshot, 3);
        sViewsWithIds.put(R.id.projectListRv, 4);
    }

    public final LinearLayout deviceInfoRoot;
    public final ImageView back;
    public final TextView topTitle;
    public final ImageView headshot;
    public final RecyclerView projectListRv;

    public DeviceViewModel mViewModel;

    public DeviceInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DeviceInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deviceInfoRoot = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, before setRootTag attaches this binding to it.
        this.deviceInfoRoot.setTag(null);
        this.back = (ImageView) bindings[1];
        this.topTitle = (TextView) bindings[2];
        this.headshot = (ImageView) bindings[3];
        this.projectListRv = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the id from DeviceLayoutIds.viewModel and returns false for any other, so
        // the caller can tell the variable was not taken.
        if (device.DeviceLayoutIds.viewModel == variableId) {
            // Anything but a DeviceViewModel or null throws ClassCastException here.
            mViewModel = (DeviceViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field changes are observed; each one is reported as not handled.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
