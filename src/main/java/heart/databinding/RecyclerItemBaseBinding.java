/*
 * Abstract data binding base that exposes one miuix RecyclerView; the concrete subclass passes in
 * the root view, the local field count and the list.
 */
package heart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import miuix.recyclerview.widget.RecyclerView;

/**
 * Holds the supported devices list of hospital_heart_supported_devices_activity.
 */
public abstract class RecyclerItemBaseBinding extends ViewDataBinding {
    public final RecyclerView summaryListView;

    public RecyclerItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView summaryListView) {
        super(bindingComponent, root, localFieldCount);
        this.summaryListView = summaryListView;
    }
}
