/*
 * Binds a header layout of four views, root included, with no variables: mapBindings locates them
 * through viewsIdMap and HeaderBindingBase stores them. dirtyFlags is the only state;
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import db.ViewIds;

public class HeaderBinding extends HeaderBindingBase {

	public static final IncludedLayouts includedLayouts = null;
	public static final SparseIntArray viewsIdMap = new SparseIntArray();
	/**
	 * Starts with every bit set, so the binding counts as pending before the constructor's
	 * invalidateAll.
	 */
	public long dirtyFlags = -1L;

	// Maps each bound view id to its slot in the mapped bindings array
	static {
		viewsIdMap.put(ViewIds.name, 1);
		viewsIdMap.put(ViewIds.icon, 2);
		viewsIdMap.put(ViewIds.divider, 3);
	}

	public HeaderBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots: the root in slot 0 plus the three ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsIdMap));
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
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}

	public HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 becomes dividerView, slot 2 arrowView as an AppCompatImageView, slot 0 rootLayout
		// as a RelativeLayout, and slot 1 nameView; a wrong view type throws ClassCastException.
		super(bindingComponent, root, 0, (View) bindings[3], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]);
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

}
