/*
 * Binds the sleep list layout through a three-slot array. Slot 0 holds the CardView root, slot 1
 * the progress bar and slot 2 the list. Unlike most bindings here, it accepts one variable, the
 * view model, which setVariable routes to setViewModel. executeBindings only clears the dirty
 * flags and does not read the stored model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.sleep.DefaultConfig;
import app.sleep.ViewIds;

import com.mi.zenvetor.sleep.SleepViewModel;

import miuix.recyclerview.widget.RecyclerView;

public class SleepListBindingImpl extends SleepListBinding {
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The progress bar takes slot 1 and the list slot 2, matching the casts passed to the base
    // constructor.
    sViewsWithIds.put(ViewIds.progress_bar, 1);
    sViewsWithIds.put(ViewIds.recycler_view, 2);
  }

  public final CardView mCardView;

  public long mDirtyFlags = -1L;

  public SleepListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SleepListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (RecyclerView) bindings[2],
        (ProgressBar) bindings[1]);
    this.mCardView = (CardView) bindings[0];
    this.mCardView.setTag(null);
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the value 2 rather than 1. hasPendingBindings only tests for non-zero, so either
        // value marks a rebind as pending.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts only the id DefaultConfig.VALUE. The object is cast to SleepViewModel, so passing a
    // different type under that id throws ClassCastException.
    if (DefaultConfig.VALUE == variableId) {
      setViewModel((SleepViewModel) variable);
    }
    else {
      // Any other id is reported as not handled.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SleepViewModel ViewModel) {
    // Stores the reference only; it neither sets a dirty bit nor requests a rebind.
    this.mViewModel = ViewModel;
  }
}
