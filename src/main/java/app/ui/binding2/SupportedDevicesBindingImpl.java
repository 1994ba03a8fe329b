/*
 * Binds the supported devices layout, which nests one included layout. mapBindings fills five
 * slots, and slot 3 holds the binding for the layout included inside the footer. Pending checks,
 * execution, invalidation and the lifecycle owner are all forwarded to that nested binding. This
 * keeps the parent and child in step.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.sleep.LayoutIds;
import app.sleep.ViewIds;

import com.mi.zenvetor.sleep.view.SupportedDevicesView;

public class SupportedDevicesBindingImpl extends SupportedDevicesBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: root 0, container 1, footer 2, included binding 3, devices view 4.
    sIncludes = new IncludedLayouts(5);
    // The view in slot 2 hosts an include of fragment_sport_basic_sleep, and that include's
    // binding goes to slot 3.
    sIncludes.setIncludes(2, new String[] {"fragment_sport_basic_sleep"},
        new int[] {3}, new int[] {LayoutIds.fragment_sport_basic_sleep});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.devices_view, 4);
  }

  public final LinearLayout mboundView0;

  public final TabBarBinding basicSleepBinding;

  public long mDirtyFlags = -1L;

  public SupportedDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public SupportedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (LinearLayout) bindings[1],
        (SupportedDevicesView) bindings[4],
        (LinearLayout) bindings[2]);
    // Container and footer are not in the id table, so their tags are cleared here once they have
    // been mapped.
    this.containerLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.basicSleepBinding = (TabBarBinding) bindings[3];
    // Registers the nested binding as contained, making this binding its parent for rebind
    // requests.
    setContainedBinding(this.basicSleepBinding);
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the nested binding counts as pending here, even when this binding's own
    // flag is 0.
    if (basicSleepBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Executes the nested binding right after clearing this one's flag, so a single
    // executeBindings call updates both.
    ViewDataBinding.executeBindingsOn(basicSleepBinding);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // The nested binding is invalidated before this binding requests its own rebind.
    basicSleepBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the nested binding observes with the same lifecycle as its parent.
    basicSleepBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
