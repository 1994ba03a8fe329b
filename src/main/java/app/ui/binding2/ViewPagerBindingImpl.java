package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerBindingImpl extends ViewPagerBinding {

  public static final i_2 sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null map and size 1: the ViewPager2 is the root and sits in slot 0.
    sViewsWithIds = null;
  }

  public long dirtyFlags = -1;

  public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        A(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[0]
    );
    this.viewPager.setTag(null);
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
    // Runs after the flags are set and outside the lock.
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
