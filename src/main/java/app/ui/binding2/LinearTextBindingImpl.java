package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.sleep.ViewIds;

public class LinearTextBindingImpl extends LinearTextBinding {

  public static final i_2 sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The TextView takes slot 1. Slot 0 is the root LinearLayout, which goes to the superclass as
    // linearLayout instead of a separate field.
    sViewsWithIds.put(ViewIds.textView, 1);
  }

  public long dirtyFlags = -1;

  public LinearTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        A(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LinearTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
    );
    // linearLayout is the root here, so this clears the root's tag.
    this.linearLayout.setTag(null);
    J(root);
    x();
  }

  @Override
  public void l() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean v() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void x() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    F();
  }

  @Override
  public boolean K(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean B(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
