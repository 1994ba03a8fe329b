/*
 * Maps nine views of device_fragment into fields when constructed and holds a DeviceViewModel
 * handed in through setVariable. The view model is kept in mViewModel only: executeBindings writes
 * nothing to the views, hasPendingBindings always answers false and invalidateAll just requests a
 * rebind.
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
 * Binding of device_fragment: the "add device" header, the connected device header and the list of
 * products that support research.
 */
public class DeviceFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id fixes its view's slot in the bindings array, 1 to 8; slot 0 is the root, so
        // mapBindings is asked for 9 entries.
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.addDevice, 2);
        sViewsWithIds.put(R.id.llTitleDevice, 3);
        sViewsWithIds.put(R.id.deviceImage, 4);
        sViewsWithIds.put(R.id.productName, 5);
        sViewsWithIds.put(R.id.deviceStatus, 6);
        sViewsWithIds.put(R.id.titleTv, 7);
        sViewsWithIds.put(R.id.devicesListRv, 8);
    }

    public final LinearLayout deviceRoot;
    public final LinearLayout llTitle;
    public final TextView addDevice;
    public final LinearLayout llTitleDevice;
    public final ImageView deviceImage;
    public final TextView productName;
    public final TextView deviceStatus;
    public final TextView titleTv;
    public final RecyclerView devicesListRv;

    public DeviceViewModel mViewModel;

    public DeviceFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DeviceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deviceRoot = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag then stores this binding on it.
        this.deviceRoot.setTag(null);
        this.llTitle = (LinearLayout) bindings[1];
        this.addDevice = (TextView) bindings[2];
        this.llTitleDevice = (LinearLayout) bindings[3];
        this.deviceImage = (ImageView) bindings[4];
        this.productName = (TextView) bindings[5];
        this.deviceStatus = (TextView) bindings[6];
        this.titleTv = (TextView) bindings[7];
        this.devicesListRv = (RecyclerView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the id from DeviceLayoutIds.viewModel is taken; any other id returns false, telling
        // the caller this binding has no such variable.
        if (device.DeviceLayoutIds.viewModel == variableId) {
            // A value that is not a DeviceViewModel fails the cast with ClassCastException; null
            // is stored as is.
            mViewModel = (DeviceViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so none marks the binding dirty.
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
