/*
 * Binding for the statistics detail title view. It caches the root LinearLayout, three icons,
 * three percentage texts, three counts, and three plain Views for content, placeholder and
 * progress. Unlike the other bindings here, it has a static inflate that builds the layout and the
 * binding in one step from the layout id in LayoutIds. Views are located once by id at
 * construction. The binding holds no variables, so executeBindings only clears the pending flag.
 */
package heartbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mi.healthresearch.R;

import heartres.LayoutIds;

public class HeartStatisticsTitleViewBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Ids map to slots 1 to 12 in this order: icons, percents, counts, then content, placeholder
    // and progress. The constructor reads the same slots, so reordering one side without the other
    // casts the wrong view, for example an ImageView cast to TextView throws ClassCastException.
    sViewsWithIds.put(R.id.statistics_first_icon, 1);
    sViewsWithIds.put(R.id.statistics_second_icon, 2);
    sViewsWithIds.put(R.id.statistics_third_icon, 3);
    sViewsWithIds.put(R.id.statistics_first_percent, 4);
    sViewsWithIds.put(R.id.statistics_second_percent, 5);
    sViewsWithIds.put(R.id.statistics_third_percent, 6);
    sViewsWithIds.put(R.id.statistics_first_count, 7);
    sViewsWithIds.put(R.id.statistics_second_count, 8);
    sViewsWithIds.put(R.id.statistics_third_count, 9);
    sViewsWithIds.put(R.id.statistics_content_view, 10);
    sViewsWithIds.put(R.id.statistics_placeholder_view, 11);
    sViewsWithIds.put(R.id.statistics_progress_view, 12);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  public final android.widget.ImageView firstIcon;
  public final android.widget.ImageView secondIcon;
  public final android.widget.ImageView thirdIcon;
  public final android.widget.TextView firstPercent;
  public final android.widget.TextView secondPercent;
  public final android.widget.TextView thirdPercent;
  public final android.widget.TextView firstCount;
  public final android.widget.TextView secondCount;
  public final android.widget.TextView thirdCount;
  /**
   * These three are typed as plain View, so callers get View methods such as setVisibility without
   * a cast.
   */
  public final android.view.View contentView;
  public final android.view.View placeholderView;
  public final android.view.View progressView;

  public long mDirtyFlags = -1L;

  public HeartStatisticsTitleViewBinding(DataBindingComponent bindingComponent, View root) {
    // 13 slots: index 0 for the root plus the twelve mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public HeartStatisticsTitleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstIcon = (android.widget.ImageView) bindings[1];
    this.secondIcon = (android.widget.ImageView) bindings[2];
    this.thirdIcon = (android.widget.ImageView) bindings[3];
    this.firstPercent = (android.widget.TextView) bindings[4];
    this.secondPercent = (android.widget.TextView) bindings[5];
    this.thirdPercent = (android.widget.TextView) bindings[6];
    this.firstCount = (android.widget.TextView) bindings[7];
    this.secondCount = (android.widget.TextView) bindings[8];
    this.thirdCount = (android.widget.TextView) bindings[9];
    this.contentView = (android.view.View) bindings[10];
    this.placeholderView = (android.view.View) bindings[11];
    this.progressView = (android.view.View) bindings[12];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Inflates hospital_heart_statistics_detail_title_view through the default binding component.
   * With attachToRoot true the new view is added to root; otherwise root only supplies layout
   * parameters.
   */
  public static HeartStatisticsTitleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HeartStatisticsTitleViewBinding>inflateInternal(inflater, LayoutIds.hospital_heart_statistics_detail_title_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the only dirty bit and schedules a rebind; with no variables, this one bit is all
      // there is to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given a local field count of 0, so no observable is registered and there
    // is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole binding pass, and it makes hasPendingBindings return false
    // until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
