/*
 * Binds the devices layout, which embeds a second layout through an include, and keeps that child
 * binding in step with its own. Slot 2, rightLayout, hosts the include, whose binding lands in
 * slot 3 as sportBasicBinding. Slot 4 is the SupportedDevicesView, found by id. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the child, so the
 * parent reports pending work while either binding has some.
 */
package heart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

public class DevicesContentBinding extends DevicesBinding {
  public static final ViewDataBinding.IncludedLayouts includes;
  static {
    // Sized to the 5 slots. setIncludes records that the view in slot 2 contains one include: its
    // binding is stored in slot 3 and it is inflated from res.ActivityTitleRes.layoutSportBasic.
    includes = new ViewDataBinding.IncludedLayouts(5);
    includes.setIncludes(2, 
            new String[] {"fragment_sport_basic_heart"},
            new int[] {3},
            new int[] {res.ActivityTitleRes.layoutSportBasic});
  }
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Only the devices view is found by id; slots 1 and 2 are tagged layouts.
    viewsWithIds.put(res.IdRes.supportedDevicesView, 4);
  }
  // views
  public final LinearLayout rootLayout;
  public final SortTabsBinding sportBasicBinding;

  public long mDirtyFlags = -1L;

  public DevicesContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  public DevicesContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
        (com.mi.zenvetor.heart.view.SupportedDevicesView) bindings[4],
        (android.widget.LinearLayout) bindings[2]
      );
    this.leftLayout.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The include's binding is cast to SortTabsBinding, and setContainedBinding registers it as
    // this binding's child.
    this.sportBasicBinding = (heart.databinding.SortTabsBinding) bindings[3];
    setContainedBinding(this.sportBasicBinding);
    this.rightLayout.setTag(null);
        setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // The child is invalidated too, so one full rebind refreshes both bindings.
    sportBasicBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Still pending if the child has work, even after this binding's own flag is cleared.
    if (sportBasicBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes the same lifecycle.
    sportBasicBinding.setLifecycleOwner(lifecycleOwner);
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
      mDirtyFlags = 0;
    }
    // The child's bindings run right after this binding clears its own flag.
    executeBindingsOn(sportBasicBinding);
  }
}
