/*
 * Binding for the heart rhythm analysis layout. It caches the root LinearLayout and seven
 * TextViews for user name, gender, age, record time, average heart rate, status and status
 * description. The views are looked up once by id through sViewsWithIds and kept as fields.
 * executeBindings writes nothing to them, so any text shown comes from code setting these fields
 * or from the layout itself.
 */
package heartbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mi.healthresearch.R;

public class HeartRhythmAnalyzeBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_user_name, 1);
    sViewsWithIds.put(R.id.tv_gender, 2);
    sViewsWithIds.put(R.id.tv_age, 3);
    sViewsWithIds.put(R.id.tv_record_time, 4);
    sViewsWithIds.put(R.id.tv_avg_hr, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
    sViewsWithIds.put(R.id.tv_status_desc, 7);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  public final android.widget.TextView tvUserName;
  public final android.widget.TextView tvGender;
  public final android.widget.TextView tvAge;
  public final android.widget.TextView tvRecordTime;
  public final android.widget.TextView tvAvgHr;
  public final android.widget.TextView tvStatus;
  public final android.widget.TextView tvStatusDesc;

  public long mDirtyFlags = -1L;

  public HeartRhythmAnalyzeBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is the array size: the root plus the seven ids above. Adding a view means raising this
    // number, adding a put and adding a cast.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public HeartRhythmAnalyzeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvUserName = (android.widget.TextView) bindings[1];
    this.tvGender = (android.widget.TextView) bindings[2];
    this.tvAge = (android.widget.TextView) bindings[3];
    this.tvRecordTime = (android.widget.TextView) bindings[4];
    this.tvAvgHr = (android.widget.TextView) bindings[5];
    this.tvStatus = (android.widget.TextView) bindings[6];
    this.tvStatusDesc = (android.widget.TextView) bindings[7];
    setRootTag(root);
    // Marks the binding dirty right away, so the first rebind pass runs once the view is ready.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returning false tells the caller that no variable id is accepted, because this layout
    // declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
