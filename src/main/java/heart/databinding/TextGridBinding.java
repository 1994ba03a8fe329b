/*
 * Binds a stats layout to TextStatsBinding: title, value, unit and subtitle texts inside a
 * RelativeLayout root. The root in slot 0 becomes container, and the four texts are found by id at
 * slots 1 to 4. A dirty flag is set by invalidateAll and cleared by executeBindings; no text is
 * set from data.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextGridBinding extends TextStatsBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(res.IdRes.statsSubtitleText, 1);
    viewsWithIds.put(res.IdRes.statsUnitText, 2);
    viewsWithIds.put(res.IdRes.statsTitleText, 3);
    viewsWithIds.put(res.IdRes.statsValueText, 4);
  }

  public long mDirtyFlags = -1L;

  public TextGridBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus four texts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  public TextGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, statsTitleText is registered under 3, so bindings[3] becomes titleText. The
    // value text comes from slot 4, the unit from 2 and the subtitle from 1.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[1]
      );
    // container is the root taken from slot 0; its tag is cleared before setRootTag runs.
    this.container.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Returns true for any id without storing the value.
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
      // Resets the flag; no view changes.
      mDirtyFlags = 0;
    }
  }
}
