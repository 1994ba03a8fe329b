/*
 * Binds an image item layout: a text, an image and a view inside a RelativeLayout root, passed on
 * to ImageTitleItemBinding. mapBindings fills 4 slots, with the root at 0 and the three id-mapped
 * views at 1 to 3. The dirty flag starts set and is cleared by executeBindings; no data is bound.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeartItemImageBinding extends ImageTitleItemBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(res.IdRes.imageItemText, 1);
    viewsWithIds.put(res.IdRes.imageItemImage, 2);
    viewsWithIds.put(res.IdRes.imageItemView, 3);
  }

  public long mDirtyFlags = -1L;

  public HeartItemImageBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: root plus the three views listed in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  public HeartItemImageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order. imageItemView from slot 3 comes first, then
    // the image from slot 2, the root RelativeLayout from slot 0 and the text from slot 1.
    super(bindingComponent, root, 0, (android.view.View) bindings[3],
        (androidx.appcompat.widget.AppCompatImageView) bindings[2],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.TextView) bindings[1]
      );
    // contentLayout is a field inherited from ImageTitleItemBinding; its tag is cleared before
    // setRootTag runs.
    this.contentLayout.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for every id and keeps nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
