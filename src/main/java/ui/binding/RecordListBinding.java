package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

import db.ViewIds;

public class RecordListBinding extends RecordListBindingBase {

	/**
	 * There are no included layouts, so mapBindings receives null here.
	 */
	public static final IncludedLayouts includedLayouts = null;
	public static final SparseIntArray viewsIdMap = new SparseIntArray();

	public final ConstraintLayout rootLayout;
	/**
	 * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() runs. The constructor then
	 * sets it to 1 through invalidateAll().
	 */
	public long dirtyFlags = -1L;

	// Maps each bound view id to its slot in the mapped bindings array
	static {
		viewsIdMap.put(ViewIds.title, 1);
		viewsIdMap.put(ViewIds.container, 2);
		viewsIdMap.put(ViewIds.subtitle, 3);
		viewsIdMap.put(ViewIds.recyclerView, 4);
		viewsIdMap.put(ViewIds.emptyText, 5);
	}

	public RecordListBinding(DataBindingComponent bindingComponent, View root) {
		// The count 6 sizes the bindings array: slot 0 for the root plus the five ids above. It
		// must stay one more than the highest slot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsIdMap));
	}

	/**
	 * Clears every dirty bit, so hasPendingBindings() returns false until invalidateAll() marks the binding again.
	 */
	@Override
	public void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}
		return;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}

		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 1L;
		}
		this.requestRebind();
		return;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}

	public RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast index must match that view's slot in viewsIdMap, not the parameter order. For
		// example, recyclerView comes from slot 4 and emptyView from slot 5.
		super(bindingComponent, root, 0, (TextView) bindings[1], (RelativeLayout) bindings[2], (MoreRecyclerView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Slot 0 is the root layout, which has no id entry. Its tag is cleared before setRootTag
		// links the root to this binding.
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

}
