/*
 * Ties the health screen's refresh layout, project list and included empty-card binding to a
 * HealthViewModel. setViewModel marks the model dirty and requests a rebind; executeBindings then
 * hands the list the model's source, items, adapter and holder factory, and also runs the included
 * binding. Invalidation, pending-binding checks and the lifecycle owner are all passed on to that
 * child binding.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.recycler.BindingAdapters;

import com.mi.research.health.HealthViewModel;

import com.mi.healthresearch.R;

/**
 * Binding of health_fragment: the project cards in a pull-to-refresh list, and the empty view
 * (health_no_data) over it. The view model gives the list its adapter, item layouts and items.
 */
public class HealthFragmentBinding extends ViewDataBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots: root 0, refresh layout 1, list 2, included empty view 3.
        sIncludes = new IncludedLayouts(4);
        // Registers health_no_data as included in the root (index 0), so mapBindings builds its
        // binding into slot 3 instead of a plain view.
        sIncludes.setIncludes(0, new String[] {"health_no_data"},
                new int[] {3}, new int[] {R.layout.health_no_data});
        sViewsWithIds = new SparseIntArray();
        // These two views are found by their ids rather than by binding tags.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.projectList, 2);
    }

    public final FrameLayout mboundView0;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView projectList;
    public final CardBinding noData;

    public HealthViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public HealthFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public HealthFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.projectList = (RecyclerView) bindings[2];
        this.noData = (CardBinding) bindings[3];
        // Registers noData as a child so it is bound and tracked along with this binding.
        setContainedBinding(this.noData);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (res.BindingVariables.i == variableId) {
            setViewModel((HealthViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(HealthViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(res.BindingVariables.i);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts as pending here.
        return noData.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind also redraws the empty card.
        noData.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so both bindings share one lifecycle.
        noData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HealthViewModel viewModel = mViewModel;
        // With a null view model the list is left untouched, with no adapter set or cleared. For
        // example, setViewModel right after construction leaves flags at 0x3, so the adapter is
        // set on the next pass.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            BindingAdapters.setAdapter(projectList, viewModel.getProjectSource(), viewModel.getProjectItems(),
                    viewModel.getAdapter(), viewModel.getViewHolderFactory(), null);
        }
        // Runs whatever the dirty flags are, so the child binds its own pending changes on each
        // pass.
        executeBindingsOn(noData);
    }
}
