/*
 * Binds the sleep layout: a CardView root, kept in cardView, and nineteen id-mapped descendants
 * that become the inherited SleepBinding fields. The two-argument constructor maps the view tree
 * into a twenty-slot array. The three-argument one casts each slot to its field type, clears the
 * root's tag, registers the root and calls invalidateAll(). setVariable routes BR.viewModel to
 * setViewModel, which only stores the model, and executeBindings() only resets dirtyFlags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.zenvetor.fitness.view.DataTitleView;
import com.mi.zenvetor.sleep.SleepViewModel;
import com.mi.zenvetor.sleep.view.RiskTitleView;
import com.xiaomi.fitness.chart.view.BarChartRecyclerView;

import sleep.BR;
import app.sleep.ViewIds;

public class SleepBindingImpl extends SleepBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run from 1 to 19 and must match the bindings[] indices read in the constructor;
    // for example, progressBar is mapped to 1 and read as bindings[1].
    sViewsWithIds.put(ViewIds.progressBar, 1);
    sViewsWithIds.put(ViewIds.riskTitleView4, 2);
    sViewsWithIds.put(ViewIds.riskTitleView2, 3);
    sViewsWithIds.put(ViewIds.riskTitleView3, 4);
    sViewsWithIds.put(ViewIds.riskTitleView1, 5);
    sViewsWithIds.put(ViewIds.chartView2, 6);
    sViewsWithIds.put(ViewIds.dataTitleView, 7);
    sViewsWithIds.put(ViewIds.riskLayout, 8);
    sViewsWithIds.put(ViewIds.awakeLayout, 9);
    sViewsWithIds.put(ViewIds.scoreLabelText, 10);
    sViewsWithIds.put(ViewIds.lightSleepText, 11);
    sViewsWithIds.put(ViewIds.chartView3, 12);
    sViewsWithIds.put(ViewIds.deepSleepText, 13);
    sViewsWithIds.put(ViewIds.detailLayout, 14);
    sViewsWithIds.put(ViewIds.sleepChartLayout, 15);
    sViewsWithIds.put(ViewIds.scoreText, 16);
    sViewsWithIds.put(ViewIds.summaryText, 17);
    sViewsWithIds.put(ViewIds.chartView1, 18);
    sViewsWithIds.put(ViewIds.durationText, 19);
  }

  // views
  public final CardView cardView;

  public long dirtyFlags = -1;

  public SleepBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 20 slots are slot 0 for the CardView root plus the nineteen mapped indices.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public SleepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow SleepBinding's parameter order, not slot order. summaryText comes first
    // but is read from slot 17, and chartView1, chartView2 and chartView3 are read from slots 18,
    // 6 and 12.
    super(bindingComponent, root, 0
        , (TextView) bindings[17]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[19]
        , (DataTitleView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[9]
        , (RiskTitleView) bindings[5]
        , (LinearLayout) bindings[8]
        , (ProgressBar) bindings[1]
        , (RiskTitleView) bindings[3]
        , (TextView) bindings[16]
        , (TextView) bindings[10]
        , (RiskTitleView) bindings[4]
        , (RiskTitleView) bindings[2]
        , (LinearLayout) bindings[14]
        , (BarChartRecyclerView) bindings[18]
        , (BarChartRecyclerView) bindings[6]
        , (BarChartRecyclerView) bindings[12]
    );
    // Slot 0 is not listed in sViewsWithIds because mapBindings puts the root there, so this cast
    // depends on the layout's root being a CardView.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
      // Uses 2 where the other bindings use 1. hasPendingBindings() only checks for nonzero, so either value marks
      // the binding pending.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and leaves mViewModel as it was.
    // Passing a value of the wrong type for that id throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((SleepViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference. Unlike invalidateAll(), it leaves dirtyFlags unchanged and does not call requestRebind().
   */
  public void setViewModel(SleepViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
