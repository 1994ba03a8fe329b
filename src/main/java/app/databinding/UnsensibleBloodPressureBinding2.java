/*
 * Concrete binding for the blood pressure screen. The first constructor has mapBindings scan the
 * root into an 18-slot array using the id-to-slot table sViewsWithIds, and the second casts each
 * slot into the base fields, with the scroll view root at slot 0. The constructor then calls
 * invalidateAll, which sets dirtyFlags and requests a rebind; executeBindings later clears the
 * flags without writing to any view. setVariable takes only the unsensible view model id and
 * stores it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetor.fitness.view.DataTitleView;
import com.mi.zenvetor.bloodpressure.view.ColorBarView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureCircadianrhythmDayView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureCircadianrhythmMonthView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureCircadianrhythmWeekView;
import com.mi.zenvetor.bloodpressure.view.UnsensibleBloodPressureTitleView;
import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel;
import com.xiaomi.fitness.chart.view.BarChartRecyclerView;

import resources.BindingVariables;
import resources.ViewIds;

public class UnsensibleBloodPressureBinding2 extends UnsensibleBloodPressureBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets a distinct slot from 1 to 17, leaving slot 0 for the root, which is why
    // mapBindings is sized 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.summaryLayout, 1);
    sViewsWithIds.put(ViewIds.footerText, 2);
    sViewsWithIds.put(ViewIds.footerIcon, 3);
    sViewsWithIds.put(ViewIds.chartContainer, 4);
    sViewsWithIds.put(ViewIds.leftTitleView, 5);
    sViewsWithIds.put(ViewIds.barChartView, 6);
    sViewsWithIds.put(ViewIds.dataTitleView, 7);
    sViewsWithIds.put(ViewIds.detailLayout, 8);
    sViewsWithIds.put(ViewIds.iconImage, 9);
    sViewsWithIds.put(ViewIds.bottomText, 10);
    sViewsWithIds.put(ViewIds.colorBarView, 11);
    sViewsWithIds.put(ViewIds.rightTitleView, 12);
    sViewsWithIds.put(ViewIds.middleText, 13);
    sViewsWithIds.put(ViewIds.topText, 14);
    sViewsWithIds.put(ViewIds.dayView, 15);
    sViewsWithIds.put(ViewIds.weekView, 16);
    // For example, ViewIds.monthView maps to 17, so the month view is read from bindings[17] and
    // passed as the fourth view argument.
    sViewsWithIds.put(ViewIds.monthView, 17);
  }

  /**
   * All bits start set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  public long dirtyFlags = -1L;

  public UnsensibleBloodPressureBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public UnsensibleBloodPressureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BarChartRecyclerView) bindings[6]
        , (FrameLayout) bindings[4]
        , (UnsensibleBloodPressureCircadianrhythmDayView) bindings[15]
        , (UnsensibleBloodPressureCircadianrhythmMonthView) bindings[17]
        , (UnsensibleBloodPressureCircadianrhythmWeekView) bindings[16]
        , (ColorBarView) bindings[11]
        , (NestedScrollView) bindings[0]
        , (DataTitleView) bindings[7]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        , (UnsensibleBloodPressureTitleView) bindings[5]
        , (UnsensibleBloodPressureTitleView) bindings[12]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.scrollView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
          // Clears every bit, including the starting -1, so hasPendingBindings returns false until
          // invalidateAll runs again.
          dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2L is the one flag set here; any nonzero value is enough for hasPendingBindings to report
      // true.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is registered, so this returns false for every
    // call.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, so the caller learns the variable was not taken.
    if (variableId == BindingVariables.unsensibleBloodpressureViewModel) {
      setViewModel((UnsensibleBloodpressureViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the model only; it neither sets dirtyFlags nor requests a rebind, so no view refreshes
   * from this call.
   */
  public void setViewModel(UnsensibleBloodpressureViewModel viewModel) {
    this.viewModel = viewModel;
  }

}
