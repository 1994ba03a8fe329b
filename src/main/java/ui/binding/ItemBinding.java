/*
 * Binds an item layout of six views with no variables: mapBindings finds them through viewsIdMap,
 * ItemBindingBase keeps five of them, and the FrameLayout root stays here as rootLayout2.
 * dirtyFlags is the only state; invalidateAll sets it and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import db.ViewIds;

public class ItemBinding extends ItemBindingBase {

	public static final IncludedLayouts includedLayouts = null;
	public static final SparseIntArray viewsIdMap = new SparseIntArray();
	public long dirtyFlags = -1L;
	/**
	 * The root from slot 0, separate from the base's rootLayout, which is the LinearLayout in slot
	 * 1.
	 */
	public final FrameLayout rootLayout2;

	// Maps each bound view id to its slot in the mapped bindings array
	static {
		viewsIdMap.put(ViewIds.itemLayout, 1);
		viewsIdMap.put(ViewIds.tertiaryText, 2);
		viewsIdMap.put(ViewIds.image, 3);
		viewsIdMap.put(ViewIds.primaryText, 4);
		viewsIdMap.put(ViewIds.secondaryText, 5);
	}

	public ItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsIdMap));
	}

	/**
	 * There is nothing to bind, so this only clears dirtyFlags, and hasPendingBindings then
	 * returns false.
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

	public ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots map as 1 to rootLayout, 3 to imageView, 4 to primary, 5 to secondary and 2 to
		// tertiary; a wrong view type throws ClassCastException.
		super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
		this.rootLayout2 = (FrameLayout) bindings[0];
		this.rootLayout2.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

}
