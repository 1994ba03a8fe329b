/*
 * Binds a layout of seven views, root included, with no variables: the view constructor maps them
 * through viewsIdMap and hands them to FlexTagsBindingBase. Only dirtyFlags is tracked.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import db.ViewIds;

public class FlexTagsBinding extends FlexTagsBindingBase {

	public static final IncludedLayouts includedLayouts = null;
	public static final SparseIntArray viewsIdMap = new SparseIntArray();
	/**
	 * All bits are set at start, so bindings count as pending even before the constructor's
	 * invalidateAll.
	 */
	public long dirtyFlags = -1L;

	// Maps each bound view id to its slot in the mapped bindings array
	static {
		viewsIdMap.put(ViewIds.hint, 1);
		viewsIdMap.put(ViewIds.tagContainer, 2);
		viewsIdMap.put(ViewIds.unit, 3);
		viewsIdMap.put(ViewIds.label, 4);
		viewsIdMap.put(ViewIds.value, 5);
		viewsIdMap.put(ViewIds.icon, 6);
	}

	public FlexTagsBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills seven slots: slot 0 is the root, and slots 1 to 6 follow viewsIdMap.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsIdMap));
	}

	/**
	 * Clears every dirty bit, so hasPendingBindings() returns false until invalidateAll() runs again.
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
		// There are no observable fields, so no change ever triggers a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}

	public FlexTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must match its slot, for example slot 2 as FlexboxLayout and slot 0 as
		// LinearLayout, or construction throws ClassCastException.
		super(bindingComponent, root, 0, (FlexboxLayout) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
		this.infoLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

}
