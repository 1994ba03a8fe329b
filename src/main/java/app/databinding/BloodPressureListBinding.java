/*
 * Abstract binding base holding final references to five views of one layout: an empty-state text,
 * a content layout, a record list and two further texts. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and keeps each view in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView;

public abstract class BloodPressureListBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final RelativeLayout contentLayout;

  public final MoreRecyclerView recordList;

  public final TextView summaryText;

  public final TextView footerText;

  public BloodPressureListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RelativeLayout contentLayout, MoreRecyclerView recordList,
      TextView summaryText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.recordList = recordList;
    this.summaryText = summaryText;
    this.footerText = footerText;
  }
}
