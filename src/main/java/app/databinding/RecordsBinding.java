/*
 * Abstract binding base for the records layout, holding its MoreRecyclerView record list and a
 * public mViewModel field that a subclass fills.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mi.zenvetor.bloodpressure.settings.BloodPressureRecordsViewModel;
import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

public abstract class RecordsBinding extends ViewDataBinding {
  public final MoreRecyclerView recordList;

  public BloodPressureRecordsViewModel mViewModel;

  public RecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoreRecyclerView recordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordList = recordList;
  }
}
