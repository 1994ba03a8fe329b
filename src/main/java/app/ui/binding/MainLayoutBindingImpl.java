/*
 * Binds the main layout: a LinearLayout root holding a content frame and a tab bar, plus one
 * MainViewModel variable. The static id map tells mapBindings which slot of the bound-view array
 * each child takes, and the constructor splits that array between the base fields and rootLayout.
 * Setting the view model only stores it, and executeBindings just clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.mi.research.main.MainViewModel;

import app.main.IdResIds;

public class MainLayoutBindingImpl extends MainLayoutBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings() reports pending changes until executeBindings() sets it to 0.
     */
    public long mDirtyFlags = -1;

	@androidx.annotation.NonNull
	public final LinearLayout rootLayout;

    public MainLayoutBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 slots: index 0 holds the root, and the id map below fills 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundView) {
        // Indexes must match the static map, 1 for the content frame and 2 for the tab bar, or
        // these casts fail.
        super(bindingComponent, root, 0, (FrameLayout) boundView[1], (TabLayout) boundView[2]
            );
        this.rootLayout = (LinearLayout) boundView[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        // Maps each child's view id to its slot; the root has no entry because the constructor
        // reads it from slot 0.
        sViewsWithIds.put(IdResIds.contentFrame, 1);
        sViewsWithIds.put(IdResIds.tabLayout, 2);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 2 before requestRebind() is called, so hasPendingBindings() returns true until executeBindings() resets it to
            // 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (app.main.ConstantValues.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	public void setViewModel(@Nullable MainViewModel viewModel) {
		// Stores the model without changing the dirty flag or requesting a rebind, so nothing on
		// screen changes from this call alone.
		this.viewModel = viewModel;
	}

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
