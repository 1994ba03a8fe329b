/*
 * Binds the titleBar layout: a LinearLayout root, kept in contentLayout, containing a
 * DataTitleBarView at slot 1 and a FrameLayout at slot 2. The first constructor maps the tree into
 * three slots. The second passes slots 2 and 1 to TitleBarBinding in its frameLayout, titleBarView
 * order, then clears the root's tag, registers the root and calls invalidateAll(). Rebinds only
 * clear dirtyFlags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.xiaomi.fitness.baseui.calendar.view.DataTitleBarView;

import app.sleep.ViewIds;

public class TitleBarBindingImpl extends TitleBarBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.titleBarView, 1);
    sViewsWithIds.put(ViewIds.frameLayout, 2);
  }

  // views
  public final LinearLayout contentLayout;

  public long dirtyFlags = -1;

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (DataTitleBarView) bindings[1]
    );
    this.contentLayout = (LinearLayout) bindings[0];
    // The root's own tag is cleared before setRootTag(root), and invalidateAll() runs last, so the
    // rebind is requested only once every field is set.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
